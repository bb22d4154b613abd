package com.caldalia.diarynotes.utils.backup;

import android.database.sqlite.SQLiteDatabase;

/**
 * Writes the syncable tables of a database into a file of the configured folder.
 */
public abstract class DataExporter {

    protected SQLiteDatabase db;

    protected DataExporter(SQLiteDatabase db) {
        this.db = db;
    }

    public abstract void export(ExportConfig config) throws Exception;

    /**
     * The database handed in is a connection of its own (DaoManager.getSQLiteDatabase opens one per
     * call), so the exporter closes it when done.
     */
    public void closeDb() {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }
}
