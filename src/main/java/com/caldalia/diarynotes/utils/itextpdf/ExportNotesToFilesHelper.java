/*
 * Exports one book's notes as a text file, a PDF or an Excel sheet, and can open the PDF preview
 * screen. The text export runs on the calling thread and reports its result through its boolean
 * return value and a toast. The PDF export first has Glide fetch the cover as a local file. It
 * then builds the document on an IO thread and calls the caller's Handler.Callback on the main
 * thread, with what 0 for success and -1 for failure. The Excel export uses the same threading and
 * callback codes but has no cover step.
 */
package com.caldalia.diarynotes.utils.itextpdf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lowagie.text.Paragraph;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.ui.activity.book.share.BookPDFShareActivity;
import com.caldalia.diarynotes.utils.StringUtil;
import com.caldalia.diarynotes.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Holds only static methods and no state, so each export call stands on its own.
 */
public class ExportNotesToFilesHelper {

    /**
     * Builds the whole text in memory, then hands it to ExportFileUtils.exportTXT under the book
     * name. A toast appears only on success. Any exception is caught and returns false with no
     * toast, for example a page string that is not numeric or a null or short creation date.
     */
    public static boolean exportBookNotesToTXT(Context context, BookInfoBean readinfo, List<RecordNoteBean> mHeadLineNotes){
        try{
            StringBuilder sef = new StringBuilder();
            // The header states the note count, so a list of 12 notes announces 12 entries.
            sef.append("\n\n\n\n"+"《" + readinfo.getBookName() + "》精彩书摘（" +mHeadLineNotes.size() + "条）" + "\n\n\n\n");
            sef.append("作者：" + readinfo.getAuthor() + "\n");
            sef.append("出版社："+ readinfo.getPublisher() + "\n");
            sef.append("出版时间：" + readinfo.getPublishDate() + "\n\n\n\n");

            // Notes are numbered from 1, so the first note is headed "- 1 -".
            for (int i = 0; i < mHeadLineNotes.size(); i++) {
                sef.append("- "+ (i+1) + " -" + "\n\n");
                // A null or empty experience is skipped. Otherwise it is trimmed and wrapped in
                // quotes ahead of the excerpt.
                if (!StringUtil.isEmptyNull(mHeadLineNotes.get(i).getExperience())) {
                    sef.append("        " + "“ " + mHeadLineNotes.get(i).getExperience().trim() + " ”" + "\n\n");
                }
                if (!StringUtil.isEmptyNull(mHeadLineNotes.get(i).getExcerpt())) {
                    sef.append("        " + mHeadLineNotes.get(i).getExcerpt().trim() + "\n\n");
                }
                // The page line appears only when the page parses to a value above zero, so "0"
                // prints nothing. A progressType of 0 renders the value through doublePageToInt as
                // a page number; any other type renders it through getSmallNum with a percent
                // sign.
                if (!StringUtil.isEmptyNull(mHeadLineNotes.get(i).getPage()) && Double.parseDouble(mHeadLineNotes.get(i).getPage()) > 0) {
                    if ( readinfo.getProgressType() == 0) {
                        sef.append("第" + StringUtil.doublePageToInt(Double.parseDouble(mHeadLineNotes.get(i).getPage())) + "页 / ");
                    }else {
                        sef.append(StringUtil.getSmallNum(Double.parseDouble(mHeadLineNotes.get(i).getPage())) + "% / ");
                    }

                }
                // Only the first 16 characters of the creation date are kept. A shorter date
                // throws, and the catch then makes the whole export return false.
                sef.append(mHeadLineNotes.get(i).getCreateDate().substring(0,16));
                sef.append("\n\n\n\n\n");
            }

            sef.append("\n\n\n*******************************\n" + "*此文档通过 " + context.getString(R.string.app_name) + "APP 导出\n" + "*******************************\n");
            boolean isSuccess = ExportFileUtils.exportTXT(context, sef.toString(), readinfo.getBookName());
            if (isSuccess) {
                ToastUtils.showShortToast(context, "书摘导出成功");
            }
            return isSuccess;

        } catch (Exception e){
            e.printStackTrace();
            return false;
        }

    }

