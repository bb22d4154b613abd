package com.caldalia.diarynotes.utils.itextpdf;

import android.content.Context;

import com.caldalia.diarynotes.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The export folder and the names of the files written into it. ExportFilesActivity lists the same
 * folder.
 */
public class ExportFileUtils {

    /**
     * The app's own "export" folder on external storage; made when missing.
     */
    public static File getDir() {
        File dir = new File(MainApplication.getContext().getExternalFilesDir(null), "export");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The book name plus the export time, without an extension: the caller appends it.
     */
    public static String getExportFileName(String bookName) {
        return bookName.replace(File.separatorChar, '_') + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
    }

    /**
     * Writes the text as UTF-8 to a .txt file in the export folder. False when the write fails.
     */
    public static boolean exportTXT(Context context, String content, String bookName) {
        File file = new File(getDir(), getExportFileName(bookName) + ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
