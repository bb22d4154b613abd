/*
 * The same four table names appear in both getImportConfig and clearData; restore then goes table
 * by table in the order they are added.
 */
package com.caldalia.diarynotes.utils.backup;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * The four syncable tables as one unit: emptied together and restored together from book_db.json.
 */
public class OwnBackUpUtil {

    private static final String DATA_NAME = "book_db";

    public static ImportConfig getImportConfig(SQLiteDatabase database, File file) {
        // file is the folder, not the JSON file itself; the importer looks inside it for DATA_NAME
        // + ".json".
        ImportConfig config = new ImportConfig(database, DATA_NAME, file);
        config.addTable("BookInfo");
        config.addTable("BookShelf");
        config.addTable("ReadRecord");
        config.addTable("RecordNote");
        return config;
    }

    public static void clearData(SQLiteDatabase database) {
        // These statements open no transaction of their own; when the caller has one open, as
        // ImportDataTask does, all four deletes are undone together on failure.
        database.execSQL("DELETE FROM BookInfo");
        database.execSQL("DELETE FROM BookShelf");
        database.execSQL("DELETE FROM ReadRecord");
        database.execSQL("DELETE FROM RecordNote");
    }
}
