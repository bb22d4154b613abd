/*
 * Wraps one SyncDataInfo reference in a public field that the constructor sets.
 */
package com.caldalia.diarynotes.event.async;

import com.caldalia.diarynotes.db.bean.SyncDataInfo;

public class EventAsyncInfo {

    public SyncDataInfo syncDataInfo;

    public EventAsyncInfo(SyncDataInfo syncDataInfo) {
        this.syncDataInfo = syncDataInfo;
    }
}
