/*
 * Holds one DAO per entity over a shared database, each DAO with its own identity scope. The
 * constructor clones every config from the master's map, so cached entities stay private to this
 * session. It then builds the DAOs and registers them by entity class, so the generic session
 * calls can find the right one. clear empties all four caches without touching the database.
 */
package com.caldalia.greendao.diarynotes;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.BookShelfBean;
import com.caldalia.diarynotes.db.bean.ReadRecordBean;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;

import com.caldalia.greendao.diarynotes.BookInfoBeanDao;
import com.caldalia.greendao.diarynotes.BookShelfBeanDao;
import com.caldalia.greendao.diarynotes.ReadRecordBeanDao;
import com.caldalia.greendao.diarynotes.RecordNoteBeanDao;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bookInfoBeanDaoConfig;
    private final DaoConfig bookShelfBeanDaoConfig;
    private final DaoConfig readRecordBeanDaoConfig;
    private final DaoConfig recordNoteBeanDaoConfig;

    private final BookInfoBeanDao bookInfoBeanDao;
    private final BookShelfBeanDao bookShelfBeanDao;
    private final ReadRecordBeanDao readRecordBeanDao;
    private final RecordNoteBeanDao recordNoteBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone leaves the master's config unchanged, and initIdentityScope then sets up a cache
        // of the given type on this copy. If a DAO class is absent from daoConfigMap, get returns
        // null and the clone call throws.
        bookInfoBeanDaoConfig = daoConfigMap.get(BookInfoBeanDao.class).clone();
        bookInfoBeanDaoConfig.initIdentityScope(type);

        bookShelfBeanDaoConfig = daoConfigMap.get(BookShelfBeanDao.class).clone();
        bookShelfBeanDaoConfig.initIdentityScope(type);

        readRecordBeanDaoConfig = daoConfigMap.get(ReadRecordBeanDao.class).clone();
        readRecordBeanDaoConfig.initIdentityScope(type);

        recordNoteBeanDaoConfig = daoConfigMap.get(RecordNoteBeanDao.class).clone();
        recordNoteBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is ready. Each gets its own cloned config and
        // this session.
        bookInfoBeanDao = new BookInfoBeanDao(bookInfoBeanDaoConfig, this);
        bookShelfBeanDao = new BookShelfBeanDao(bookShelfBeanDaoConfig, this);
        readRecordBeanDao = new ReadRecordBeanDao(readRecordBeanDaoConfig, this);
        recordNoteBeanDao = new RecordNoteBeanDao(recordNoteBeanDaoConfig, this);

        // This maps each entity class to its DAO. An entity class without a line here cannot go
        // through the session's generic insert, update or load calls.
        registerDao(BookInfoBean.class, bookInfoBeanDao);
        registerDao(BookShelfBean.class, bookShelfBeanDao);
        registerDao(ReadRecordBean.class, readRecordBeanDao);
        registerDao(RecordNoteBean.class, recordNoteBeanDao);
    }
    
    /**
     * Entities loaded before this call are no longer served from cache, so later loads read the
     * database again.
     */
    public void clear() {
        bookInfoBeanDaoConfig.clearIdentityScope();
        bookShelfBeanDaoConfig.clearIdentityScope();
        readRecordBeanDaoConfig.clearIdentityScope();
        recordNoteBeanDaoConfig.clearIdentityScope();
    }

    public BookInfoBeanDao getBookInfoBeanDao() {
        return bookInfoBeanDao;
    }

    public BookShelfBeanDao getBookShelfBeanDao() {
        return bookShelfBeanDao;
    }

    public ReadRecordBeanDao getReadRecordBeanDao() {
        return readRecordBeanDao;
    }

    public RecordNoteBeanDao getRecordNoteBeanDao() {
        return recordNoteBeanDao;
    }

}
