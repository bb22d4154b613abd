/*
 * Reads and updates the book, shelf, note and reading-record tables through the DB manager
 * singletons and turns the rows into the beans the screens display. Shelf listings are built in
 * two levels: each shelf row is enriched with the cover URLs and the summed note counts of its
 * books, which come from the per-shelf book lists below. Those book lists query the note table
 * once per book. The class keeps no state of its own; every call goes straight to the managers,
 * and `updateBook` also posts a refresh event on EventBus.
 */
package com.caldalia.diarynotes.db.util;

import android.text.TextUtils;

import com.caldalia.diarynotes.bean.book.AllNoteBean;
import com.caldalia.diarynotes.bean.book.AuthorTagBean;
import com.caldalia.diarynotes.bean.book.BookJiaBookBean;
import com.caldalia.diarynotes.bean.book.ReadTimes;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.BookShelfBean;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.db.manager.BookShelfBeanDbManager;
import com.caldalia.diarynotes.db.manager.ReadRecordBeanDbManager;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;
import com.caldalia.diarynotes.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *  功能: 主要数据库的操作
 */

public class BookDBUtils {

    /**
     * Returns the single shared instance; the JVM initialises `LazyHolder` on its first use, so
     * the instance is created lazily and only once, even across threads.
     */
    public static BookDBUtils getInstants() {
        return LazyHolder.INSTANTS;
    }

    private static class LazyHolder {
        static BookDBUtils INSTANTS = new BookDBUtils();
    }

    private BookDBUtils() {
    }

    // 表示在阅读,想读,弃读中使用
    public static final int VIEW_BOOK_READING = 0;
    public static final int VIEW_BOOK_WANT_READ = 1;
    public static final int VIEW_BOOK_ALREADY_READ = 2;
    public static final int VIEW_BOOK_ABANDON_READ = 3;
    public static final int VIEW_BOOK_BOOK_LIST = 4;

    /**
     * 得到图书的详细信息
     */
    public BookInfoBean queryBookDetail(long bookId) {
        // Never returns null: an unknown id yields a fresh empty `BookInfoBean`, so callers must
        // tell "not found" apart by its empty fields.
        BookInfoBean bookInfoBean = BookInfoBeanDbManager.getInstance().findBookInfoBeanById(bookId);
        if (bookInfoBean == null) {
            return new BookInfoBean();
        }
        return bookInfoBean;
    }

    /**
     * 得到所有的笔记信息
     */
    public List<AllNoteBean> getNoteListBean() {
        // Collects each distinct book id in the order its first note appears; for example, notes
        // on books 7, 3, 7 give [7, 3] and so two result entries. `contains` scans the list, so
        // the cost grows with notes times books.
        List<Long> bookIdList = new ArrayList<>();
        List<AllNoteBean> allNoteBeanList = new ArrayList<>();
        List<RecordNoteBean> recordNoteBeanList = RecordNoteBeanDbManager.getInstance().getAllRecordNotes();
        for(RecordNoteBean mRecordNoteBean : recordNoteBeanList){
            if(!bookIdList.contains(mRecordNoteBean.getBookId())){
                bookIdList.add(mRecordNoteBean.getBookId());
            }
        }

        // Notes whose book row no longer exists are dropped here rather than producing an entry
        // with empty book data.
        for(Long mId : bookIdList){
            BookInfoBean bookInfoBean = BookInfoBeanDbManager.getInstance().findBookInfoBeanById(mId);
            if(bookInfoBean == null){
                continue;
            }
            AllNoteBean allNoteBean = new AllNoteBean();
            allNoteBean.setBookId(mId);
            allNoteBean.setBookName(bookInfoBean.getBookName());
            allNoteBean.setCoverUrl(bookInfoBean.getCoverUrl());
            allNoteBean.setAuthor(bookInfoBean.getAuthor());
            allNoteBean.setProgressType(bookInfoBean.getProgressType());
            allNoteBean.setTotalPage(bookInfoBean.getTotalPages());
            // The count comes from a separate query per book, not from the notes gathered above.
            allNoteBean.setNoteCount(RecordNoteBeanDbManager.getInstance().getNoteCount(mId));
            allNoteBeanList.add(allNoteBean);
        }
        return allNoteBeanList;
    }


