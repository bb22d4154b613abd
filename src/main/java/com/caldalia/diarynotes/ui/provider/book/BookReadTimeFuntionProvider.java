/*
 * Plain holder for a book's reading figures and two dates, exposed through one getter and setter
 * per field with no checks; it neither extends CommonBinder nor binds any view.
 */
package com.caldalia.diarynotes.ui.provider.book;

public class BookReadTimeFuntionProvider{

    private int words;//字数
    private int read_nums;//阅读人数
    private int note_nums;//笔记数量
    private int read_times; //用户阅读累计用时（单位分钟）
    private int read_days; //阅读天数
    /**
     * The only long field; every other number is an int.
     */
    private long read_progress; //阅读进度
    /**
     * Both dates are kept as strings, with no parsing or format check in the setters.
     */
    private String add_date; //入库时间
    private String read_start_date; //开始阅读时间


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
}
