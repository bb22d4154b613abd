/*
 * Draws a View into a bitmap and writes it as a timestamped PNG or JPG under Pictures/ReadingNote
 * on external storage. An Activity stands in for its window's decor view. Callers set the target
 * with of, can switch to JPG with asJPG and set a listener, then call save. save registers the
 * file with the media scanner and hands the path and a FileProvider uri to the listener; on any
 * failure both are null.
 */
package com.caldalia.diarynotes.utils.viewcapture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.caldalia.diarynotes.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One capture of a view (or of an activity's window): draws it into a bitmap and saves it under
 * Pictures/ReadingNote, then reports the file to the listener. Runs on the calling (main) thread.
 */
public class CaptureType<T> {

    private T object;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
    private CaptureManager.OnSaveResultListener listener;

    public void of(T object) {
        this.object = object;
    }

    public CaptureType<T> asJPG() {
        format = Bitmap.CompressFormat.JPEG;
        return this;
    }

    public CaptureType<T> setOnSaveResultListener(CaptureManager.OnSaveResultListener listener) {
        this.listener = listener;
        return this;
    }

    public void save() {
        // An Activity is captured through its decor view; any other T is cast to View, so T must
        // be one of the two or the cast throws.
        View view = object instanceof Activity ? ((Activity) object).getWindow().getDecorView() : (View) object;
        Context context = view.getContext();
        File file = null;
        Uri uri = null;
        boolean ok = false;
        // A view that has not been laid out yet has zero width or height; it is skipped, and the
        // listener hears a failure.
        if (Utils.isExternalStorageReady() && view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // JPG has no alpha: a transparent card would come out black.
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            File dir = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES), "ReadingNote");
            dir.mkdirs();
            String ext = format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".png";
            // For example, a JPG captured at 1700000000000 ms is saved as note_1700000000000.jpg.
            file = new File(dir, "note_" + System.currentTimeMillis() + ext);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(format, 100, out);
                out.flush();
                ok = true;
                uri = FileProvider.getUriForFile(context, FileUtils.AUTHORITY, file);
                // Tells the media scanner about the new file so that gallery apps can list it.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            } catch (IOException e) {
                e.printStackTrace();
                ok = false;
            }
            // Frees the bitmap's pixels after the write, whether the write succeeded or failed.
            bitmap.recycle();
        }
        if (listener != null) {
            // On failure file may still be set from the attempted write, so the path and uri are
            // passed as null explicitly.
            listener.onSaveResult(ok, ok ? file.getAbsolutePath() : null, ok ? uri : null);
        }
    }
}
