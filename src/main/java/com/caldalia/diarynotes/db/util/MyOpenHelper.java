package com.caldalia.diarynotes.db.util;

import android.content.Context;

import com.caldalia.greendao.diarynotes.BookInfoBeanDao;
import com.caldalia.greendao.diarynotes.BookShelfBeanDao;
import com.caldalia.greendao.diarynotes.DaoMaster;
import com.caldalia.greendao.diarynotes.ReadRecordBeanDao;
import com.caldalia.greendao.diarynotes.RecordNoteBeanDao;

import org.greenrobot.greendao.database.Database;

/**
 * Runs the app's upgrade when the stored schema version is older: first the data fixes in
 * `DaoManager.upgradeDB`, which work on the old tables, then, if the version really rose,
 * `MigrationHelper` rebuilds the four entity tables and keeps their rows.
 */
public class MyOpenHelper extends DaoMaster.OpenHelper{

    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoManager.getInstance().upgradeDB(db,oldVersion,newVersion);

        if(newVersion>oldVersion){
            MigrationHelper.getInstance().migrate(db,
                    BookInfoBeanDao.class,
                    BookShelfBeanDao.class,
                    ReadRecordBeanDao.class,
                    RecordNoteBeanDao.class
            );
        }
    }
}
