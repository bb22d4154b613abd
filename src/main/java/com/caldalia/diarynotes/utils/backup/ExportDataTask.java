/*
 * Builds a DataJsonExporter from the config's database and folder, writes the export on a
 * background thread and closes that database whether or not the write succeeded. onPostExecute
 * then hands true or false to the callback on the main thread.
 */
package com.caldalia.diarynotes.utils.backup;

import android.os.AsyncTask;
import android.util.Log;

/**
 * Runs a JSON export in the background and reports the outcome to the callback.
 */
public class ExportDataTask extends AsyncTask<ExportConfig, Void, Boolean> {

    private final BackupRestoreCallback callback;

    public ExportDataTask(BackupRestoreCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(ExportConfig... configs) {
        // Only the first config is used.
        ExportConfig config = configs[0];
        DataExporter exporter = new DataJsonExporter(config.getDb(), config.getDirectory());
        try {
            exporter.export(config);
            return true;
        } catch (Exception e) {
            Log.e("DataExporter", e.getMessage(), e);
            return false;
        } finally {
            // The exporter closes the database taken from the config, so the caller must not reuse
            // that handle afterwards.
            exporter.closeDb();
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        callback.hasFinished(success);
    }
}
