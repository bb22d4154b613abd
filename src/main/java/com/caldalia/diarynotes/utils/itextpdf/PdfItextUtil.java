/*
 * Wraps one iText Document written to a file path. Its chainable methods append images and
 * paragraphs in the order they are called. The constructor opens the document and registers a grey
 * text footer naming the app, so callers only add content and must finish with close(). Every
 * paragraph uses the STSong-Light font with the UniGB-UCS2-H encoding so that Chinese text
 * renders. The font is created anew on each call.
 */
package com.caldalia.diarynotes.utils.itextpdf;

import android.graphics.Color;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PdfItextUtil {
    private Document document;

    public PdfItextUtil(String path) throws FileNotFoundException, DocumentException {
        // Uses A4 pages with margins of 50 left, 50 right, 30 top and 80 bottom; the large bottom
        // margin leaves room for the footer drawn at y 50.
        document = new Document(PageSize.A4,50,50,30,80);
        // The output file stream opens at once, so an unusable path fails here with
        // FileNotFoundException.
        PdfWriter writer=PdfWriter.getInstance(document, new FileOutputStream(path));
        document.open();
        PdfPTable pdfPTable = new PdfPTable(1);//一列占一行
        // This first sets the static footer to the empty table; setTableTextFooter then replaces
        // it with the text table it builds.
        ITextPdfFooter itextpdffooter = new ITextPdfFooter(pdfPTable);
        itextpdffooter.setTableTextFooter(writer,"此文档通过"+ MainApplication.getContext().getString(R.string.app_name) +"APP导出");
        document.add(pdfPTable);
    }

    /**
     * 关闭文档
     */
    public void close() {
        // The open check lets close() be called after a failed build, or more than once.
        if (document.isOpen()) {
            document.close();
        }
    }

    /**
     * 向pdf中添加图片
     * @param filePath 图片路径
     * @return
     * @throws IOException
     * @throws DocumentException
     */
    public PdfItextUtil addImageToPdfCenterH(String filePath, float scaleX, float scaleY) throws IOException, DocumentException {
        Image image = Image.getInstance(filePath);
        //居中
        image.setAlignment(Element.ALIGN_CENTER);
        //按比例缩放至指定范围内
        image.scaleToFit(scaleX,scaleY);
        document.add(image);

        return this;
    }

    /**
     * 向pdf中添加图片
     * @param filePath 图片路径
     * @return
     * @throws IOException
     * @throws DocumentException
     */
    public PdfItextUtil addImageToPdf(String filePath, float scaleX, float scaleY) throws IOException, DocumentException {
        //图片不缩放
        Image image = Image.getInstance(filePath);
        // The image is added at its natural size.
        document.add(image);

        return this;
    }

    /**
     * 文档中添加一个png图片
     */
    public PdfItextUtil addPngToPdf(InputStream inputStream) throws DocumentException, IOException {
        Image png = Image.getInstance(javax.imageio.ImageIO.read(inputStream), null);
        //居中
        png.setAlignment(Element.ALIGN_CENTER);

        document.add(png);
        return this;
    }

    /**
     * 向pdf中添加文字内容
     * @param content
     * @return
     * @throws DocumentException
     */
    public PdfItextUtil addTextToPdf(String content) throws DocumentException {
        //设置字体
        Paragraph paragraph = new Paragraph(content, setChineseFont());
        paragraph.setAlignment(Paragraph.ALIGN_BASELINE);
        //将内容添加到文档中
        document.add(paragraph);

        return this;// 链式调用
    }

    /**
     * @param content
     * @param align 对齐方式
     * @param size 字体大小
     * @param isTitle 是否作为标题显示，true：是，加粗显示；false：否
     * @return 链式调用
     * @throws DocumentException
     */
    public PdfItextUtil addTextToPdf(String content, int align, int size, boolean isTitle) throws DocumentException {
        // Supplies black as an ARGB int; it is converted to a java.awt.Color in the overload
        // below.
        addTextToPdf(content,align,size, isTitle, Color.BLACK);
        return this;// 链式调用
    }

    /**
     * @param content
     * @param align 对齐方式
     * @param size 字体大小
     * @param isTitle 是否作为标题显示，true：是，加粗显示；false：否
     * @param color 颜色值，（ff999999）格式
     * @return 链式调用
     * @throws DocumentException
     */
    public PdfItextUtil addTextToPdf(String content, int align, int size, boolean isTitle, int color) throws DocumentException {
        Font font = null;
        if (isTitle){
            //设置字体大小,加粗显示
            font = setChineseTiltleFont(size);
        }else {
            //设置字体大小
            font = setChineseFont(size);
        }
        // If the font could not be created, it is null here and this line throws
        // NullPointerException to the caller. The alpha flag reads the top byte of color as
        // opacity.
        font.setColor(new java.awt.Color(color, true));
        Paragraph paragraph = new Paragraph(content, font);
        paragraph.setAlignment(align);
        //将内容添加到文档中
        document.add(paragraph);

        return this;// 链式调用
    }


    /**
     * 添加标题默认居中，
     * @param content
     * @return
     */
    public PdfItextUtil addTitleToPdf(String content) {
        //设置文字居中与字体大小

        Paragraph para = null;
        try {
            // The title is 25 points, bold and centred. A DocumentException is printed and
            // swallowed, so the chain continues without the title.
            para = new Paragraph(content, setChineseTiltleFont(25));
            para.setAlignment(Paragraph.ALIGN_CENTER);
            //将内容添加到文档中
            document.add(para);
        } catch (DocumentException e) {
            e.printStackTrace();
        }


        return this;// 链式调用
    }

    /**
     * 设置字体，使得PDF可以显示中文
     * @return
     */
    private Font setChineseFont() {
        return setChineseFont(12);
    }

    /**
     * 设置字体，使得PDF可以显示中文
     * @param fontSize
     *            字体大小
     * @return
     */
    private Font setChineseFont(int fontSize) {
        // Returns null when the base font cannot be created, which the callers above do not check.
        Font FontChinese = null;
        BaseFont bfChinese;
        try {
            //中文宋体
            bfChinese = BaseFont.createFont("STSong-Light","UniGB-UCS2-H", false);
            FontChinese = new Font(bfChinese, fontSize, Font.NORMAL);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return FontChinese;
    }

    //加粗字体
    private Font setChineseTiltleFont(int fontSize) {
        Font FontChinese = null;
        BaseFont bfChinese;
        try {

            bfChinese = BaseFont.createFont("STSong-Light","UniGB-UCS2-H", false);
            // Same font setup as setChineseFont, but with the BOLD style.
            FontChinese = new Font(bfChinese, fontSize, Font.BOLD);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return FontChinese;
    }

}
