/*
 * Holds a file's path and name as two public strings, null until assigned.
 */
package com.caldalia.diarynotes.bean;

public class LocalFileBackUp {
    public String filePath;
    public String fileName;
}
