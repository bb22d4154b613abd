/*
 * Serializable share payload: a time_stamp string and one DataBean describing a book's reading
 * summary, with name, author, cover, notes count, book-type and progress-type codes, start,
 * current and total progress, read times and days, read start and end strings, a read status and a
 * score. Neither class declares a serialVersionUID, so Java derives one from each class's shape,
 * and adding or removing a field changes it. Some DataBean values are private behind accessors
 * while others are public fields, so callers can reach them either way.
 */
package com.caldalia.diarynotes.bean.book;

import java.io.Serializable;

public class ShareBookBean implements Serializable {
    /**
     * Both fields are public as well as having accessors, so callers may read or write them
     * directly.
     */
    public String time_stamp;
    public DataBean data;

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }

    /**
     * Returns the data field; the getter and setter are named for DataBean while the field itself
     * is named data.
     */
    public DataBean getDataBean() {
        return data;
    }

    public void setDataBean(DataBean dataBean) {
        this.data = dataBean;
    }

    /**
     * Static nested and Serializable, so it serializes along with ShareBookBean and can also be
     * built on its own.
     */
    public static class DataBean implements Serializable {
        /**
         * id, the read dates, read_status and score are private and reached only through
         * accessors; the other fields are public.
         */
        private long id;
        private String read_start;
        private String read_end;
        public String book_name;
        public String book_author;
        public String book_cover;
        public int notes_number;
        public int books_type;//书籍类型 -1手动添加书籍，0电子书，1纸质书
        public int total_progress;//总进度
        /**
         * Mixing these doubles with the int total_progress promotes the int to double, e.g. 30.0 /
         * 120 gives 0.25 with no integer truncation.
         */
        public double start_progress;//开始进度
        public double current_progress;//当前进度
        public int progress_type;//进度类型0表示页，1表示章节，2表示百分比
        public int total_read_times;//总阅读次数
        public int total_read_days;//阅读天数

        /**
         * No codes are documented for read_status; it stays 0 until set.
         */
        private int read_status;
        private int score;//评分

        public int getRead_status() {
            return read_status;
        }

        public void setRead_status(int read_status) {
            this.read_status = read_status;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getRead_start() {
            return read_start;
        }

        public void setRead_start(String read_start) {
            this.read_start = read_start;
        }

        public String getRead_end() {
            return read_end;
        }

        public void setRead_end(String read_end) {
            this.read_end = read_end;
        }

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public String getBook_author() {
            return book_author;
        }

        public void setBook_author(String book_author) {
            this.book_author = book_author;
        }

        public String getBook_cover() {
            return book_cover;
        }

        public void setBook_cover(String book_cover) {
            this.book_cover = book_cover;
        }

        public int getNotes_number() {
            return notes_number;
        }

        public void setNotes_number(int notes_number) {
            this.notes_number = notes_number;
        }

        public int getBooks_type() {
            return books_type;
        }

        public void setBooks_type(int books_type) {
            this.books_type = books_type;
        }

        public int getTotal_progress() {
            return total_progress;
        }

        public void setTotal_progress(int total_progress) {
            this.total_progress = total_progress;
        }

        public double getStart_progress() {
            return start_progress;
        }

        public void setStart_progress(double start_progress) {
            this.start_progress = start_progress;
        }

        public double getCurrent_progress() {
            return current_progress;
        }

        public void setCurrent_progress(double current_progress) {
            this.current_progress = current_progress;
        }

        public int getProgress_type() {
            return progress_type;
        }

        public void setProgress_type(int progress_type) {
            this.progress_type = progress_type;
        }

        public int getTotal_read_times() {
            return total_read_times;
        }

        public void setTotal_read_times(int total_read_times) {
            this.total_read_times = total_read_times;
        }

        public int getTotal_read_days() {
            return total_read_days;
        }

        public void setTotal_read_days(int total_read_days) {
            this.total_read_days = total_read_days;
        }
    }
}
