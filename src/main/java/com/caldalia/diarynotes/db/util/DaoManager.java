/*
 * Owns the app's greenDAO session for the "book_db" database and holds its version-specific data
 * fixes. `init` must run before `getSession`, which otherwise returns null. During an upgrade,
 * `upgradeDB` is called by the open helper before the tables are rebuilt, so its steps see the old
 * tables.
 */
package com.caldalia.diarynotes.db.util;

import android.database.sqlite.SQLiteDatabase;

import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.greendao.diarynotes.DaoMaster;
import com.caldalia.greendao.diarynotes.DaoSession;

import java.util.List;

import org.greenrobot.greendao.database.Database;

public class DaoManager {

    public static final String DB_NAME = "book_db";
    private DaoSession mDaoSession;
    private DaoMaster mDaoMaster;

    //单例模式
    private static class LazyHolder {
        static DaoManager INSTANTS = new DaoManager();
    }


    public void init() {
        // Opening the writable database here is what triggers `onUpgrade` when the stored version
        // is older.
        MyOpenHelper helper = new MyOpenHelper(MainApplication.getContext(), DB_NAME);
        mDaoMaster = new DaoMaster(helper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }


    public DaoSession getSession() {
        return mDaoSession;
    }

    public static DaoManager getInstance() {
        return LazyHolder.INSTANTS;
    }


    public SQLiteDatabase getSQLiteDatabase() {
        // Each call builds a new helper and opens its own connection, separate from the session's.
        MyOpenHelper helper = new MyOpenHelper(MainApplication.getContext(), DB_NAME);
        return helper.getWritableDatabase();
    }

    public void upgradeDB(Database db, int oldVersion, int newVersion) {

        // Case 1 has no break, so upgrading from version 1 runs both `version1to2` and
        // `version2to3`; from version 2, only the second step runs.
        switch (oldVersion) {
            case 1:
                if (newVersion > oldVersion) {
                    version1to2(db);
                }
            case 2:
                if (newVersion > oldVersion) {
                    version2to3(db);
                }
                break;
            default:
                break;
        }
    }

    private void version1to2(Database db) {
        DaoMaster mDaoMaster = new DaoMaster(db);
        List<RecordNoteBean> recordNoteBeanList = mDaoMaster.newSession().getRecordNoteBeanDao().queryBuilder().build().list();
        if(recordNoteBeanList != null && recordNoteBeanList.size() > 0){
            for(RecordNoteBean mRecordNoteBean : recordNoteBeanList){
                // Swaps the excerpt and experience values of each note, so the two columns trade
                // contents.
                String  mHeight = mRecordNoteBean.getExcerpt() ;
                String mSex = mRecordNoteBean.getExperience() ;
                mRecordNoteBean.setExperience(mHeight);
                mRecordNoteBean.setExcerpt(mSex);
                mDaoMaster.newSession().getRecordNoteBeanDao().updateInTx(recordNoteBeanList);
            }
        }
    }

    private void version2to3(Database db) {
    }

}
