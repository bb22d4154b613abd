/*
 * Note queries over RecordNoteBean through the shared daoSession, served by one lazily created
 * instance. Each method builds a greenDAO query that leaves out notes whose OpType is -1. The
 * query then filters by book, id, excerpt text or creation-date range and returns a list, a count
 * or a single note.
 */
package com.caldalia.diarynotes.db.manager;

import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.db.util.DaoManager;
import com.caldalia.diarynotes.utils.StringUtil;
import com.caldalia.greendao.diarynotes.RecordNoteBeanDao;

import java.util.List;

import static com.caldalia.greendao.diarynotes.RecordNoteBeanDao.Properties.OpType;

public class RecordNoteBeanDbManager extends BaseSyncDbManager<RecordNoteBean> {

    /**
     * Set on the first getInstance call; the second null check inside the lock stops a waiting
     * thread from creating another manager.
     */
    private static RecordNoteBeanDbManager mInstance = null;

    public RecordNoteBeanDbManager() {
        super(RecordNoteBean.class, DaoManager.getInstance().getSession().getRecordNoteBeanDao(),RecordNoteBeanDao.Properties.RowVersion);
    }
    public static RecordNoteBeanDbManager getInstance() {
        if (mInstance == null) {
            synchronized (RecordNoteBeanDbManager.class) {
                if (mInstance == null) {
                    mInstance = new RecordNoteBeanDbManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取所有的笔记记录
     * @return
     */
    public List<RecordNoteBean> getAllRecordNotes() {
        return daoSession.getRecordNoteBeanDao().queryBuilder()
                .where( OpType.notEq(-1))
                .build()
                .list();
    }

    /**
     * 根据书籍id获取对应的笔记记录
     *
     * @param bookId
     * @return
     */
    public List<RecordNoteBean> getNoteListBean(long bookId) {
        // No ordering is set, so the list comes back in whatever order the database returns.
        return daoSession.getRecordNoteBeanDao().queryBuilder()
                .where(OpType.notEq(-1)
                        , RecordNoteBeanDao.Properties.BookId.eq(bookId))
                .build()
                .list();
    }

    /**
     * 获取书籍笔记集合
     * @param bookId
     * @param desc true为降序（即创建时间由近及远）
     * @return
     */
    public List<RecordNoteBean> getNoteListBean(long bookId, boolean desc) {
        // desc true sorts by CreateDate newest first, false oldest first; the two queries are
        // otherwise the same.
        if (desc) {
            return daoSession.getRecordNoteBeanDao().queryBuilder()
                    .where(OpType.notEq(-1)
                            , RecordNoteBeanDao.Properties.BookId.eq(bookId))
                    .orderDesc(RecordNoteBeanDao.Properties.CreateDate)
                    .build()
                    .list();
        } else {
            return daoSession.getRecordNoteBeanDao().queryBuilder()
                    .where(OpType.notEq(-1)
                            , RecordNoteBeanDao.Properties.BookId.eq(bookId))
                    .orderAsc(RecordNoteBeanDao.Properties.CreateDate)
                    .build()
                    .list();
        }
    }

    /**
     * 将数字形式定义的页码转化为小数进行排序
     *
     * @param bookId 书籍id
     * @return
     */
    public List<RecordNoteBean> getNoteOrderByPage(long bookId) {
        // Casting page to a number makes the order numeric: as text "10" sorts before "9", while
        // after the cast 9 comes before 10.
        String column = "cast(page as decimal)";
        return daoSession.getRecordNoteBeanDao().queryBuilder()
                .where(OpType.notEq(-1)
                        , RecordNoteBeanDao.Properties.BookId.eq(bookId))
                .orderRaw(column)
                .build()
                .list();
    }

    /**
     * 获得指定时间范围内新增的笔记条数
     *
     * @param start_year
     * @param start_month
     * @param start_day
     * @param end_year
     * @param end_month
     * @param end_day
     * @return
     */
    public long countBookNote(int start_year, int start_month, int start_day, int end_year, int end_month, int end_day) {

        // Both CreateDate bounds are inclusive and compared with the strings from makeDateString.
        return daoSession.getRecordNoteBeanDao().queryBuilder()
                        .where(OpType.notEq(-1)
                                , RecordNoteBeanDao.Properties.CreateDate.ge(StringUtil.makeDateString(start_year, start_month, start_day))
                                , RecordNoteBeanDao.Properties.CreateDate.le(StringUtil.makeDateString(end_year, end_month, end_day)))
                        .count();
    }

    /**
     * 获取书籍笔记个数
     * @param bookId
     * @return
     */
    public int getNoteCount(long bookId) {
        // count() returns a long, narrowed to int here.
        return (int)daoSession.getRecordNoteBeanDao().queryBuilder()
               .where(OpType.notEq(-1)
                       , RecordNoteBeanDao.Properties.BookId.eq(bookId))
               .count();
    }

    public RecordNoteBean getRecordNoteById(long id) {
        List<RecordNoteBean> noteBeans = daoSession.getRecordNoteBeanDao().queryBuilder()
                .where(OpType.notEq(-1)
                        , RecordNoteBeanDao.Properties.Id.eq(id))
                .build()
                .list();
        // Never returns null: with no match a new empty RecordNoteBean comes back, so callers must
        // check its fields instead. If several rows matched, the first is used.
        if (null != noteBeans && !noteBeans.isEmpty()) return noteBeans.get(0);
        else return new RecordNoteBean();
    }
    public List<RecordNoteBean> getNoteByExcerpt(String excerpt) {
        return daoSession.getRecordNoteBeanDao().queryBuilder()
                .where(OpType.notEq(-1),
                        RecordNoteBeanDao.Properties.Excerpt.like("%"+excerpt+"%"))
                .build()
                .list();
    }

    /**
     * 笔记的总条数
     * @return
     */
    public long countBookNote() {
        // Counts notes across all books, leaving out only those with OpType -1.
        return daoSession.getRecordNoteBeanDao().queryBuilder()
                .where(OpType.notEq(-1))
                .count();
    }

}
