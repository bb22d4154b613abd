/*
 * Writes a "current/total" page counter centred near the bottom of each page. The total is unknown
 * while pages are written, so each page draws its number and a slash, then places one shared
 * template after them. onCloseDocument fills that template once with the final count, and every
 * page then shows the same value. onOpenDocument has to run first so that the template and font
 * exist.
 */
package com.caldalia.diarynotes.utils.itextpdf;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.io.IOException;

public class PageXofYTest extends PdfPageEventHelper {

    public PdfTemplate total;

    public BaseFont bfChinese;

    @Override
    public void onOpenDocument(PdfWriter writer, Document document) {

        // One 800 by 800 template is reserved and drawn on every page; its content is only written
        // at close.
        total = writer.getDirectContent().createTemplate(800, 800);

        try {
            bfChinese=BaseFont.createFont("STSong-Light","UniGB-UCS2-H", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        PdfContentByte cb = writer.getDirectContent();
        cb.saveState();

        String text = writer.getPageNumber() + "/";
        // The width of text such as "3/" at 9 points sets how far right the template is placed, so
        // the total follows the slash directly.
        float textSize = bfChinese.getWidthPoint(text, 9);

        cb.beginText();
        cb.setFontAndSize(bfChinese, 9);

        // The midpoint between the content margins is where the counter starts, at a fixed height
        // of 56 points.
        float position = (document.right()+document.left())/2;
        cb.setTextMatrix(position, 56);
        cb.showText(text);
        cb.endText();
        cb.addTemplate(total, position + textSize, 56);

        cb.restoreState();
    }

    @Override
    public void onCloseDocument(PdfWriter writer, Document document) {

        total.beginText();
        try {
            // The font is created again here, so the template does not depend on the earlier
            // creation in onOpenDocument having succeeded.
            bfChinese=BaseFont.createFont("STSong-Light","UniGB-UCS2-H", false);
            total.setFontAndSize(bfChinese,9);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        total.setTextMatrix(0, 0);
        // At close the writer's page number is one past the last page, so a 5-page document reads
        // 6 here and shows 5.
        total.showText(String.valueOf(writer.getPageNumber() - 1));
        total.endText();

    }
}
