/*
 * Runs general text recognition on a local image file through the Baidu OCR SDK and hands the
 * result to a caller-supplied listener. recGeneral builds the request with direction and language
 * detection turned on. On success it joins the recognized word lines with newlines and passes them
 * through changeEngToChinese, which swaps ASCII punctuation for full-width Chinese marks and
 * regroups the lines into paragraphs. Success text and the SDK error message both arrive through
 * the same onResult method.
 */
package com.caldalia.diarynotes.ui.activity.book.ocr;

import android.content.Context;
import android.util.Log;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.File;

/**
 * 工具类
 */
public class RecognizeService {
    /**
     * 通用文字识别
     *
     * @param context 上下文环境
     * @param filePath 本地图片地址
     * @param languageType 语言类型
     * @param serviceListener 语言监听类
     */
    public static void recGeneral(Context context,
                                  String filePath,
                                  String languageType,
                                  ServiceListener serviceListener) {
        Log.i("语言类型", languageType + "------");
        GeneralBasicParams param = new GeneralBasicParams();
        param.setDetectDirection(true);
        param.setDetectLanguage(true);
        param.setImageFile(new File(filePath));

        param.setLanguageType(languageType);
        OCR.getInstance(context).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                StringBuilder sb = new StringBuilder();
                // A null result or a null word list leaves the builder empty, and the empty string
                // still goes through conversion and reaches the listener.
                if (result != null && result.getWordList() != null) {
                    for (int i = 0, j = result.getWordList().size(); i < j; i++) {
                        // Each word block gets its own newline-terminated line, so the conversion
                        // below can tell which line ends follow a sentence-ending mark.
                        sb.append(((WordSimple) result.getWordList().get(i)).getWords());
                        sb.append("\n");
                    }
                }

                sb = changeEngToChinese(sb);

                serviceListener.onResult(sb.toString());
            }

            @Override
            public void onError(OCRError error) {
                // Failures are reported through onResult as plain text, so callers cannot tell an
                // error message from recognized text by the callback alone.
                serviceListener.onResult(error.getMessage());
            }
        });
    }

    /**
     * 将识别到的文字中英文符号转化为中文符号
     * @param sb 文字
     */
    private static StringBuilder changeEngToChinese(StringBuilder sb) {
        String intputStr = sb.toString();

        // These are regular expressions for replaceAll, which is why "." and "?" are bracketed: a
        // bare "." would match every character. Entry i here is replaced by entry i of
        // chineseString.
        String[] array = {
                "\"",
                "'",
                ",",
                "[.]",
                ";",
                "[?]",
                "!",
                ":"};
        String[] chineseString = {"“", "‘", "，", "。", "；", "？", "！" , "："};
        // The bound 8 matches the length of both arrays, so adding a pair means changing it too.
        for (int i = 0; i < 8; i++) {
            intputStr = intputStr.replaceAll(array[i], chineseString[i]);
        }
        // Breaks after 。？！ are tagged with & before every newline is stripped, so only those
        // breaks survive. For example, "你好。\n世界\n吗？\n" becomes "你好。&世界吗？&" and then
        // "你好。\n\n世界吗？\n\n". A literal & that already follows one of these marks also turns into a
        // paragraph break.
        intputStr = intputStr.replaceAll("。\n", "。&");
        intputStr = intputStr.replaceAll("？\n", "？&");
        intputStr = intputStr.replaceAll("！\n", "！&");
        intputStr = intputStr.replaceAll("\n", "");

        intputStr = intputStr.replaceAll("。&", "。\n\n");
        intputStr = intputStr.replaceAll("？&", "？\n\n");
        intputStr = intputStr.replaceAll("！&", "！\n\n");
        sb = new StringBuilder(intputStr);
        return sb;
    }

    /**
     * One callback receives either the converted text or an error message.
     */
    public interface ServiceListener {
        void onResult(String result);
    }
}
