package com.caldalia.diarynotes.utils.itextpdf;

import android.graphics.Bitmap;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.caldalia.diarynotes.db.DbTestSupport;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;

import java.io.File;
import java.time.Duration;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Callable;

import server.TestServer;

import static org.robolectric.Shadows.shadowOf;

/** Test data for the export jobs: one book with notes stored through the real managers. */
public final class ExportTestData {
    public static final long BOOK_ID = 7;

    private ExportTestData() {
    }

    /** A book (cover: a PNG on the replacement server) with notes on pages "10", "2", "9", stored in that order. */
    public static BookInfoBean seedBook() throws Exception {
        DbTestSupport.freshDb(0);
        // FileProvider keeps its roots in a static cache that outlives one test's temp folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // the cover is an image on the replacement server's OSS, as uploaded covers are
        String cover = TestServer.url() + "/covers/walden.png";
        HttpURLConnection put = (HttpURLConnection) new URL(cover).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        put.getResponseCode();
        BookInfoBean book = new BookInfoBean();
        book.setId(BOOK_ID);
        book.setBookName("Walden");
        book.setAuthor("Thoreau");
        book.setPublisher("Ticknor");
        book.setPublishDate("1854-08-09");
        book.setCoverUrl(cover);
        BookInfoBeanDbManager.getInstance().insertBook(book);
        note(1, "10", "page ten excerpt", "ten thought");
        note(2, "2", "page two excerpt", "");
        note(3, "9", "page nine excerpt", "nine thought");
        return BookInfoBeanDbManager.getInstance().findBookInfoBeanById(BOOK_ID);
    }

    private static void note(long id, String page, String excerpt, String experience) {
        RecordNoteBean note = new RecordNoteBean();
        note.setId(id);
        note.setBookId(BOOK_ID);
        note.setPage(page);
        note.setExcerpt(excerpt);
        note.setExperience(experience);
        note.setCreateDate("2024-03-0" + id + " 10:00:00");
        RecordNoteBeanDbManager.getInstance().insert(note);
    }

    /** Runs the main looper (and lets io threads work) until done() holds, up to 20 s. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    public static File newest(String ext) {
        File found = null;
        File[] files = ExportFileUtils.getDir().listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.getName().endsWith(ext) && (found == null || f.lastModified() >= found.lastModified())) {
                found = f;
            }
        }
        return found;
    }
}
