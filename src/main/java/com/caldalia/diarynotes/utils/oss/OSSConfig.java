/*
 * Holds the fixed strings that OSSUtils joins into the bucket name, object keys and public URLs
 * for uploads and downloads.
 */
package com.caldalia.diarynotes.utils.oss;

public class OSSConfig {
    /**
     * All three server values read the same notes.server system property, so setting it changes
     * the STS base, the endpoint and the URL prefix together; only the STS value gets "/oss/"
     * appended.
     */
    public static final String OSS_STS_SERVER = System.getProperty("notes.server", "https://sts.example") + "/oss/";
    public static final String OSS_ENDPOINT = System.getProperty("notes.server", "https://oss.example");
    //前缀
    public static final String OSS_PRE = System.getProperty("notes.server", "https://oss.example") + "/";
    public static final String OSS_SMALLDAILY_PRE = "readingnote/bookcover/";
    public static final String BUCKET_NAME = "readingnote";
    public static final String OSS_APP = "readingnote";
    /**
     * The slashes at both ends let these segments sit between the user id and the file name inside
     * a key.
     */
    public static final String OSS_AVATAR = "/avatar/";
    public static final String BOOK_COVER_PATH = "/bookcover/";
    public static final String OSS_BACKUP = "/backupfile/";
    public static final String OSS_SYNC_DATA = "syncdata";

    public static final String OSS_JPG_STF = ".jpg";
    public static final String OSS_BACKUP_FILE_STF = ".json";
}
