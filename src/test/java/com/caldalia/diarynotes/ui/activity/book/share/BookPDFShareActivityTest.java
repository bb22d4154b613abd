/*
 * Follows the PDF export from its entry point: the export helper is called from a bare host
 * activity with a seeded book and its notes ordered by page, and must start the preview screen.
 * The preview's list holds the cover plus one row per note, and its share button writes a PDF and
 * then starts the files screen. The newest PDF is opened with the PDF library, and the strings
 * from every page's content stream are joined so the title heading, a note's excerpt and the
 * footer line can be found.
 */
package com.caldalia.diarynotes.ui.activity.book.share;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;
import com.caldalia.diarynotes.ui.activity.mine.ExportFilesActivity;
import com.caldalia.diarynotes.utils.itextpdf.ExportNotesToFilesHelper;
import com.caldalia.diarynotes.utils.itextpdf.ExportTestData;
import com.lowagie.text.pdf.PRTokeniser;
import com.lowagie.text.pdf.PdfReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The PDF preview lists cover + notes; its share button writes the PDF and opens the files screen. */
@RunWith(RobolectricTestRunner.class)
public class BookPDFShareActivityTest {

    @Test
    public void previewThenShareWritesPdfWithBookAndNotes() throws Exception {
        BookInfoBean book = ExportTestData.seedBook();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExportNotesToFilesHelper.gotoExportPDFPreview(host, book, RecordNoteBeanDbManager.getInstance().getNoteOrderByPage(book.getId()));
        Intent preview = shadowOf(host).getNextStartedActivity();
        assertEquals(BookPDFShareActivity.class.getName(), preview.getComponent().getClassName());

        BookPDFShareActivity activity = Robolectric.buildActivity(BookPDFShareActivity.class, preview).setup().get();
        // Idling the main looper lets the preview's posted loading fill the list before the rows
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = activity.findViewById(R.id.readinfo_rv_note);
        assertEquals("cover + 3 notes", 4, rv.getAdapter().getItemCount());

        activity.findViewById(R.id.share_share).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The share finishes after the click returns, so the test idles until the files screen is
        // the next started activity; peek leaves that intent in the queue.
        ExportTestData.idleUntil(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && ExportFilesActivity.class.getName().equals(next.getComponent().getClassName());
        });

        // The newest .pdf file is taken to be the one the share just wrote.
        File pdf = ExportTestData.newest(".pdf");
        PdfReader reader = new PdfReader(pdf.getPath());
        StringBuilder text = new StringBuilder();
        // PdfReader numbers pages from 1, so the loop runs from 1 to getNumberOfPages inclusive.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(pageText(reader, page));
        }
        reader.close();
        assertTrue(text.toString(), text.indexOf("《Walden》精彩书摘") >= 0);
        assertTrue(text.toString(), text.indexOf("page two excerpt") >= 0);
        assertTrue(text.toString(), text.indexOf("此文档通过读书笔记APP导出") >= 0);
    }

    /**
     * The page's shown strings. STSong-Light with UniGB-UCS2-H is a non-embedded CJK font without a
     * ToUnicode map, which PdfTextExtractor cannot decode (it returns ""); its strings are UCS-2, so
     * they are read as UTF-16BE here.
     */
    private static String pageText(PdfReader reader, int page) throws Exception {
        // The raw content stream is tokenised instead of run through a text extractor, and only
        // string tokens are kept; operators and numbers are skipped.
        PRTokeniser tokens = new PRTokeniser(reader.getPageContent(page));
        StringBuilder text = new StringBuilder();
        while (tokens.nextToken()) {
            if (tokens.getTokenType() == PRTokeniser.TK_STRING) {
                // Encoding to ISO-8859-1 maps each char below 256 back to the same byte,
                // recovering the string's raw bytes, which are then read as UTF-16BE pairs; for
                // example the bytes 0x00 0x57 decode to "W".
                text.append(new String(tokens.getStringValue().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_16BE));
            }
        }
        return text.toString();
    }
}
