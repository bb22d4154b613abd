package com.caldalia.diarynotes.bean.user;

/**
 * One cloud backup of the user: the OSS object key of the backup file and when it was recorded.
 */
public class UserBackUp {

    public String backUpUrl;
    public String createTime;
}
