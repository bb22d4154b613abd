/*
 * Checks the TXT and XLS exports of one seeded book whose three notes are stored on pages 10, 2
 * and 9. Each test seeds a fresh database and reads the notes back through getNoteOrderByPage. It
 * passes them to ExportNotesToFilesHelper, then opens the newest file with the matching extension
 * in the export folder. The TXT export returns its result directly. The XLS export reports through
 * a handler callback whose message code the test polls until it leaves its starting value of 1.
 */
package com.caldalia.diarynotes.utils.itextpdf;

import android.content.Context;

import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The notes of a book written as TXT and XLS into the export folder. */
@RunWith(RobolectricTestRunner.class)
public class ExportNotesToFilesHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void txtHoldsBookAndNotesOrderedByPage() throws Exception {
        BookInfoBean book = ExportTestData.seedBook();
        List<RecordNoteBean> notes = RecordNoteBeanDbManager.getInstance().getNoteOrderByPage(book.getId());

        assertTrue(ExportNotesToFilesHelper.exportBookNotesToTXT(context, book, notes));

        String text = new String(Files.readAllBytes(ExportTestData.newest(".txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("《Walden》精彩书摘（3条）"));
        assertTrue(text.contains("作者：Thoreau"));
        // The notes were stored as pages "10", "2", "9"; finding their excerpts at rising offsets
        // in the order 2, 9, 10 shows numeric order, where a text order would put "10" before "2".
        // two > 0 also requires the heading to come before the first excerpt.
        int two = text.indexOf("page two excerpt");
        int nine = text.indexOf("page nine excerpt");
        int ten = text.indexOf("page ten excerpt");
        assertTrue("ordered by page number: 2, 9, 10", two > 0 && two < nine && nine < ten);
        // Note 2 has an empty experience, so only the nine and ten notes can produce a quoted
        // thought; the page and minute-level date line belongs to the page 9 note.
        assertTrue(text.contains("“ nine thought ”"));
        assertTrue(text.contains("第9页 / 2024-03-03 10:00"));
    }

    @Test
    public void xlsCellsHoldTheNotes() throws Exception {
        BookInfoBean book = ExportTestData.seedBook();
        List<RecordNoteBean> notes = RecordNoteBeanDbManager.getInstance().getNoteOrderByPage(book.getId());
        // Starts at 1 so that any code the callback sets, including the success code 0 asserted
        // below, ends the wait.
        AtomicInteger what = new AtomicInteger(1);

        ExportNotesToFilesHelper.exportBookNotesToExcel(context, book, notes, msg -> {
            what.set(msg.what);
            return false;
        });
        ExportTestData.idleUntil(() -> what.get() != 1);

        assertEquals(0, what.get());
        File xls = ExportTestData.newest(".xls");
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(xls))) {
            HSSFSheet sheet = wb.getSheet("Walden");
            assertEquals("《Walden》精彩书摘", sheet.getRow(0).getCell(0).getStringCellValue());
            // Row 5 holds the column headers and note rows start at row 6 in page order, so row 6
            // is page 2 and row 8 is page 10, whose thought is in column 3.
            assertEquals("书摘原文", sheet.getRow(5).getCell(2).getStringCellValue());
            assertEquals("2", sheet.getRow(6).getCell(1).getStringCellValue());
            assertEquals("page two excerpt", sheet.getRow(6).getCell(2).getStringCellValue());
            assertEquals("page ten excerpt", sheet.getRow(8).getCell(2).getStringCellValue());
            assertEquals("ten thought", sheet.getRow(8).getCell(3).getStringCellValue());
        }
    }

    @Test
    public void titlesWithAColonOrSlashStillExport() throws Exception {
        BookInfoBean book = ExportTestData.seedBook();
        // A slash cannot appear in a file name, yet both exports must still succeed and the XLS
        // title row must keep the name unchanged.
        book.setBookName("Walden: Life/Woods");
        List<RecordNoteBean> notes = RecordNoteBeanDbManager.getInstance().getNoteOrderByPage(book.getId());
        AtomicInteger what = new AtomicInteger(1);

        assertTrue(ExportNotesToFilesHelper.exportBookNotesToTXT(context, book, notes));
        ExportNotesToFilesHelper.exportBookNotesToExcel(context, book, notes, msg -> {
            what.set(msg.what);
            return false;
        });
        ExportTestData.idleUntil(() -> what.get() != 1);

        assertEquals(0, what.get());
        // The sheet is taken by position, so the check holds whatever name the sheet got; only the
        // title cell must carry the raw book name.
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(ExportTestData.newest(".xls")))) {
            assertEquals("《Walden: Life/Woods》精彩书摘", wb.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
        }
    }
}
