/**
 * Stand-in for the Baidu OCR SDK's GeneralBasicParams: the options of a general text recognition.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralBasicParams {
    private boolean detectDirection;
    private boolean detectLanguage;
    private File imageFile;
    private String languageType;

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public void setDetectLanguage(boolean detectLanguage) {
        this.detectLanguage = detectLanguage;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }
}
