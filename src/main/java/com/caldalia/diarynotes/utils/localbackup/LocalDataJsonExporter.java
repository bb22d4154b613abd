/*
 * Produces the {tableName: [rows]} JSON by calling the static DataJsonExporter.exportJson and
 * keeps the string in result, so getExportAsString returns null until export has run.
 */
package com.caldalia.diarynotes.utils.localbackup;

import android.database.sqlite.SQLiteDatabase;

import com.caldalia.diarynotes.utils.backup.DataJsonExporter;
import com.caldalia.diarynotes.utils.backup.ExportConfig;

/**
 * The same {tableName: [rows]} JSON as DataJsonExporter, kept as a string.
 */
public class LocalDataJsonExporter extends LocalDataExporter {

    private String result;

    public LocalDataJsonExporter(SQLiteDatabase db) {
        super(db);
    }

    @Override
    public void export(ExportConfig config) throws Exception {
        result = DataJsonExporter.exportJson();
    }

    @Override
    public String getExportAsString() {
        return result;
    }
}