    /**
     * 得到书架的信息
     */
    public List<BookShelfBean> getBookJiaListByReadState(int mReadState) {
        // Mutates and returns the shelf beans from the manager; each one gets only the covers of
        // its books in the given read state, and a note total summed over those books.
        List<BookShelfBean> mAllBookJiaBeanList = BookShelfBeanDbManager.getInstance().getAllBookShelfBeans();
        for (BookShelfBean bookJiaBean : mAllBookJiaBeanList) {
            long bookJiaBeanId = bookJiaBean.getId();
            int recordNoteNum = 0 ;
            List<String> coverUrlList = new ArrayList<>();
            // A shelf id of 0 is never queried, so such a shelf gets an empty cover list and a
            // note total of 0.
            if (bookJiaBeanId != 0L) {
                List<BookJiaBookBean> concernedBookJiaBookBeanList = getBookJiaBookListByIdAndReadState(bookJiaBeanId, mReadState);
                if (!concernedBookJiaBookBeanList.isEmpty()) {
                    for (BookJiaBookBean jiaBookBean : concernedBookJiaBookBeanList) {
                        coverUrlList.add(jiaBookBean.getCoverUrl());
                        // Example: two matching books with 2 and 5 notes give the shelf a total of
                        // 7.
                        recordNoteNum = recordNoteNum + jiaBookBean.recordNoteNum;
                    }
                }
            }
            // Both fields are always overwritten, so values left over from an earlier call with
            // another read state do not remain.
            bookJiaBean.setCoverUrlList(coverUrlList);
            bookJiaBean.recordNoteNum = recordNoteNum ;
        }
        return mAllBookJiaBeanList;
    }

    /**
     * 得到书架的信息
     */
    public List<BookShelfBean> getBookJiaList() {
        // Same enrichment as the read-state version, but over every book on each shelf regardless
        // of read state.
        List<BookShelfBean> mAllBookJiaBeanList = BookShelfBeanDbManager.getInstance().getAllBookShelfBeans();
        for (BookShelfBean bookJiaBean : mAllBookJiaBeanList) {
            long bookJiaBeanId = bookJiaBean.getId();
            int recordNoteNum = 0 ;
            List<String> coverUrlList = new ArrayList<>();
            if (bookJiaBeanId != 0L) {
                List<BookJiaBookBean> concernedBookJiaBookBeanList = getBookJiaBookListById(bookJiaBeanId);
                if (!concernedBookJiaBookBeanList.isEmpty()) {
                    for (BookJiaBookBean jiaBookBean : concernedBookJiaBookBeanList) {
                        coverUrlList.add(jiaBookBean.getCoverUrl());
                        recordNoteNum = recordNoteNum + jiaBookBean.recordNoteNum;
                    }
                }
            }
            bookJiaBean.setCoverUrlList(coverUrlList);
            bookJiaBean.recordNoteNum = recordNoteNum ;
        }
        return mAllBookJiaBeanList;
    }

    /**
     * 得到当前书架所有的图书信息分状态得到
     */
    public List<BookJiaBookBean> getBookJiaBookListByIdAndReadState(long id, int mReadState) {
        // A null result from the manager becomes an empty list, so shelf callers can iterate
        // without a null check.
        List<BookInfoBean> concernedBookInfoBeanList = BookInfoBeanDbManager.getInstance().getBooksByShelfIdAndState(id,mReadState);
        if(concernedBookInfoBeanList != null){
            List<BookJiaBookBean> bookJiaBookBeanList = new ArrayList<>();
            for (int i = 0; i < concernedBookInfoBeanList.size(); i++) {
                BookInfoBean bookInfoBean = concernedBookInfoBeanList.get(i);
                int noteCount = RecordNoteBeanDbManager.getInstance().getNoteCount(bookInfoBean.getId());
                // The note count is also written back onto the fetched `BookInfoBean`; only the
                // in-memory object changes, nothing is saved.
                bookInfoBean.recordNoteNum = noteCount ;
                BookJiaBookBean bookJiaBookBean = new BookJiaBookBean();
                // Both `id` and `bookId` carry the book's own id, so either can be used to open
                // the book.
                bookJiaBookBean.setId(bookInfoBean.getId());
                bookJiaBookBean.setBookId(bookInfoBean.getId());
                bookJiaBookBean.setBookName(bookInfoBean.getBookName());
                bookJiaBookBean.setCoverUrl(bookInfoBean.getCoverUrl());
                bookJiaBookBean.recordNoteNum = bookInfoBean.recordNoteNum ;
                bookJiaBookBeanList.add(bookJiaBookBean);
            }
            return bookJiaBookBeanList;
        }else{
            return new ArrayList<>();
        }
    }


