/*
 * Pairs a File with a selection flag that stays false until something sets it.
 */
package com.caldalia.diarynotes.bean;

import java.io.File;

public class ExportFileBean {
    public File file;
    public boolean isSelected = false;
}
