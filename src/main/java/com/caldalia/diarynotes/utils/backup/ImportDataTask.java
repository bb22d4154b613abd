package com.caldalia.diarynotes.utils.backup;

import android.os.AsyncTask;
import android.util.Log;

import com.caldalia.diarynotes.utils.BackupUtils;

/**
 * Empties the four tables and restores the configured ones from directory/databaseName.json in the
 * background, in one transaction on config.db (the DAOs' connection), and reports the outcome to the
 * callback.
 */
public class ImportDataTask extends AsyncTask<ImportConfig, Void, Boolean> {

    private final BackupRestoreCallback callback;

    public ImportDataTask(BackupRestoreCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(ImportConfig... configs) {
        ImportConfig config = configs[0];
        config.db.beginTransaction();
        try {
            BackupUtils.clearData(config.db);
            DataJsonImporter importer = new DataJsonImporter(config.db, config.getDatabaseName(), config.directory);
            for (String table : config.tables) {
                importer.restoreTable(config.db, table, null);
            }
            config.db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            Log.e("DataImporter", e.getMessage(), e);
            return false;
        } finally {
            config.db.endTransaction();
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        callback.hasFinished(success);
    }
}
