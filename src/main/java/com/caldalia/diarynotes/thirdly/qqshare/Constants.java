/*
 * Constant values shared across the app: string keys under which settings and timer state are
 * stored, default values for the tomato timer, small int codes for timer status, timer mode and
 * background sound, and the QQ SDK identifiers and link that the login and share classes use.
 */
package com.caldalia.diarynotes.thirdly.qqshare;

/*
 *应用相关常量
 * */
public class Constants {
    public static final String AUTO_LOCAL_BACKUP="auto_local_backup";
    public static final String LOCAL_BACKUP_DATE="local_back_date";
    public static final String AUTO_CLOUD_BACKUP="auto_cloud_backup";
    public static final String CLOUD_BACKUP_DATE="cloud_back_date";
    public static final String IS_MAIN_ACTIVITY_ALIVE ="isMainActivityAlive";

    /**
     * Tomato timer defaults are a work session of 25, a short break of 5 and a long break of 15,
     * with a long break after every 4 work sessions.
     */
    public static final int DEFUALT_TOMATO_WORK_SESSION_DURATION=25;
    public static final int DEFUALT_TOMATO_SMALL_BREAK_DURATION=5;
    public static final int DEFUALT_TOMATO_BIG_BREAK_DURATION=15;
    public static final int DEFUALT_TOMATO_WORK_SEETIONS_UNTIL_BIG_BREAK=4;
    public static final String TOMATO_WORK_SESSION_DURATION="tomatoWorkSessionDuration";
    public static final String TOMATO_SMALL_BREAK_DURATION="tomatoSmallBreakDuration";
    public static final String TOMATO_BIG_BREAK_DURATION="tomatoBigBreakDuration";
    public static final String TOMATO_WORK_SEETIONS_UNTIL_BIG_BREAK="tomatoWorkSettionsUntilBigBreak";
    public static final String TOMATO_CURRENT_SESSION="tomatoCurrentSettion";
    public static final String TOMATO_CURRENT_STATUS="tomatoCurrentStatus";
    /**
     * Codes for the tomato timer phase: 0 while a work session runs and 1 during a rest.
     */
    public interface TamatoStatus{
        int  TOMATO_STATUS_IN_TOMATO=0;
        int TOMATO_STATUS_IN_REST=1;
    }
    public static final String PERFERENCE_NAME="readingnote_pref";

    public static final String TIMING_TIME="timingTime";
    public static final String TIMING_MUSIC="timingMusic";
    public static final String TIMING_BG_MUSIC="timingBgMusic";
    public static final String TIMING_TYPE="timingType";
    public static final String TIMED_TIME="timedTime";
    public static final String TIMING_COUNT_DOWN_TIME="timngCountDown";
    public static final String TIMING_STATUS="timgingStatus";
    public static final String TIMING_INVEST_ID="timingInvestId";

    /**
     * Timer state codes: 0 is running, 1 is stopped and 2 is paused.
     */
    public interface TimingStatus{
        int TIMING_STATUS_START=0;
        int TIMING_STATUS_STOP=1;
        int TIMING_STATUS_PAUSE=2;
    }
    /**
     * Timer mode codes: 0 is plain timing, 1 is a countdown and 2 is tomato sessions.
     */
    public interface TimingType{
        int TIMING_TYPE_TIME=0;
        int TIMING_TYPE_COUNT_DOWN=1;
        int TIMING_TYPE_TOMATO=2;
    }
    /**
     * Background sound choices, where 0 means no sound.
     */
    public interface TimingBgMusicType{
        int TYPE_NO=0;//无
        int TYPE_OCEAN=1;//海浪
        int TYPE_TICK=2;//滴答声
        int TYPE_NIGHT=3;//夜晚
        int TYPE_FILD=4;//森林
    }




    /**QQ*/

    public static final String APP_ID = "YOUR_QQ_APP_ID";
    /**
     * APP_ID is what TencentLogin and TencentShare pass to Tencent.createInstance when they need
     * the shared instance.
     */
    public static final String APP_KEY = "YOUR_QQ_APP_KEY";
    /**
     * Sent as the targetUrl value by both link-share builders in TencentShare.
     */
    public static final String REDIRECT_URL = "https://a.app.qq.com/o/simple.jsp?pkgname=com.caldalia.diarynotes";
    public static final String UPDATE_DATE="update_date";

}
