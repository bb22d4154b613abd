/*
 * Reading-record queries over the ReadRecord table, served by one lazily created shared instance
 * that uses the inherited daoSession. Simple lookups and counts go through greenDAO query
 * builders. The per-book, per-day and per-month totals build raw SQL strings, run them with
 * rawQuery, copy each cursor row into a ReadRecordBean or RecordAccumulate and then close the
 * cursor. Every query, builder or raw, leaves out rows whose OpType is -1. The date-based queries
 * compare the stored date text, or a leading substring of it, against strings from
 * StringUtil.makeDateString.
 */
package com.caldalia.diarynotes.db.manager;

import android.database.Cursor;

import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.ReadRecordBean;
import com.caldalia.diarynotes.db.util.DaoManager;
import com.caldalia.diarynotes.result.RecordAccumulate;
import com.caldalia.diarynotes.utils.StringUtil;
import com.caldalia.greendao.diarynotes.BookInfoBeanDao;
import com.caldalia.greendao.diarynotes.ReadRecordBeanDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import static com.caldalia.greendao.diarynotes.ReadRecordBeanDao.Properties.BookId;
import static com.caldalia.greendao.diarynotes.ReadRecordBeanDao.Properties.Date;
import static com.caldalia.greendao.diarynotes.ReadRecordBeanDao.Properties.OpType;

public class ReadRecordBeanDbManager extends BaseSyncDbManager<ReadRecordBean> {
    /**
     * Filled on the first getInstance call; the second null check inside the class lock stops a
     * thread that waited on the lock from building another manager.
     */
    private static ReadRecordBeanDbManager mInstance = null;

    public ReadRecordBeanDbManager() {
        super(ReadRecordBean.class, DaoManager.getInstance().getSession().getReadRecordBeanDao(), ReadRecordBeanDao.Properties.RowVersion);
    }

    public static ReadRecordBeanDbManager getInstance() {
        if (mInstance == null) {
            synchronized (ReadRecordBeanDbManager.class) {
                if (mInstance == null) {
                    mInstance = new ReadRecordBeanDbManager();
                }
            }
        }
        return mInstance;
    }

