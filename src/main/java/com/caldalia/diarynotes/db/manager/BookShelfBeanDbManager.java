/*
 * Manages bookshelf rows as a singleton on top of BaseSyncDbManager, and every lookup hides
 * shelves whose opType is -1. Deleting a shelf first moves its live books to shelf id 0 through
 * BookInfoBeanDbManager, posts a refresh event on EventBus, and then marks the shelf deleted. The
 * two updateBookJiaList overloads rewrite a shelf's cover and either set or increment its book
 * count, stamping the current time as the update date.
 */
package com.caldalia.diarynotes.db.manager;

import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.BookShelfBean;
import com.caldalia.diarynotes.db.util.DaoManager;
import com.caldalia.diarynotes.utils.TimeUtils;
import com.caldalia.greendao.diarynotes.BookShelfBeanDao;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

public class BookShelfBeanDbManager extends BaseSyncDbManager<BookShelfBean> {

    private static BookShelfBeanDbManager mInstance;

    /**
     * Binds the base class to the shelf DAO and its RowVersion column; getInstance keeps one
     * shared instance.
     */
    public BookShelfBeanDbManager() {
        super(BookShelfBean.class, DaoManager.getInstance().getSession().getBookShelfBeanDao(), BookShelfBeanDao.Properties.RowVersion);
    }

    public static BookShelfBeanDbManager getInstance() {
        if (mInstance == null) {
            synchronized (BookShelfBeanDbManager.class) {
                if (mInstance == null) {
                    mInstance = new BookShelfBeanDbManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * 获取所有的书架
     */
    public List<BookShelfBean> getAllBookShelfBeans() {
        BookShelfBeanDao bookShelfBeanDao = daoSession.getBookShelfBeanDao();
        QueryBuilder<BookShelfBean> builder = bookShelfBeanDao.queryBuilder();
        return builder.where(BookShelfBeanDao.Properties.OpType.notEq(-1)).build().list();
    }


    /**
     * 添加书架
     */
    public boolean insertBookJia(BookShelfBean bookShelfBean) {
        // Returns false only when insert throws; the shelf is not checked for duplicates first.
        try {
            insert(bookShelfBean);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    //通过id获取书架
    public BookShelfBean getShelfBeanById(long bookJiId) {
        BookShelfBeanDao bookShelfBeanDao = daoSession.getBookShelfBeanDao();
        QueryBuilder<BookShelfBean> builder = bookShelfBeanDao.queryBuilder();
        return builder.where(BookShelfBeanDao.Properties.OpType.notEq(-1), BookShelfBeanDao.Properties.Id.eq(bookJiId)).build().unique();
    }

    /**
     * 修改书架
     */
    public void updateBookJia(long id, String jianame) {
        // The id must name a live shelf, because the lookup result is used without a null check.
        BookShelfBean bookShelfBean = getShelfBeanById(id);
        bookShelfBean.setName(jianame);
        update(bookShelfBean);
    }

    /**
     * 删除书架
     */
    public void delBookJia(long id) {
        //把该书架下的图书移出书架
        List<BookInfoBean> bookInfoBeans = BookInfoBeanDbManager.getInstance().getBookInfoBeansByShelfId(id);
        // Each moved book goes through update, so it gets a new row version and counts as a change
        // along with its shelf id of 0.
        for (BookInfoBean bookInfoBean : bookInfoBeans) {
            bookInfoBean.setBookShelfId(0L);
            BookInfoBeanDbManager.getInstance().update(bookInfoBean);
        }
        // The event is posted before the shelf itself is marked deleted, and even when no live
        // shelf has this id.
        EventBus.getDefault().post("刷新图书信息");

        BookShelfBean unique = getShelfBeanById(id);

        if (unique != null) {
            delete(unique);
        }
    }


    //通过shelfId更新书架的封面和图书数量
    public boolean updateBookJiaList(long shelfId, String coverUrl, int bookNum) {
        try {
            // Returns false when no live shelf has this id or when any step throws.
            BookShelfBean bookShelfBean = getShelfBeanById(shelfId);
            if (bookShelfBean == null) {
                return false;
            } else {
                bookShelfBean.setCoverUrl(coverUrl);
                bookShelfBean.setBookNum(bookNum);
                // The current time in milliseconds is passed as a string to TimeUtils to get the
                // stored date text.
                bookShelfBean.setUpdateDate(TimeUtils.getInstance().getStrTime(System.currentTimeMillis() + ""));
                update(bookShelfBean);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //通过shelfId更新书架的封面，图书数量加一
    public boolean updateBookJiaList(long shelfId, String coverUrl) {
        try {
            BookShelfBean bookShelfBean = getShelfBeanById(shelfId);
            if (bookShelfBean == null) {
                return false;
            } else {
                bookShelfBean.setCoverUrl(coverUrl);
                // Adds one to the stored count instead of taking a new value, so calling this
                // twice for one book counts that book twice.
                bookShelfBean.setBookNum(bookShelfBean.getBookNum() + 1);
                bookShelfBean.setUpdateDate(TimeUtils.getInstance().getStrTime(System.currentTimeMillis() + ""));
                update(bookShelfBean);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
