/*
 * Shows reading statistics in two panels: all-time totals, and totals plus a line chart for one
 * week, month or year. getAnalysisData fills the all-time panel once. updateStatisticsData fills
 * the period panel from `cal` and `accumulateType`, and it runs again on every tab switch or arrow
 * tap. Both run their database queries on an RxJava io thread and write to views only on the main
 * thread. Their subscriptions are kept in `compositeDisposable`, which is disposed in onDestroy.
 */
package com.caldalia.diarynotes.ui.activity.book.book;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.manager.ReadRecordBeanDbManager;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;
import com.caldalia.diarynotes.result.BookAnalysisDataResult;
import com.caldalia.diarynotes.result.BookAnalysisTypeDataResult;
import com.caldalia.diarynotes.result.RecordAccumulate;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.HabitDateHelper;
import com.caldalia.diarynotes.utils.StringUtil;
import com.caldalia.diarynotes.utils.TodoUtils;
import com.caldalia.diarynotes.utils.formater.RecordMonthXFormater;
import com.caldalia.diarynotes.utils.formater.RecordWeekXFormater;
import com.caldalia.diarynotes.view.BigSmallTextView;
import com.caldalia.diarynotes.view.HourMinutesView;
import com.caldalia.diarynotes.view.SwitchMultiButton;
import com.caldalia.module.login.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 阅读统计页面
 */
public class BookAnalysisActivity extends BaseActivity {

    /**
     * Holds every query subscription so onDestroy can dispose them all at once and stop results
     * reaching views after the activity is gone.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Latest period-panel subscription. CompositeDisposable.remove also disposes it, so starting a
     * new period query cancels a pending one and only the newest result is shown.
     */
    private Disposable typeDisposable;

    //时间戳
    private Calendar cal = Calendar.getInstance();

    /**
     * Displayed period read from `cal` in updateStatisticsData; month is 1-based here although
     * Calendar.MONTH is 0-based.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Today's date, captured once in initEvent before any navigation moves `cal`; year and week
     * number are compared with the displayed period to decide on the "本周" label.
     */
    private int cYear;
    private int cMonth;
    private int cDay;
    private int cWeekOfYear;

    /**
     * Monday and Sunday of the displayed week, computed only in week mode on the main thread and
     * read later by the io task; months are 1-based.
     */
    private int sYear;
    private int sMonth;
    private int sDay;
    private int eYear;
    private int eMonth;
    private int eDay;

    /**
     * All-time panel views, filled by getAnalysisData.
     */
    private HourMinutesView hmvTotalInterval; //累计时长
    private BigSmallTextView bstTotalDay; //累计天数
    private HourMinutesView hmvDayAvgInterval; //日均时长
    private BigSmallTextView bstTotalBook; //阅读书籍
    private BigSmallTextView bstTotalReaded; //已经读完
    private BigSmallTextView bstTotalReadNote; //阅读笔记

    private SwitchMultiButton smbAnalysisType;
    private ImageView ivDateLeft;
    private ImageView ivDateRight;
    private TextView tvShowDate;

    /**
     * Period panel views, filled by the onNext of updateStatisticsData.
     */
    private HourMinutesView hmvTypeInterval; //周月累计时长
    private TextView tvTypeAvgInterval; //日均时长/月均时长
    private HourMinutesView hmvTypeAvgInterval; //日均时长 / 月均时长
    private BigSmallTextView bstTypeDay; //累计天数
    private BigSmallTextView bstTypeTotalBook; //阅读书籍
    private BigSmallTextView bstTypeTotalReaded; //已经读完
    private BigSmallTextView bstTypeTotalReadNote; //阅读笔记

    //初始化图表定义的变量
    private LineChart lineChart;
    /**
     * Chart data from the most recent period result, assigned on the main thread.
     */
    private LineData lineData;