    /**
     * The cover URL is first resolved to a local file by Glide, and the PDF is built only in
     * onResourceReady. If the cover fails to load, the callback receives what -1.
     */
    public static void exportBookNotesToPDF(Context context, BookInfoBean readinfo, List<RecordNoteBean> mHeadLineNotes,  Handler.Callback callback){

        // asFile() makes Glide hand back a local File for the cover URL, because the PDF image is
        // later read by path.
        Glide.with(context).asFile().load(readinfo.getCoverUrl()).into(new SimpleTarget<File>() {

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // The Message is created directly and passed straight to handleMessage. It is not
                // sent through a Handler, so the callback runs on the thread that delivers this
                // Glide callback.
                Message message = new Message();
                message.what = -1;
                callback.handleMessage(message);
            }

            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {

                // The PDF build runs inside this Observable so that font, image and file work
                // happens on Schedulers.io(). The observer below receives the result on the main
                // thread.
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {

                        // Declared outside the try block so the finally block can close the
                        // document even when a later step throws.
                        PdfItextUtil pdfItextUtil = null;
                        try {
                            File dir = ExportFileUtils.getDir();
                            // The output goes into the export directory, named by
                            // getExportFileName plus ".pdf".
                            File itextPDFFile = new File(dir, ExportFileUtils.getExportFileName(readinfo.getBookName()) + ".pdf");
                            //开始创建PDF文档
                            pdfItextUtil = new PdfItextUtil(itextPDFFile.getPath());
                            // The cover is centred and scaled to fit within 180 by 240 while
                            // keeping its proportions. A bold 23-point centred title follows, then
                            // the author and publisher at 16 points.
                            pdfItextUtil.addImageToPdfCenterH(resource.getPath(), 180, 240)//添加图片
                                    .addTextToPdf("\n")//单纯添加换行
                                    .addTextToPdf("《" + readinfo.getBookName() + "》精彩书摘\n", Paragraph.ALIGN_CENTER, 23, true)//设置标题
                                    .addTextToPdf("\n作者：" +readinfo.getAuthor(), Paragraph.ALIGN_CENTER, 16, false)
                                    .addTextToPdf("出版社：" +readinfo.getPublisher(), Paragraph.ALIGN_CENTER, 16, false)
                                    .addTextToPdf("\n\n\n\n\n\n");
                            for (int i = 0; i < mHeadLineNotes.size(); i++) {
                                RecordNoteBean bean = mHeadLineNotes.get(i);
                                // Each note number is drawn in grey; 0xffbbbbbb is read as ARGB
                                // with a fully opaque alpha byte.
                                pdfItextUtil.addTextToPdf("-  " + (i+1) + "  -\n\n", Paragraph.ALIGN_CENTER, 17, false, 0xffbbbbbb);
                                // Unlike the text export, the excerpt comes first here, in bold
                                // and in quotes, and it is not trimmed.
                                if (!TextUtils.isEmpty(bean.getExcerpt())){
                                    pdfItextUtil.addTextToPdf("          " + "“ " +bean.getExcerpt() + " ”\n", Paragraph.ALIGN_BASELINE, 19, true);
                                }
                                if (!TextUtils.isEmpty(bean.getExperience())){
                                    pdfItextUtil.addTextToPdf("          " +bean.getExperience() + "\n\n", Paragraph.ALIGN_BASELINE, 19, false);
                                }
                                // Stays empty unless the page is positive, so a note without a
                                // page shows only its date.
                                String exportPDFPageInfo="";
                                if (!StringUtil.isEmptyNull(mHeadLineNotes.get(i).getPage()) && Double.parseDouble(mHeadLineNotes.get(i).getPage()) > 0) {
                                    if ( readinfo.getProgressType() == 0) {
                                        exportPDFPageInfo = "第" + StringUtil.doublePageToInt(Double.parseDouble(mHeadLineNotes.get(i).getPage())) + "页 / ";
                                    }else {
                                        exportPDFPageInfo = StringUtil.getSmallNum(Double.parseDouble(mHeadLineNotes.get(i).getPage())) + "% / ";
                                    }
                                }
                                // A creation date shorter than 16 characters throws here; the
                                // catch emits false and the finally block still closes the
                                // document.
                                exportPDFPageInfo = exportPDFPageInfo + mHeadLineNotes.get(i).getCreateDate().substring(0,16);
                                pdfItextUtil.addTextToPdf(exportPDFPageInfo + "\n\n\n", Paragraph.ALIGN_BASELINE, 14, false);

                            }

                            // Only onNext is ever emitted, and the observer acts on that value
                            // alone, never waiting for completion.
                            e.onNext(true);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            e.onNext(false);
                        } finally {
                            if (pdfItextUtil != null) {
                                // Closing the document is what finishes writing the PDF file.
                                // close() itself checks isOpen before closing.
                                pdfItextUtil.close();
                            }
                        }

                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean result) {
                        // Maps the emitted flag to the callback codes: 0 for a built file, -1 for
                        // a caught failure.
                        Message message = new Message();
                        if (result) {
                            message.what = 0;
                        } else {
                            message.what = -1;
                        }
                        callback.handleMessage(message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Handles only errors that escape subscribe. They get the same -1 as a
                        // failed build.
                        Message message = new Message();
                        message.what = -1;
                        callback.handleMessage(message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

            }
        });

    }

    /**
     * Opens the preview screen, passing the book bean as "infobean" and its id as "bookId".
     */
    public static void gotoExportPDFPreview(Context context, BookInfoBean bookInfoBean, List<RecordNoteBean> mNoteList) {
        Intent intent = new Intent(context, BookPDFShareActivity.class);
        intent.putExtra("infobean",bookInfoBean);
        intent.putExtra("bookId",bookInfoBean.getId());
        context.startActivity(intent);
    }

    /**
     * Writes one sheet. Rows 0 to 3 hold the book details in column 0, row 4 is left blank, row 5
     * holds the column headers and the notes start at row 6.
     */
    public static void exportBookNotesToExcel(Context context, BookInfoBean readinfo, List<RecordNoteBean> mHeadLineNotes, Handler.Callback callback){

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {

                // This call sits outside the try block, so an exception from getDir escapes
                // subscribe and reaches onError, which still reports -1.
                File dir = ExportFileUtils.getDir();
                // The workbook is HSSF, so the file is in the older binary .xls format that
                // matches the extension.
                File itextPDFFile = new File(dir, ExportFileUtils.getExportFileName(readinfo.getBookName()) + ".xls");
                try {
                    HSSFWorkbook wb = new HSSFWorkbook();
                    // The book name is cleaned first because Excel rejects some characters in
                    // sheet names and limits their length.
                    HSSFSheet sheet = wb.createSheet(safeSheetName(readinfo.getBookName()));
                    //第一列书籍信息
                    String[] first_head = {
                            "《" + readinfo.getBookName() + "》精彩书摘",
                            "作者：" + readinfo.getAuthor(),
                            "出版社：" + readinfo.getPublisher(),
                            "***此文档由" + context.getString(R.string.app_name) + "APP导出***",
                    };
                    // Each of the four info lines gets its own row, at index 0 to 3, in column 0.
                    int len = first_head.length ;
                    for (int i = 0; i < len; i++) {
                        HSSFRow row = sheet.createRow((short) i);
                        HSSFCell cell = row.createCell((short) 0);
                        cell.setCellType(HSSFCell.CELL_TYPE_STRING);
                        cell.setCellValue(first_head[i]);
                    }
                    //表头
                    String[] head = {
                            "日期","页码","书摘原文","心得体会"
                    };
                    // The cast applies only to the 4, so the row index is 4 + 1 = 5, which leaves
                    // row 4 empty as a spacer.
                    HSSFRow row2 = sheet.createRow((short) 4 + 1);
                    for (int i = 0; i < head.length; i++) {
                        HSSFCell cell = row2.createCell((short) i);
                        cell.setCellType(HSSFCell.CELL_TYPE_STRING);
                        cell.setCellValue(head[i]);
                    }

                    //导出数据
                    for (int k = 0; k < mHeadLineNotes.size(); k++) {
                        RecordNoteBean bean = mHeadLineNotes.get(k);
                        //创建新行
                        HSSFRow rows = sheet.createRow((short) (6 + k));
                        //设置行值
                        //日期
                        HSSFCell cell8 = rows.createCell((short) 0);
                        cell8.setCellType(HSSFCell.CELL_TYPE_STRING);
                        // Unlike the text and PDF exports, the full creation date is written here
                        // without truncation.
                        cell8.setCellValue(bean.getCreateDate());
                        //page
                        HSSFCell cell = rows.createCell((short) 1);
                        cell.setCellType(HSSFCell.CELL_TYPE_STRING);
                        // The page is written as its raw string, without the page or percent
                        // formatting and including zero values.
                        cell.setCellValue(bean.getPage());

                        HSSFCell cell2 = rows.createCell((short) 2);
                        cell2.setCellType(HSSFCell.CELL_TYPE_STRING);
                        cell2.setCellValue(bean.getExcerpt());
                        //心得
                        HSSFCell cell5 = rows.createCell((short) 3);
                        cell5.setCellType(HSSFCell.CELL_TYPE_STRING);
                        cell5.setCellValue(bean.getExperience());
                    }
                    //生成文件输出流
                    FileOutputStream stream = new FileOutputStream(itextPDFFile);
                    //将excel内容 写入文件流
                    try {
                        // The stream is closed in the finally block even if the write fails; that
                        // failure then reaches the outer catch.
                        wb.write(stream);
                        stream.flush();// 清空缓冲区的数据
                    } finally {
                        stream.close(); //关闭流
                    }
                    e.onNext(true);
                } catch (Exception ex) {
                    // Failures here are not logged, unlike in the PDF path; they are reported only
                    // as false.
                    e.onNext(false);
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean result) {
                Message message = new Message();
                if (result) {
                    message.what = 0;
                } else {
                    message.what = -1;
                }
                callback.handleMessage(message);
            }

            @Override
            public void onError(Throwable e) {
                // Reached, for example, when getDir throws outside the try block.
                Message message = new Message();
                message.what = -1;
                callback.handleMessage(message);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Replaces each of \ / ? * [ ] : with an underscore and cuts the result to 31 characters, so
     * "A/B: C" becomes "A_B_ C". A null name throws, which the caller's catch turns into false.
     */
    private static String safeSheetName(String name) {
        String safe = name.replaceAll("[\\\\/?*\\[\\]:]", "_");
        return safe.length() > 31 ? safe.substring(0, 31) : safe;
    }
}
