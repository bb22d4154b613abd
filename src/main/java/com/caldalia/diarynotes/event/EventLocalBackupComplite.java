package com.caldalia.diarynotes.event;

/**
 * Posted by LocalBackupService when a local backup ends.
 */
public class EventLocalBackupComplite {

    public boolean success;

    public EventLocalBackupComplite(boolean success) {
        this.success = success;
    }
}
