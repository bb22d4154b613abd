package com.caldalia.diarynotes.utils.backup;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * What to export: the database, the base name of the output file (without extension), the folder
 * it is written to (null when the export is kept in memory) and the output format.
 */
public class ExportConfig {

    public enum ExportType {
        JSON
    }

    private final SQLiteDatabase db;
    private final String databaseName;
    private final File directory;
    private final ExportType exportType;

    public ExportConfig(SQLiteDatabase db, String databaseName, File directory, ExportType exportType) {
        this.db = db;
        this.databaseName = databaseName;
        this.directory = directory;
        this.exportType = exportType;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public File getDirectory() {
        return directory;
    }

    public ExportType getExportType() {
        return exportType;
    }
}