    /**
     * 得到当前书架所有的图书信息
     */
    public List<BookJiaBookBean> getBookJiaBookListById(long id) {
        // Same mapping as the read-state variant, over all books whose shelf id matches.
        List<BookInfoBean> concernedBookInfoBeanList = BookInfoBeanDbManager.getInstance().getBookInfoBeansByShelfId(id);
        if(concernedBookInfoBeanList != null){
            List<BookJiaBookBean> bookJiaBookBeanList = new ArrayList<>();
            for (int i = 0; i < concernedBookInfoBeanList.size(); i++) {
                BookInfoBean bookInfoBean = concernedBookInfoBeanList.get(i);

                int noteCount = RecordNoteBeanDbManager.getInstance().getNoteCount(bookInfoBean.getId());
                bookInfoBean.recordNoteNum = noteCount ;
                BookJiaBookBean bookJiaBookBean = new BookJiaBookBean();
                bookJiaBookBean.setId(bookInfoBean.getId());
                bookJiaBookBean.setBookId(bookInfoBean.getId());
                bookJiaBookBean.setBookName(bookInfoBean.getBookName());
                bookJiaBookBean.setCoverUrl(bookInfoBean.getCoverUrl());
                bookJiaBookBean.recordNoteNum = bookInfoBean.recordNoteNum ;
                bookJiaBookBeanList.add(bookJiaBookBean);
            }
            return bookJiaBookBeanList;
        }else{
            return new ArrayList<>();
        }
    }

    /**
     * 删除阅读记录
     */
    public void deleteReadTimes(ReadTimes.DetailBean detailBean) {
        // Only the record id is used; the rest of `detailBean` is ignored.
        ReadRecordBeanDbManager.getInstance().deleteById(detailBean.getId());
    }


    /**
     * 分类中选择书架
     */
    public void updateBookJiaByBookInfo(long bookShelfId, ArrayList<Long> idList) {
        if(idList.isEmpty()){
            return;
        }
        // Moves each listed book onto the shelf by rewriting its shelf id; ids with no book row
        // are skipped. Only book rows are written; the shelf's stored book count is not touched
        // here.
        for(Long bookId : idList){
            BookInfoBean bookInfoBean = BookInfoBeanDbManager.getInstance().findBookInfoBeanById(bookId);
            if(bookInfoBean != null){
                bookInfoBean.setBookShelfId(bookShelfId);
                BookInfoBeanDbManager.getInstance().update(bookInfoBean);
            }
        }
    }

