/*
 * Holds a book's reading totals: word count, read and note counts, read times, read days, a
 * progress value, and two date strings. It also carries a list of DetailBean entries, each with an
 * id, a read-times count, a start-time string, start, end and read progress values, a
 * progress-type code and a read number. Every value is plain data behind getters and setters, with
 * nothing computed or checked, so totals and details agree only if the code that fills them keeps
 * them in step. Both the outer list and its entries start empty of data: detail is null and
 * numbers are 0 until set.
 */
package com.caldalia.diarynotes.bean.book;

import java.util.List;

public class ReadTimes {
    private int words;//总字数
    private int read_nums;
    private int note_nums;
    private int read_times;//阅读次数
    private int read_days;//累计阅读天数
    /**
     * A long, while DetailBean keeps progress as double, so assigning a detail value here needs an
     * explicit cast that drops the fraction, e.g. 12.7 becomes 12.
     */
    private long read_progress;
    /**
     * Dates are kept as strings; nothing here parses or validates their format.
     */
    private String add_date;
    private String read_start_date;

    public int getWords() {
        return words;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public int getRead_nums() {
        return read_nums;
    }

    public void setRead_nums(int read_nums) {
        this.read_nums = read_nums;
    }

    public int getNote_nums() {
        return note_nums;
    }

    public void setNote_nums(int note_nums) {
        this.note_nums = note_nums;
    }

    public int getRead_times() {
        return read_times;
    }

    public void setRead_times(int read_times) {
        this.read_times = read_times;
    }

    public int getRead_days() {
        return read_days;
    }

    public void setRead_days(int read_days) {
        this.read_days = read_days;
    }

    public long getRead_progress() {
        return read_progress;
    }

    public void setRead_progress(long read_progress) {
        this.read_progress = read_progress;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public String getRead_start_date() {
        return read_start_date;
    }

    public void setRead_start_date(String read_start_date) {
        this.read_start_date = read_start_date;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until setDetail runs.
     */
    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    private List<DetailBean> detail;

    /**
     * Static nested class, so DetailBean instances can be created without an enclosing ReadTimes
     * instance.
     */
    public static class DetailBean {
        private long id;
        private int read_times;//阅读次数
        private String read_start_time;
        /**
         * Progress values are doubles, so fractional positions such as 37.5 are held exactly as
         * given.
         */
        private double start_progress;
        private double end_progress;
        private double read_progress;
        private int progress_type;//进度类型0表示页，1表示章节，2表示百分比
        private int read_number;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getRead_times() {
            return read_times;
        }

        public void setRead_times(int read_times) {
            this.read_times = read_times;
        }

        public String getRead_start_time() {
            return read_start_time;
        }

        public void setRead_start_time(String read_start_time) {
            this.read_start_time = read_start_time;
        }

        public double getStart_progress() {
            return start_progress;
        }

        public void setStart_progress(double start_progress) {
            this.start_progress = start_progress;
        }

        public double getEnd_progress() {
            return end_progress;
        }

        public void setEnd_progress(double end_progress) {
            this.end_progress = end_progress;
        }

        public double getRead_progress() {
            return read_progress;
        }

        public void setRead_progress(double read_progress) {
            this.read_progress = read_progress;
        }

        public int getProgress_type() {
            return progress_type;
        }

        public void setProgress_type(int progress_type) {
            this.progress_type = progress_type;
        }

        public int getRead_number() {
            return read_number;
        }

        public void setRead_number(int read_number) {
            this.read_number = read_number;
        }
    }
}