    public void deleteById(long id) {
        try {
            // unique() gives null when nothing matches and throws when more than one row matches.
            // That exception, like any other here, is caught and only printed, so the caller gets
            // no sign of failure; a record whose OpType is already -1 is not found and is left
            // alone.
            ReadRecordBean record = daoSession.getReadRecordBeanDao().queryBuilder()
                    .where(OpType.notEq(-1), ReadRecordBeanDao.Properties.Id.eq(id))
                    .build()
                    .unique();
            if (record != null) {
                delete(record);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过bookId查询阅读记录记录
     *
     * @param bookId 书籍id
     * @return
     */
    public List<ReadRecordBean> queryReadRecord(long bookId) {
        // Sorted by Date ascending, so the earliest record of the book comes first.
        return daoSession.getReadRecordBeanDao().queryBuilder()
                .where(OpType.notEq(-1), BookId.eq(bookId))
                .orderAsc(Date)
                .build()
                .list();
    }

    /**
     * 获取书籍阅读总次数
     *
     * @param bookId
     * @return
     */
    public int getReadRecordCount(long bookId) {
        // greenDAO's count() returns a long, which is narrowed to int here.
        return (int) daoSession.getReadRecordBeanDao().queryBuilder()
                .where(OpType.notEq(-1), BookId.eq(bookId))
                .count();
    }

    /**
     * 获取读完的书籍的个数
     */
    public long countReadedBook() {
        QueryBuilder<ReadRecordBean> bookQueryBuilder = daoSession.getReadRecordBeanDao().queryBuilder()
                .where((OpType.notEq(-1)));
        // The join on BookId keeps only records whose book row is not OpType -1 and has ReadState
        // 2.
        bookQueryBuilder.join(BookId, BookInfoBean.class)
                .where(BookInfoBeanDao.Properties.OpType.notEq(-1), BookInfoBeanDao.Properties.ReadState.eq(2));
        // tem holds the previous row's book id and count rises each time it changes.
        long tem = 0L;
        int count = 0;
        ArrayList<ReadRecordBean> lists = new ArrayList<>();
        // Sorting by BookId puts records of one book next to each other, so each id change is a
        // new book: ids 3,3,5,7,7 change at 3, 5 and 7, giving count 3.
        lists.addAll(bookQueryBuilder.orderAsc(BookId).list());
        for (ReadRecordBean list : lists) {
            if (tem != (list.getBookId())) {
                count++;
                tem = list.getBookId();
            }
        }
        return count;
    }

    /**
     * 获取指定范围内读完的书籍的个数
     * @param start_year
     * @param start_month
     * @param start_day
     * @param end_year
     * @param end_month
     * @param end_day
     * @return
     */
    public long countReadedBook(int start_year, int start_month, int start_day, int end_year, int end_month, int end_day) {
        // Same distinct-book count as the no-argument version, limited to records whose Date text
        // lies between the two date strings, both ends included.
        QueryBuilder<ReadRecordBean> bookQueryBuilder = daoSession.getReadRecordBeanDao().queryBuilder()
                .where(
                        OpType.notEq(-1),
                        ReadRecordBeanDao.Properties.Date.ge(StringUtil.makeDateString(start_year,start_month,start_day)),
                        ReadRecordBeanDao.Properties.Date.le(StringUtil.makeDateString(end_year,end_month,end_day))
                        );
        bookQueryBuilder.join(BookId, BookInfoBean.class)
                .where(BookInfoBeanDao.Properties.OpType.notEq(-1), BookInfoBeanDao.Properties.ReadState.eq(2));
        long tem = 0L;
        int count = 0;
        ArrayList<ReadRecordBean> lists = new ArrayList<>();
        lists.addAll(bookQueryBuilder.orderAsc(BookId).list());
        for (ReadRecordBean list : lists) {
            if (tem != (list.getBookId())) {
                count++;
                tem = list.getBookId();
            }
        }
        return count;
    }

    /**
     * 获取指定时间范围内阅读了多少本书(不包括已删除的记录)
     * @param start_year
     * @param start_month
     * @param start_day
     * @param end_year
     * @param end_month
     * @param end_day
     */
    public long countReadBook(int start_year, int start_month, int start_day, int end_year, int end_month, int end_day) {
        // GROUP BY bookId turns the records into one row per book, so the rows read equal the
        // distinct books: records for books 2,2,4,9,9 give three rows.
        String condition = " group by " + BookId.columnName;
        // Only the first ten characters of the stored date are compared with the two bound
        // strings, and both bounds are inclusive.
        String where = " where substr(date,1,10)>=? and substr(date,1,10)<=? and "+ OpType.columnName +"!=-1";
        String sql = "select " + BookId.columnName + " from ReadRecord" + where + condition;
        ArrayList<Long> bookIds = new ArrayList<>();
        Cursor cursor = daoSession.getDatabase().rawQuery(sql,new String[]{StringUtil.makeDateString(start_year,start_month,start_day),StringUtil.makeDateString(end_year,end_month,end_day)});
        // The ids are collected only so that the list size can be returned.
        while (cursor.moveToNext()) {
            long bookId = cursor.getLong(0);
            bookIds.add(bookId);
        }
        cursor.close();
        return bookIds.size();
    }

    /**
     * 获取总共阅读了多少本书
     */
    public long countReadBook() {
        // Same grouping without a date filter; there are no placeholders, so rawQuery gets null
        // arguments.
        String condition = " group by " + BookId.columnName;
        String where = " where "+ OpType.columnName +"!=-1";
        String sql = "select " + BookId.columnName + " from ReadRecord" + where + condition;
        ArrayList<Long> bookIds = new ArrayList<>();
        Cursor cursor = daoSession.getDatabase().rawQuery(sql,null);
        while (cursor.moveToNext()) {
            long bookId = cursor.getLong(0);
            bookIds.add(bookId);
        }
        cursor.close();
        return bookIds.size();
    }

    /**
     * 查询当月阅读的总时间(分钟)
     * @param year
     * @param month
     * @return
     */
    public RecordAccumulate getMonthAccumulation(int year, int month) {
        // SUM with no GROUP BY always yields exactly one row, so the loop below assigns
        // totalMinutes once.
        String sum = " sum(" + ReadRecordBeanDao.Properties.Minute.columnName + ") as totalMinites";
        // substr(date,1,7) takes the first seven characters of the date and matches them against
        // makeDateString(year, month).
        String where = " where substr(date,1,7)=? and "+ OpType.columnName +"!=-1";
        RecordAccumulate accumulate = new RecordAccumulate();
        String sql = "select" + sum + " from ReadRecord" + where;
        Cursor cursor = daoSession.getDatabase().rawQuery(sql,new String[]{StringUtil.makeDateString(year,month)});
        while (cursor.moveToNext()) {
            int totalInteger = cursor.getInt(0);
            accumulate.totalMinutes = totalInteger;
        }
        cursor.close();
        return accumulate;
    }

    /**
     * 分组按照每天统计阅读时长/分钟
     *
     * @param start_year
     * @param start_month
     * @param start_day
     * @param end_year
     * @param end_month
     * @param end_day
     * @return
     */
    public ArrayList<RecordAccumulate> getWeekDayAccumulation(int start_year, int start_month, int start_day, int end_year, int end_month, int end_day) {
        String where = " where substr(date,1,10)>=? and substr(date,1,10)<=? and "+ OpType.columnName +"!=-1";
        String sum = " sum(" + ReadRecordBeanDao.Properties.Minute.columnName + ") as totalMinites";
        sum = sum + ",substr(date,1,10)";
        ArrayList<RecordAccumulate> accumulates = new ArrayList<>();
        // Grouping and sorting by the ten-character date prefix gives one entry per day that has
        // records, oldest first, and days with no records are absent. Two records on one day with
        // 20 and 15 minutes give a single entry with totalMinutes 35.
        String sql = "select" + sum + " from ReadRecord" + where + " group by substr(date,1,10) order by substr(date,1,10)" + " asc";
        Cursor cursor = daoSession.getDatabase().rawQuery(sql, new String[]{StringUtil.makeDateString(start_year, start_month, start_day), StringUtil.makeDateString(end_year, end_month, end_day)});
        while (cursor.moveToNext()) {
            // Column 0 is the minute sum and column 1 the date prefix, in select order.
            int totalInteger = cursor.getInt(0);
            String date = cursor.getString(1);
            RecordAccumulate recordAccumulate = new RecordAccumulate();
            recordAccumulate.totalMinutes = totalInteger;
            recordAccumulate.date = date;
            accumulates.add(recordAccumulate);
        }
        cursor.close();
        return accumulates;
    }


    /**
     * 获得特定一年内的阅读时长信息
     * @param year
     * @return
     */
    public List<RecordAccumulate> getAllRecordAccumulateGroupByDay(int year) {
        // The first four characters of the date are compared with String.valueOf(year), so 2021
        // matches dates whose text begins with "2021".
        String where = " where substr(date,1,4)=? and "+ OpType.columnName +"!=-1";
        String sql = "select  " + "sum(minute) as totalMinutes" + ",substr(date,1,10) from ReadRecord" + where + " group by substr(date,1,10) order by substr(date,1,10)" + " asc";
        ArrayList<RecordAccumulate> accums = new ArrayList<>();
        Cursor cursor = daoSession.getDatabase().rawQuery(sql, new String[]{String.valueOf(year)});
        while (cursor.moveToNext()) {
            int totalMinutes = cursor.getInt(0);
            String date = cursor.getString(1);
            RecordAccumulate accum = new RecordAccumulate();
            accum.totalMinutes = totalMinutes;
            accum.date = date;
            accums.add(accum);
        }
        cursor.close();
        return accums;
    }

    /**
     * Per-day totals over all years, built like the yearly version but without a placeholder, so
     * null is passed as the arguments.
     */
    public List<RecordAccumulate> getAllRecordAccumulateGroupByDay() {
        String where = " where "+ OpType.columnName +"!=-1";
        String sql = "select  " + "sum(minute) as totalMinutes" + ",substr(date,1,10) from ReadRecord" + where + " group by substr(date,1,10) order by substr(date,1,10)" + " asc";
        ArrayList<RecordAccumulate> accums = new ArrayList<>();
        Cursor cursor = daoSession.getDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            int totalMinutes = cursor.getInt(0);
            String date = cursor.getString(1);
            RecordAccumulate accum = new RecordAccumulate();
            accum.totalMinutes = totalMinutes;
            accum.date = date;
            accums.add(accum);
        }
        cursor.close();
        return accums;
    }

    /**
     * 通过日期分组查询阅读时长
     *
     * @param bookId
     * @return
     */
    public List<ReadRecordBean> queryReadRecordByGroupp(long bookId) {
        String where = " where bookId=? and " + OpType.columnName +"!=-1";
        // Each row holds the day's minute sum, page sum and ten-character date prefix, read below
        // in that column order.
        String sql = "select  " + "sum(minute) as totalMinites , sum(pages) as totalPages , substr(date,1,10)" + " from ReadRecord" + where + " group by substr(date,1,10) order by substr(date,1,10)" + " asc";
        ArrayList<ReadRecordBean> readRecords = new ArrayList<>();
        Cursor cursor = daoSession.getDatabase().rawQuery(sql, new String[]{String.valueOf(bookId)});
        while (cursor.moveToNext()) {
            int minutes = cursor.getInt(0);
            int pages = cursor.getInt(1);
            String date = cursor.getString(2);
            // New beans are built in memory as per-day summaries for the book; they are not loaded
            // from the table, so only bookId, minute, pages and date are set.
            ReadRecordBean record = new ReadRecordBean();
            record.setBookId(bookId);
            record.setMinute(minutes);
            record.setPages(pages);
            record.setDate(date);
            readRecords.add(record);
        }
        cursor.close();
        return readRecords;
    }
}
