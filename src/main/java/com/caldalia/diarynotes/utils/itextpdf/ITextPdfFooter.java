/*
 * Draws a one-column table as the footer of each page through iText's end-of-page event. The table
 * is held in a static field, so creating any instance replaces the footer that every instance
 * draws. The two setup methods build a table, wrap it in a new instance and register that instance
 * on the writer. onEndPage needs a footer table to have been set first.
 */
package com.caldalia.diarynotes.utils.itextpdf;

import java.awt.Color;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.io.IOException;
import java.net.MalformedURLException;

public class ITextPdfFooter extends PdfPageEventHelper {

    /**
     * Static and shared: the most recently constructed instance decides the footer for all of
     * them.
     */
    public static PdfPTable footer;

    /**
     * 获取页脚
     * @param footer
     */
    public ITextPdfFooter(PdfPTable footer) {
        ITextPdfFooter.footer = footer;
    }

    /**
     * 向PDF中添加页脚
     */
    @Override
    public void onEndPage(PdfWriter writer, Document document) {

        // Rows 0 to -1 means every row. The table's top-left corner is placed at x 38 and y 50,
        // measured from the bottom-left corner of the page.
        PdfContentByte cb = writer.getDirectContent();
        //对底部部分的x、y坐标进行赋值
        footer.writeSelectedRows(0, -1, 38, 50, cb);
    }

    /**
     * Builds a one-cell table holding an image loaded from a fixed path, scaled to 523 by 30 to
     * match the 523 table width, and registers it as the page footer.
     */
    public void setTableImageFooter(PdfWriter pdfWriter) throws MalformedURLException, IOException, DocumentException{
        PdfPTable table = new PdfPTable(1);//一张图占一列，一列占一行
        table.setTotalWidth(523);//根据设置的合理宽度设定

        PdfPCell cell = new PdfPCell();
        cell.setBorder(Rectangle.TOP);

        Image image = Image.getInstance("E://TESTPDF/testfooter.png");//此处示例为本地路径写法
        image.scaleAbsoluteWidth(523);//在图片占满单元格的情况下，此处可根据实际待生成pdf页面左右页边距宽度适当调整，单位px
        image.scaleAbsoluteHeight(30);//此处设成30为凑巧，也视生成图片页脚实际所需高度而定
        image.setWidthPercentage(100);//图片宽度随单元格宽度变化，本例中恰好没变，为保险起见，设置该值

        cell.addElement(image);

        table.addCell(cell);

        //使用自定义的PDFFooter（page event helper）加入页脚
        pdfWriter.setPageEvent(new ITextPdfFooter(table));
    }

    /**
     * Builds a one-cell grey text footer with a top border. If the Chinese font cannot be created,
     * the font stays null and no page event is registered, so pages get no footer.
     */
    public void setTableTextFooter(PdfWriter pdfWriter, String text){
        PdfPTable table = new PdfPTable(1);//一列占一行
        table.setTotalWidth(520);//根据设置的合理宽度设定
        PdfPCell cell = new PdfPCell();
        cell.setBorder(Rectangle.TOP);
        BaseFont baseFont = null;
        Font font = null;
        try {
            //中文宋体
            baseFont = BaseFont.createFont("STSong-Light","UniGB-UCS2-H", false);
            font = new Font(baseFont);
            // With the alpha flag set, the high byte of 0xffbbbbbb is taken as alpha, which gives
            // opaque light grey.
            font.setColor(new Color(0xffbbbbbb, true));
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (font != null){
            Paragraph textFooter = new Paragraph(text,font);
            //与页面的左边距偏移量
            cell.setPaddingLeft(10);
            //设置单元上边与文字的偏移量
            cell.setPaddingTop(-2);
            cell.addElement(textFooter);
            table.addCell(cell);
            //使用自定义的PDFFooter（page event helper）加入页脚
            pdfWriter.setPageEvent(new ITextPdfFooter(table));
        }

    }

}
