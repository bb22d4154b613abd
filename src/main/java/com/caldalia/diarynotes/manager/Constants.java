/*
 * Holds the shared preferences file name and key names equal to the literal keys that
 * UserPreferenceManager uses.
 */
package com.caldalia.diarynotes.manager;

public class Constants {

    public static final String PERFERENCE_NAME = "readingnote_pref";
    /**
     * 数据版本号
     */
    public static final String DATA_VERSION = "DATA_VERSION";

    /**
     * 自动同步
     */
    public static final String AUTO_SYNC = "AUTO_SYNC";

    /**
     * 第一次执行全量数据同步时间戳
     */
    public static final String FIRST_FULL_TIMESTAMP = "FIRST_FULL_TIMESTAMP";
}
