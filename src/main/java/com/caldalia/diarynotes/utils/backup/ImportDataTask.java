package com.caldalia.diarynotes.utils.backup;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Restores the configured tables from directory/databaseName.json in the background and reports
 * the outcome to the callback.
 */
public class ImportDataTask extends AsyncTask<ImportConfig, Void, Boolean> {

    private final BackupRestoreCallback callback;

    public ImportDataTask(BackupRestoreCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(ImportConfig... configs) {
        ImportConfig config = configs[0];
        try {
            DataJsonImporter importer = new DataJsonImporter(config.db, config.getDatabaseName(), config.directory);
            for (String table : config.tables) {
                importer.restoreTable(config.db, table, null);
            }
            return true;
        } catch (Exception e) {
            Log.e("DataImporter", e.getMessage(), e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        callback.hasFinished(success);
    }
}
