package com.caldalia.diarynotes.utils.backup;

import android.content.Context;

/**
 * Told when an ExportDataTask or ImportDataTask is done, on the main thread.
 */
public interface BackupRestoreCallback {

    Context getContext();

    void hasFinished(boolean success);
}
