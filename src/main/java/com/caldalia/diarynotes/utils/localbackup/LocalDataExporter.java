package com.caldalia.diarynotes.utils.localbackup;

import android.database.sqlite.SQLiteDatabase;

import com.caldalia.diarynotes.utils.backup.ExportConfig;

/**
 * Exports into memory; the caller takes the text with getExportAsString and writes it where it
 * wants (a MediaStore file on Android Q and later).
 */
public abstract class LocalDataExporter {

    protected SQLiteDatabase db;

    protected LocalDataExporter(SQLiteDatabase db) {
        this.db = db;
    }

    public abstract void export(ExportConfig config) throws Exception;

    public abstract String getExportAsString();

    public void closeDb() {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }
}