    /**
     * 将书籍从书架移除
     */
    public boolean delBookInfoJia(long bookJiaBeanId, long bookJiaBookId) {
        try {
            // Detaches the book by setting its shelf id to 0, the value the shelf listings treat
            // as "no shelf", and stamps the update time.
            BookInfoBean bookInfoBean = BookInfoBeanDbManager.getInstance().findBookInfoBeanById(bookJiaBookId);
            if(bookInfoBean != null){
                bookInfoBean.setBookShelfId(0L);
                bookInfoBean.setUpdateDate(TimeUtils.getInstance().getStrTime(""+System.currentTimeMillis()));
                BookInfoBeanDbManager.getInstance().update(bookInfoBean);
            }

            BookShelfBean bookShelfBean = BookShelfBeanDbManager.getInstance().getShelfBeanById(bookJiaBeanId);
            if(bookShelfBean != null){
                // The shelf's count is lowered by one whether or not the book row above was found.
                bookShelfBean.setBookNum(bookShelfBean.getBookNum() - 1);
                bookShelfBean.setUpdateDate(TimeUtils.getInstance().getStrTime(""+System.currentTimeMillis()));
                BookShelfBeanDbManager.getInstance().update(bookShelfBean);
            }
            // Returns true even when neither row exists; false is returned only when one of the
            // steps throws.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 得到图书的详细信息
     */
    public AuthorTagBean queryBookDetailAll(String name) {
        // Returns null when there are no books at all, but an object with an empty data list when
        // books exist and none has the requested field.
        List<BookInfoBean> allBookInfoBeanList = BookInfoBeanDbManager.getInstance().getAllBooks();
        if(allBookInfoBeanList.isEmpty()){
            return null;
        }
        AuthorTagBean authorTagBean = new AuthorTagBean();
        List<AuthorTagBean.DataBean> dataBeanList = new ArrayList<>();
        for (int i = 0; i < allBookInfoBeanList.size(); i++) {
            BookInfoBean bookInfoBean = allBookInfoBeanList.get(i);
            AuthorTagBean.DataBean dataBean = new AuthorTagBean.DataBean();
            dataBean.setId(bookInfoBean.getId());
            // `name` picks the field: "author" or "publish"; any other value adds nothing. Books
            // with an empty value for that field are left out, and repeated names stay repeated,
            // one entry per book.
            if("author".equals(name)){
                if(!TextUtils.isEmpty(bookInfoBean.getAuthor())){
                    dataBean.setName(bookInfoBean.getAuthor());
                    dataBeanList.add(dataBean);
                }
            }else if("publish".equals(name)){
                if(!TextUtils.isEmpty(bookInfoBean.getPublisher())){
                    dataBean.setName(bookInfoBean.getPublisher());
                    dataBeanList.add(dataBean);
                }
            }
        }

        // The stamp is taken when the list is built, not from any book row.
        authorTagBean.setTime_stamp(TimeUtils.getInstance().getStrTime(System.currentTimeMillis()));
        authorTagBean.setData(dataBeanList);

        return authorTagBean;
    }

    /**
     * 得到图书的详细信息
     */
    public AuthorTagBean queryBookDetailByReadStatus(int readState, String name) {
        // Same building as `queryBookDetailAll`, limited to books in the given read state; null
        // again means the state has no books.
        List<BookInfoBean> allBookInfoBeanList = BookInfoBeanDbManager.getInstance().getBooksByReadState(readState);
        if(allBookInfoBeanList.isEmpty()){
            return null;
        }
        AuthorTagBean authorTagBean = new AuthorTagBean();
        List<AuthorTagBean.DataBean> dataBeanList = new ArrayList<>();
        for (int i = 0; i < allBookInfoBeanList.size(); i++) {
            BookInfoBean bookInfoBean = allBookInfoBeanList.get(i);
            AuthorTagBean.DataBean dataBean = new AuthorTagBean.DataBean();
            dataBean.setId(bookInfoBean.getId());
            if("author".equals(name)){
                if(!TextUtils.isEmpty(bookInfoBean.getAuthor())){
                    dataBean.setName(bookInfoBean.getAuthor());
                    dataBeanList.add(dataBean);
                }
            }else if("publish".equals(name)){
                if(!TextUtils.isEmpty(bookInfoBean.getPublisher())){
                    dataBean.setName(bookInfoBean.getPublisher());
                    dataBeanList.add(dataBean);
                }
            }
        }

        authorTagBean.setTime_stamp(TimeUtils.getInstance().getStrTime(System.currentTimeMillis()));
        authorTagBean.setData(dataBeanList);

        return authorTagBean;
    }

    /**
     * 判断是否超过图书的限制
     */
    public boolean checkBookNumLimit() {
        // Example: with 19 books this returns false; adding a 20th makes it return true.
        int bookNum = BookInfoBeanDbManager.getInstance().getAllBooks().size();
        if(bookNum >= 20){
            return true;
        }
        return false;
    }

    /**
     *  编辑图书
     */
    public void updateBook(BookInfoBean bookInfoBean){
        if(bookInfoBean != null){
            BookInfoBeanDbManager.getInstance().update(bookInfoBean);
        }
        // The refresh event is posted even when `bookInfoBean` is null and nothing was saved.
        EventBus.getDefault().post("刷新图书信息");
    }

}
