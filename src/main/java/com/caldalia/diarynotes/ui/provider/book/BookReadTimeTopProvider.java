/*
 * Holds one record of reading figures as plain fields with a getter and setter for each, and no
 * logic of its own. Callers fill it through the setters and read it back through the getters, so
 * every value is stored and returned exactly as given, with no validation, conversion or link
 * between fields. Numbers start at zero and strings at null until set.
 */
package com.caldalia.diarynotes.ui.provider.book;

/**
 * Field names use underscores, and each accessor name repeats its field name after get or set, as
 * in getRead_start_time, so the accessors and fields stay paired one to one.
 */
public class BookReadTimeTopProvider {
    private long id;
    private int read_times;
    /**
     * Stored as free text; no date or time format is checked or parsed here.
     */
    private String  read_start_time;
    /**
     * The three progress values are doubles with no enforced range, and none is derived from the
     * others.
     */
    private double start_progress;
    private double end_progress;
    private double read_progress;
    private int progress_type;
    private int read_number;
    private int read_days;
    private int words;
    /**
     * Like read_start_time, this is an unparsed string that stays null until setRead_start_date is
     * called.
     */
    private String  read_start_date;
    private int read_nums;
    private int note_nums;
    /**
     * Kept as text exactly as supplied.
     */
    private String add_date;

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

    public int getRead_days() {
        return read_days;
    }

    public void setRead_days(int read_days) {
        this.read_days = read_days;
    }

    public int getWords() {
        return words;
    }

    public void setWords(int words) {
        this.words = words;
    }

    public String getRead_start_date() {
        return read_start_date;
    }

    public void setRead_start_date(String read_start_date) {
        this.read_start_date = read_start_date;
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

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }
}
