/*
 * Exposes an int operation type and row version; BaseSyncDbManager sets both on every insert,
 * update and delete.
 */
package com.caldalia.diarynotes.db.entity;

public interface SyncableEntity {
    int getOpType();

    void setOpType(int opType);

    int getRowVersion();

    void setRowVersion(int rowVersion);
}
