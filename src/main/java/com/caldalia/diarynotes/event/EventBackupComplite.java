package com.caldalia.diarynotes.event;

/**
 * Posted by UploadService when a cloud backup ends: success is true once the backup file is
 * uploaded and its address recorded on the server.
 */
public class EventBackupComplite {

    public boolean success;

    public EventBackupComplite(boolean success) {
        this.success = success;
    }
}