    /**
     * Launches this screen from any Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BookAnalysisActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initEvent() {
        initStatusBar();
        setActTitle("数据统计");
        setBackToFinish();

        // Must exist before updateStatisticsData and getAnalysisData run below, because both add
        // their subscriptions to it.
        compositeDisposable = new CompositeDisposable();

        hmvTotalInterval = findViewById(R.id.hmv_total_interval);
        bstTotalDay = findViewById(R.id.bst_total_day);
        hmvDayAvgInterval = findViewById(R.id.hmv_day_avg_interval);
        bstTotalBook = findViewById(R.id.bst_total_book);
        bstTotalReaded = findViewById(R.id.bst_total_readed);
        bstTotalReadNote = findViewById(R.id.bst_total_read_note);

        // Zero placeholders shown until getAnalysisData delivers.
        hmvTotalInterval.setTimes(0);
        bstTotalDay.setBig(0);
        hmvDayAvgInterval.setTimes(0);
        bstTotalBook.setBig(0);
        bstTotalReaded.setBig(0);
        bstTotalReadNote.setBig(0);

        smbAnalysisType = findViewById(R.id.switchmultibutton);
        ivDateLeft = findViewById(R.id.iv_analysis_interval_statistics_left);
        ivDateRight = findViewById(R.id.iv_analysis_interval_statistics_right);
        tvShowDate = findViewById(R.id.tv_show_date);

        // Tab 0 is the week view, matching the initial accumulateType of 2.
        smbAnalysisType.setSelectedTab(0);
        smbAnalysisType.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                // Tab position maps to the reverse accumulateType: tab 0 week (2), tab 1 month
                // (1), tab 2 year (0). Any other position keeps the current type.
                switch (position) {
                    case 0:
                        accumulateType = 2;
                        break;
                    case 1:
                        accumulateType = 1;
                        break;
                    case 2:
                        accumulateType = 0;
                        break;
                }

                // Resets to today, so switching tabs always opens the current week, month or year,
                // not the one browsed to before.
                cal = Calendar.getInstance();
                updateStatisticsData();
            }
        });

        // Read from `cal` before any arrow tap, so these hold today's date.
        cYear = cal.get(Calendar.YEAR);
        cMonth = cal.get(Calendar.MONTH) + 1;
        cDay = cal.get(Calendar.DATE);
        cWeekOfYear = cal.get(Calendar.WEEK_OF_YEAR);
        // Runs before the period-panel views below are found. Only tvShowDate is used
        // synchronously, and it is already set; the query result is posted to the main thread and
        // arrives after initEvent returns.
        updateStatisticsData();

        ivDateLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //左键，切换到上一周期
                preViewClick();
            }
        });

        ivDateRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Advances one period, mirroring the left arrow.
                nextViewClick();
            }
        });

        hmvTypeInterval = findViewById(R.id.hmv_type_interval);
        tvTypeAvgInterval = findViewById(R.id.tv_type_avg_interval);
        hmvTypeAvgInterval = findViewById(R.id.hmv_type_avg_interval);

        //图表数据
        lineChart = (LineChart) findViewById(R.id.week_focus_linechart);
        //初始化图表数据
        initFocusChart(lineChart);
        // Zero placeholders for the period panel until the first period result arrives.
        hmvTypeInterval.setTimes(0);
        hmvTypeAvgInterval.setTimes(0);
        bstTypeDay = findViewById(R.id.bst_type_day);
        bstTypeTotalBook = findViewById(R.id.bst_type_total_book);
        bstTypeTotalReaded = findViewById(R.id.bst_type_total_readed);
        bstTypeTotalReadNote = findViewById(R.id.bst_type_total_read_note);

        bstTypeDay.setBig(0);
        bstTypeTotalBook.setBig(0);
        bstTypeTotalReaded.setBig(0);
        bstTypeTotalReadNote.setBig(0);

        // All-time totals are loaded only here; tab switches and arrow taps do not refresh them.
        getAnalysisData();
    }

    /**
     * Counts every reading day, total and average minutes, books read, books finished and book
     * notes, then pushes them to the top panel on the main thread.
     */
    private void getAnalysisData() {
        Observable.create(new ObservableOnSubscribe<BookAnalysisDataResult>() {
            @Override
            public void subscribe(ObservableEmitter<BookAnalysisDataResult> emitter) {
                BookAnalysisDataResult dataResult = new BookAnalysisDataResult();
                //累计时长，阅读总天数、日均时长
                List<RecordAccumulate> allRecordsAccumulate = ReadRecordBeanDbManager.getInstance().getAllRecordAccumulateGroupByDay();
                // One element per day that has records, so the list size is the number of reading
                // days.
                int totalDay = allRecordsAccumulate.size();
                dataResult.totalDay = totalDay;
                int totalInterval = 0;
                for (RecordAccumulate accumulate : allRecordsAccumulate) {
                    totalInterval += accumulate.totalMinutes;
                }
                dataResult.totalInterval = totalInterval;
                // Guards against dividing by zero when nothing has been recorded. Integer division
                // truncates: 100 minutes over 3 days gives 33.
                if (totalDay != 0) {
                    dataResult.dayAvgInterval = totalInterval / totalDay;
                }
                //阅读统计
                dataResult.totalBook = (int) ReadRecordBeanDbManager.getInstance().countReadBook();
                dataResult.totalReaded = (int) ReadRecordBeanDbManager.getInstance().countReadedBook();
                dataResult.totalReadNote = (int) RecordNoteBeanDbManager.getInstance().countBookNote();

                // Set only when every query finished; a thrown exception goes to onError instead.
                dataResult.isSuccess = true;
                emitter.onNext(dataResult);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookAnalysisDataResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so onDestroy can cancel it.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BookAnalysisDataResult result) {
                        // Leaves the placeholder zeros when there is no usable result.
                        if (result == null || !result.isSuccess) {
                            return;
                        }
                        hmvTotalInterval.setTimes(result.totalInterval);
                        bstTotalDay.setBig(result.totalDay);
                        hmvDayAvgInterval.setTimes(result.dayAvgInterval);
                        bstTotalBook.setBig(result.totalBook);
                        bstTotalReaded.setBig(result.totalReaded);
                        bstTotalReadNote.setBig(result.totalReadNote);
                    }

                    // Errors are ignored, so a failed query leaves the zeros set in initEvent.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads the displayed period from `cal`, sets the date label, then recomputes the period panel
     * and chart in the background.
     */
    private void updateStatisticsData() {
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;

        day = cal.get(Calendar.DATE);
        // Resets the size each time because the two-line week range below shrinks it to 9.
        tvShowDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        switch (accumulateType) {
            case 0:
                tvShowDate.setText(year + "");
                break;
            case 1:
                // Month mode labels the year and 1-based month.
                tvShowDate.setText(StringUtil.makeYearMonthString(year, month, 0));
                break;
            case 2:
                // Works on a copy so moving to the week's Monday does not change `cal`.
                Calendar calClone = (Calendar) cal.clone();
                // Weeks run Monday to Sunday. DAY_OF_WEEK is 1 for Sunday and 2 for Monday. Sunday
                // steps back 6 days; any other day adds 2 - dayOfWeek. For example, Wednesday (4)
                // adds -2 and reaches Monday.
                int weekDay = cal.get(Calendar.DAY_OF_WEEK);
                if (weekDay == 1) {
                    //周日
                    calClone.add(Calendar.DATE, -6);
                } else {
                    calClone.add(Calendar.DATE, 2 - cal.get(Calendar.DAY_OF_WEEK));
                }
                sYear = calClone.get(Calendar.YEAR);
                sMonth = calClone.get(Calendar.MONTH) + 1;
                sDay = calClone.get(Calendar.DATE);
                // Monday plus 6 days is the Sunday that ends the week; for example, Monday 8th
                // gives Sunday 14th.
                calClone.add(Calendar.DATE, 6);
                eYear = calClone.get(Calendar.YEAR);
                eMonth = calClone.get(Calendar.MONTH) + 1;
                eDay = calClone.get(Calendar.DATE);
                // Uses Calendar's own week numbering, which depends on the locale's first day of
                // week, not on the Monday-based range computed above.
                int weekOfYear = cal.get(Calendar.WEEK_OF_YEAR);
                if (cYear == year && cWeekOfYear == weekOfYear) {
                    tvShowDate.setText("本周");
                } else {
                    // A week other than the current one shows its start and end dates on two lines
                    // in smaller text.
                    tvShowDate.setText(StringUtil.makeDateString(sYear, sMonth, sDay) + "\n" + StringUtil.makeDateString(eYear, eMonth, eDay));
                    tvShowDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                }
                break;
        }

        // The work below runs on an io thread and reads accumulateType and the date fields as they
        // are when it runs. It returns the chart in the result's lineData, which onNext reads on
        // the main thread. Any exception thrown here goes to the empty onError, so the period
        // panel keeps its previous values.
        if (typeDisposable != null) {
            // Disposes the previous period query, so a slower older result cannot overwrite this
            // newer one.
            compositeDisposable.remove(typeDisposable);
        }
        Observable.create(new io.reactivex.ObservableOnSubscribe<BookAnalysisTypeDataResult>() {
            @Override
            public void subscribe(ObservableEmitter<BookAnalysisTypeDataResult> emitter) throws Exception {
                BookAnalysisTypeDataResult dataResult = new BookAnalysisTypeDataResult();
                ArrayList<Entry> values = new ArrayList<Entry>();
                // typeInterval sums the minutes in the period; typeDay counts the rows the
                // day-grouped query returns.
                int typeInterval = 0;
                //计算平均值的除数
                int daySpace = 0;
                int typeDay = 0;
                // Week and month modes build one chart point per calendar day; year mode (0)
                // builds one point per month.
                if (accumulateType != 0) {
                    //获取起始和终结时间
                    Calendar eCal = Calendar.getInstance();
                    Calendar sCal = Calendar.getInstance();
                    if (accumulateType == 2) {
                        // Week bounds come from the fields set on the main thread above.
                        sCal.set(Calendar.YEAR, sYear);
                        sCal.set(Calendar.MONTH, sMonth - 1);
                        sCal.set(Calendar.DATE, sDay);
                        eCal.set(Calendar.YEAR, eYear);
                        eCal.set(Calendar.MONTH, eMonth - 1);
                        eCal.set(Calendar.DATE, eDay);
                    } else if (accumulateType == 1) {
                        // `month` is 1-based, so month - 1 is passed for the month's first and
                        // last day.
                        eCal.setTime(HabitDateHelper.getEndDayOfMonth(year, month - 1));
                        sCal.setTime(HabitDateHelper.getFirstDayOfMonth(year, month - 1));
                    }
                    // These locals shadow the fields, so in month mode the week fields keep their
                    // last values.
                    int sYear = sCal.get(Calendar.YEAR);
                    int sMonth = sCal.get(Calendar.MONTH) + 1;
                    int sDay = sCal.get(Calendar.DATE);
                    int eYear = eCal.get(Calendar.YEAR);
                    int eMonth = eCal.get(Calendar.MONTH) + 1;
                    int eDay = eCal.get(Calendar.DATE);
                    // Per-day reading totals in the range; typeDay is the number of rows returned.
                    ArrayList<RecordAccumulate> accumulateArrayList = ReadRecordBeanDbManager.getInstance().getWeekDayAccumulation(sYear, sMonth, sDay, eYear, eMonth, eDay);
                    typeDay = accumulateArrayList.size();
                    dataResult.typeTotalBook = (int) ReadRecordBeanDbManager.getInstance().countReadBook(sYear, sMonth, sDay, eYear, eMonth, eDay);
                    dataResult.typeTotalReaded = (int) ReadRecordBeanDbManager.getInstance().countReadedBook(sYear, sMonth, sDay, eYear, eMonth, eDay);
                    dataResult.typeTotalReadNote = (int) RecordNoteBeanDbManager.getInstance().countBookNote(sYear, sMonth, sDay, eYear, eMonth, eDay);

                    // x of the first point, which the x-axis formatters turn into labels. In week
                    // mode sCal is a Monday (DAY_OF_WEEK 2), so startX becomes 1 and the week
                    // spans x = 1..7. In month mode x = 1 is the 1st, so x equals the day of the
                    // month.
                    int startX = 0;
                    if (accumulateType == 2) {
                        startX = sCal.get(Calendar.DAY_OF_WEEK);
                        if (startX - 1 == 1) {
                            startX = startX - 1;
                        } else {
                            startX = startX - 8;
                        }
                    } else if (accumulateType == 1) {
                        startX = 1;
                    }
                    // The formatter is shared and this code runs on io threads, so it is locked
                    // while both dates are formatted.
                    synchronized (TodoUtils.SDF) {
                        // daySpace is the day span between the end and start dates.
                        daySpace = TodoUtils.getDaySpace(TodoUtils.SDF.format(eCal.getTime()), TodoUtils.SDF.format(sCal.getTime()));
                    }
                    // Inclusive bound: a week has daySpace 6 and yields 7 points. Days with no
                    // matching record are plotted as 0.
                    for (int i = 0; i <= daySpace; i++) {
                        int cY = sCal.get(Calendar.YEAR);
                        int cM = sCal.get(Calendar.MONTH) + 1;
                        int cD = sCal.get(Calendar.DATE);
                        float totalMinutes = 0;
                        for (RecordAccumulate accumulate : accumulateArrayList) {
                            // Matches on the date string, so makeDateString must produce the same
                            // format as the stored accumulate.date.
                            if (accumulate.date.equals(StringUtil.makeDateString(cY, cM, cD))) {
                                totalMinutes = accumulate.totalMinutes;
                                break;
                            }
                        }
                        values.add(new Entry(startX + i, totalMinutes));
                        // Moves sCal forward by one day each pass; sCal is not read as the start
                        // date after this loop.
                        sCal.add(Calendar.DAY_OF_YEAR, 1);
                    }
                    // Sums the plotted minutes, truncating each to int.
                    for (Entry entry : values) {
                        typeInterval += (int) entry.getY();
                    }
                    // The average divides by the number of days shown, daySpace + 1.
                    daySpace = values.size();
                } else {
                    //年份
                    Date firstDayOfYear = HabitDateHelper.getFirstDayOfYear(year);
                    // A local that shadows the `cal` field, so walking the months leaves the
                    // displayed period untouched.
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(firstDayOfYear);

                    // x runs 0..11; the year formatter in onNext shows value + 1 as the month
                    // number.
                    for (int i = 0; i < 12; i++) {
                        int cY = cal.get(Calendar.YEAR);
                        int cM = cal.get(Calendar.MONTH) + 1;
                        // One query per month, twelve in all.
                        RecordAccumulate accumulate = ReadRecordBeanDbManager.getInstance().getMonthAccumulation(cY, cM);
                        int totalMinutes = accumulate.totalMinutes;
                        values.add(new Entry(i, totalMinutes));
                        typeInterval += totalMinutes;
                        cal.add(Calendar.MONTH, 1);
                    }
                    // The year average is per month: for example, 600 minutes gives 50.
                    daySpace = 12;
                    // Number of distinct reading days in the year.
                    List<RecordAccumulate> allRecordAccumulateGroupByDay = ReadRecordBeanDbManager.getInstance().getAllRecordAccumulateGroupByDay(year);
                    typeDay = allRecordAccumulateGroupByDay.size();
                    //读书统计
                    Calendar eCal = Calendar.getInstance();
                    Calendar sCal = Calendar.getInstance();
                    // The count queries cover the whole year, from its first day to its last.
                    sCal.setTime(firstDayOfYear);

                    eCal.setTime(HabitDateHelper.getEndDayOfYear(year));

                    int sYear = sCal.get(Calendar.YEAR);
                    int sMonth = sCal.get(Calendar.MONTH) + 1;
                    int sDay = sCal.get(Calendar.DATE);
                    int eYear = eCal.get(Calendar.YEAR);
                    int eMonth = eCal.get(Calendar.MONTH) + 1;
                    int eDay = eCal.get(Calendar.DATE);


                    dataResult.typeTotalBook = (int) ReadRecordBeanDbManager.getInstance().countReadBook(sYear, sMonth, sDay, eYear, eMonth, eDay);
                    dataResult.typeTotalReaded = (int) ReadRecordBeanDbManager.getInstance().countReadedBook(sYear, sMonth, sDay, eYear, eMonth, eDay);
                    dataResult.typeTotalReadNote = (int) RecordNoteBeanDbManager.getInstance().countBookNote(sYear, sMonth, sDay, eYear, eMonth, eDay);
                }
                // Built on the io thread and handed over in the result; the chart is touched only
                // in onNext.
                LineDataSet lineDataSet = getLineDataSet(values);
                LineData lineData = new LineData(lineDataSet);
                dataResult.lineData = lineData;
                // Zero points get no label; others show a hours-and-minutes string.
                lineData.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        if ((int) value == 0) {
                            return "";
                        }
                        return StringUtil.getHourMiniteString2((int) value);
                    }
                });

                dataResult.isSuccess = true;
                dataResult.typeInterval = typeInterval;
                // Guards against a zero divisor; the integer division truncates.
                if (daySpace != 0) {
                    dataResult.typeAvgInterval = typeInterval / daySpace;
                }
                dataResult.typeDay = typeDay;
                emitter.onNext(dataResult);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookAnalysisTypeDataResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the next updateStatisticsData call can remove and cancel it.
                        typeDisposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BookAnalysisTypeDataResult result) {
                        if (!result.isSuccess) {
                            return;
                        }
                        // The x formatter must fit the x values built above: week 1..7, month day
                        // numbers, year 0..11.
                        XAxis xAxis = lineChart.getXAxis();
                        if (accumulateType == 2) {
                            tvTypeAvgInterval.setText("日均");
                            xAxis.setValueFormatter(new RecordWeekXFormater());
                        } else if (accumulateType == 1) {
                            tvTypeAvgInterval.setText("日均");
                            xAxis.setValueFormatter(new RecordMonthXFormater());
                        } else if (accumulateType == 0) {
                            tvTypeAvgInterval.setText("月均");
                            xAxis.setValueFormatter(new ValueFormatter() {
                                @Override
                                public String getFormattedValue(float value) {
                                    // x 0 is January, so value 0 shows as "1月".
                                    int month = (int) value;
                                    return String.valueOf(month + 1) + "月";
                                }
                            });
                        }
                        YAxis leftAxis = lineChart.getAxisLeft();
                        // Left-axis labels show as blank text.
                        leftAxis.setValueFormatter(new ValueFormatter() {
                            @Override
                            public String getFormattedValue(float value) {
                                return "";
                            }
                        });
                        // Keeps the delivered data in the field as well as on the chart.
                        lineData = result.lineData;
                        lineChart.setData(lineData);
                        // 刷新图表
                        lineChart.invalidate();
                        // Period totals replace the placeholders only after a successful result.
                        hmvTypeInterval.setTimes(result.typeInterval);
                        hmvTypeAvgInterval.setTimes(result.typeAvgInterval);
                        bstTypeDay.setBig(result.typeDay);
                        bstTypeTotalBook.setBig(result.typeTotalBook);
                        bstTypeTotalReaded.setBig(result.typeTotalReaded);
                        bstTypeTotalReadNote.setBig(result.typeTotalReadNote);
                    }

                    // Errors are ignored, so the panel keeps whatever it showed before.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void initView() {

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_analysis;
    }

    /**
     * Moves `cal` back by one period of the current type. Calendar.add clamps the day: going back
     * one month from March 31 gives the last day of February.
     */
    public void preViewClick() {
        switch (accumulateType) {
            case 0:
                cal.add(Calendar.YEAR, -1);
                break;
            case 1:
                cal.add(Calendar.MONTH, -1);
                break;
            case 2:
                cal.add(Calendar.DATE, -7);
                break;
        }
        updateStatisticsData();
    }

    /**
     * Moves forward by one period. There is no limit, so future periods can be shown, with zero
     * totals.
     */
    public void nextViewClick() {
        switch (accumulateType) {
            case 0:
                cal.add(Calendar.YEAR, 1);
                break;
            case 1:
                cal.add(Calendar.MONTH, 1);
                break;
            case 2:
                cal.add(Calendar.DATE, 7);
                break;
        }
        updateStatisticsData();
    }

    /**
     * Starts in week mode, matching tab 0.
     */
    private int accumulateType = 2;//周期累计 0: 年，1：月，2：周

    /**
     * 设置图表属性和样式
     */
    private void initFocusChart(LineChart mLineChart) {
        //初始化y轴
        getyAxis(mLineChart);

        //用于点击
        mLineChart.setTouchEnabled(true);

        //是否可以拖拽
        mLineChart.setDragEnabled(true);
        //是否可缩放
        mLineChart.setScaleXEnabled(true);
        //是否可以缩放 仅y轴
        mLineChart.setScaleYEnabled(false);
        //不启用双指等比缩放
        mLineChart.setPinchZoom(false);
        //不显示图例
        mLineChart.getLegend().setEnabled(false);
    }

    //初始化y轴
    private YAxis getyAxis(LineChart mLineChart) {
        // Tapping a point shows its minutes as an hours-and-minutes toast; zero points show
        // nothing.
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int times = (int) e.getY();
                if (times > 0) {
                    ToastUtil.showShort(activity, StringUtil.getHourMiniteString(times));
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });


        // No grid background, no description text and no border, so only the line and its fill are
        // drawn.
        mLineChart.setDrawGridBackground(false);

        mLineChart.getDescription().setEnabled(false);
        //不要黑色边框线
        mLineChart.setDrawBorders(false);

        //右侧Y轴不可用
        mLineChart.getAxisLeft().setEnabled(true);
        // Only the left axis is used, and its labels are turned off below.
        mLineChart.getAxisRight().setEnabled(false);

        // The x axis shows labels only, with no axis line or grid lines.
        mLineChart.getXAxis().setDrawAxisLine(false);
        mLineChart.getXAxis().setDrawGridLines(false);

        //X轴设置显示位置在底部
        XAxis xAxis = mLineChart.getXAxis();
        // Week formatter to match the default week mode; onNext replaces it for each result.
        xAxis.setValueFormatter(new RecordWeekXFormater());
        // Granularity 1 keeps x labels on whole values, one per day or month.
        xAxis.setGranularity(1.0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        //获取左侧Y轴
        YAxis mLeftAxis = mLineChart.getAxisLeft();
        // The y axis starts at 0, so the fill area begins at the bottom of the chart.
        mLeftAxis.setAxisMinimum(0f);
        mLeftAxis.setGranularity(1.0f);
        //设置不绘制轴线和刻度
        mLeftAxis.setDrawAxisLine(false);
        mLeftAxis.setDrawGridLines(false);
        mLeftAxis.setDrawZeroLine(false);
        //不绘制标签
        mLeftAxis.setDrawLabels(false);
        // Returns the configured left axis.
        return mLeftAxis;
    }

    /**
     * Styles the dataset: a dashed black Bezier line with small circles, a gradient fill and small
     * value labels.
     */
    private LineDataSet getLineDataSet(ArrayList<Entry> values) {
        LineDataSet set1 = new LineDataSet(values, "");
        //设置点间的距离（即使用虚线）
        set1.enableDashedLine(10f, 5f, 0f);

        // The legend form uses the same 10-on, 5-off dash as the line.
        set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        set1.setDrawFilled(true);

        //设置渐变
        set1.setFillDrawable(getGradientDrawable());
        // Horizontal Bezier curves smooth the line between daily or monthly points.
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setCircleHoleRadius(2f);
        set1.setColor(Color.BLACK);
        set1.setCircleColor(Color.BLACK);
        // The highlight colour matches the top colour of the fill gradient.
        set1.setHighLightColor(Color.parseColor("#EDBCA2"));
        set1.setValueTextColor(Color.BLACK);
        set1.setValueTextSize(8f);
        // Point labels are drawn, using the formatter set in updateStatisticsData, which blanks
        // zeros.
        set1.setDrawValues(true);
        return set1;
    }

    /**
     * Linear gradient for the area under the line, from the highlight colour to the second colour.
     */
    private GradientDrawable getGradientDrawable() {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        //渐变颜色
        drawable.setColors(new int[]{Color.parseColor("#EDBCA2"), 00000000});
        return drawable;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes all pending queries so none can deliver to views after the activity is
        // destroyed.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

}
