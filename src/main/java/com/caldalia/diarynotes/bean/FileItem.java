/*
 * Plain holder for a file's id, display name, size and date-added value, all assigned by its one
 * constructor.
 */
package com.caldalia.diarynotes.bean;

public class FileItem {
    public long id;
    public String displayName;
    public long size;
    public long dateAdded;

    public FileItem(long id, String displayName, long size, long dateAdded) {
        this.id = id;
        this.displayName = displayName;
        this.size = size;
        this.dateAdded = dateAdded;
    }
}
