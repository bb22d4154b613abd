package com.caldalia.diarynotes.utils.backup;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * What to import: the database, the base name of the JSON file (databaseName + ".json" inside
 * directory) and the tables to restore from it, in the order they were added.
 */
public class ImportConfig {

    public SQLiteDatabase db;
    public File directory;
    public List<String> tables = new ArrayList<>();
    private final String databaseName;

    public ImportConfig(SQLiteDatabase db, String databaseName, File directory) {
        this.db = db;
        this.databaseName = databaseName;
        this.directory = directory;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void addTable(String table) {
        tables.add(table);
    }
}
