/*
 * Manages book rows as a singleton on top of BaseSyncDbManager, so every write goes through the
 * base class's version stamping. Each lookup adds OpType != -1, which hides books that delete has
 * only marked, and then filters by id, shelf, read state, name, or an exact name-author-ISBN
 * match. Inserts refuse an id that is already live, deletes mark a found book, and page updates
 * also move the read state.
 */
package com.caldalia.diarynotes.db.manager;

import android.text.TextUtils;

import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.util.DaoManager;
import com.caldalia.greendao.diarynotes.BookInfoBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

//书籍数据库操作类
public class BookInfoBeanDbManager extends BaseSyncDbManager<BookInfoBean> {

    private static BookInfoBeanDbManager mInstance;

    /**
     * Binds the base class to the book DAO and its RowVersion column.
     */
    private BookInfoBeanDbManager() {
        super(BookInfoBean.class, DaoManager.getInstance().getSession().getBookInfoBeanDao(), BookInfoBeanDao.Properties.RowVersion);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static BookInfoBeanDbManager getInstance() {
        if (mInstance == null) {
            synchronized (BookInfoBeanDbManager.class) {
                if (mInstance == null) {
                    mInstance = new BookInfoBeanDbManager();
                }
            }
        }
        return mInstance;
    }

    //通过id判断是否有这本书
    public BookInfoBean findBookInfoBeanById(long bookId) {
        BookInfoBeanDao bookInfoBeanDao = daoSession.getBookInfoBeanDao();
        QueryBuilder<BookInfoBean> builder = bookInfoBeanDao.queryBuilder();
        // unique() yields null when no live book has this id.
        return builder.where(BookInfoBeanDao.Properties.OpType.notEq(-1), BookInfoBeanDao.Properties.Id.eq(bookId)).build().unique();
    }


    /**
     * 根据书架Id查找所有的书籍
     */
    public List<BookInfoBean> getBookInfoBeansByShelfId(long shelfId) {
        BookInfoBeanDao bookInfoBeanDao = daoSession.getBookInfoBeanDao();
        QueryBuilder<BookInfoBean> builder = bookInfoBeanDao.queryBuilder();
        return builder.where(BookInfoBeanDao.Properties.OpType.notEq(-1), BookInfoBeanDao.Properties.BookShelfId.eq(shelfId)).build().list();
    }

    //通过书名、作者和isbn判断是否有这本书
    public boolean checkBookInfo(String bookName, String bookAuthor, String bookIsbn) {
        BookInfoBeanDao bookInfoBeanDao = daoSession.getBookInfoBeanDao();
        QueryBuilder<BookInfoBean> builder = bookInfoBeanDao.queryBuilder();
        // Null or empty arguments are compared as the empty string, so they only match rows that
        // store an empty value, not SQL NULL.
        List<BookInfoBean> resultlist2 = builder.where(BookInfoBeanDao.Properties.OpType.notEq(-1), BookInfoBeanDao.Properties.BookName.eq(TextUtils.isEmpty(bookName) ? "" : bookName),
                BookInfoBeanDao.Properties.Author.eq(TextUtils.isEmpty(bookAuthor) ? "" : bookAuthor),
                BookInfoBeanDao.Properties.Isbn.eq(TextUtils.isEmpty(bookIsbn) ? "" : bookIsbn)).build().list();
        return !resultlist2.isEmpty();
    }


    /**
     * 通过id删除书籍
     *
     * @return true 删除成功  false删除失败
     */
    public boolean delBookById(long id) {
        // Returns true even when no live book has this id; false only means an exception was
        // thrown.
        try {
            BookInfoBeanDao bookInfoBeanDao = daoSession.getBookInfoBeanDao();
            QueryBuilder<BookInfoBean> builder = bookInfoBeanDao.queryBuilder();
            BookInfoBean unique = builder.where(BookInfoBeanDao.Properties.OpType.notEq(-1), BookInfoBeanDao.Properties.Id.eq(id)).build().unique();
            if (unique != null) {
                delete(unique);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 插入到数据库中
     *
     * @return false 该书已存在
     */
    public boolean insertBook(BookInfoBean book) {
        // Only live books count here, so a marked-deleted book with the same id is replaced by
        // insertOrReplace and gets opType 0 again.
        if (findBookInfoBeanById(book.getId()) != null) {
            return false;
        }

        insert(book);
        return true;
    }

    /**
     * 获取全部书籍
     */
    public List<BookInfoBean> getAllBooks() {
        BookInfoBeanDao bookDao = daoSession.getBookInfoBeanDao();
        QueryBuilder<BookInfoBean> builder = bookDao.queryBuilder();
        List<BookInfoBean> books = builder.where(BookInfoBeanDao.Properties.OpType.notEq(-1)).build().list();
        return books;
    }

    /**
     * 根据读取状态获取书籍
     */
    public List<BookInfoBean> getBooksByReadState(int readState) {
        BookInfoBeanDao bookDao = daoSession.getBookInfoBeanDao();
        QueryBuilder<BookInfoBean> builder = bookDao.queryBuilder();
        List<BookInfoBean> stateBooks = builder.where(BookInfoBeanDao.Properties.OpType.notEq(-1), BookInfoBeanDao.Properties.ReadState.eq(readState)).build().list();
        return stateBooks;
    }

    public List<BookInfoBean> getBooksByShelfIdAndState(long shelfId, int readState) {
        BookInfoBeanDao bookDao = daoSession.getBookInfoBeanDao();
        QueryBuilder<BookInfoBean> builder = bookDao.queryBuilder();
        List<BookInfoBean> stateBooks = builder.where(BookInfoBeanDao.Properties.OpType.notEq(-1), BookInfoBeanDao.Properties.BookShelfId.eq(shelfId), BookInfoBeanDao.Properties.ReadState.eq(readState)).build().list();
        return stateBooks;
    }

    //根据书籍状态查询书籍，-1 为全部
    public List<BookInfoBean> queryBookListByState(int readState) {
        if (readState == -1) {
            return getAllBooks();
        } else {
            return getBooksByReadState(readState);
        }
    }


    //通过书名去匹配本地数据库中的图书，返回图书详情
    public List<BookInfoBean> queryBookDetailByName(String bookName) {
        BookInfoBeanDao bookDao = daoSession.getBookInfoBeanDao();
        QueryBuilder<BookInfoBean> builder = bookDao.queryBuilder();
        // The pattern matches bookName anywhere in the title; any % or _ inside bookName also acts
        // as a SQL wildcard.
        List<BookInfoBean> bookNames = builder.where(BookInfoBeanDao.Properties.OpType.notEq(-1), BookInfoBeanDao.Properties.BookName.like("%" + bookName + "%")).build().list();
        return bookNames;
    }

    //更新书籍当前页
    public void updateBookByCurPage(long id, int curPage) {
        // An unknown or marked-deleted id leaves everything unchanged.
        BookInfoBean bookInfoBean = findBookInfoBeanById(id);
        if (bookInfoBean != null) {
            bookInfoBean.setCurrentPage(curPage);
            //根据不同的状态更改书籍状态
            if (bookInfoBean.getReadState() == 1 || bookInfoBean.getReadState() == 2 || bookInfoBean.getReadState() == 3) {
                // States 1, 2 and 3 fall back to 0 while curPage is below the total; state 0 and
                // other states keep their value. Example: with 300 pages, state 2 and curPage 120,
                // the state becomes 0.
                if (bookInfoBean.getTotalPages() > curPage) {
                    bookInfoBean.setReadState(0);
                }
            }
            // Reaching exactly the last page sets state 2 whatever the state was; a curPage above
            // the total changes no state.
            if (bookInfoBean.getTotalPages() == curPage) {
                bookInfoBean.setReadState(2);
            }

            // update stamps a new row version, so the page change is picked up as a change.
            update(bookInfoBean);
        }
    }


}
