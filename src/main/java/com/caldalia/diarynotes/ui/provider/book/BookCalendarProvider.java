/*
 * Binds the calendar-and-histogram row for one book's read records. Each record's date is split on
 * dashes and marked in the CalendarView, and the month title follows swipes. The same records are
 * merged by date, sorted with ComparatorDateUtils and drawn as bars padded to at least seven;
 * tapping a bar shows its time and progress. The xAxis and isInitBarChar fields carry state
 * between binds: initBarChart must run before convert sets labels through xAxis, and for eight or
 * more records the chart is configured only on the first such bind.
 */
package com.caldalia.diarynotes.ui.provider.book;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.BookInfoCalender;
import com.caldalia.diarynotes.db.bean.ReadRecordBean;
import com.caldalia.diarynotes.ui.adapter.BookReadInfoCalendarAdapter;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.utils.ComparatorDateUtils;
import com.caldalia.diarynotes.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 阅读日历
 */
public class BookCalendarProvider extends CommonBinder<BookInfoCalender> {


    /**
     * Set the first time a bind has eight or more records; later such binds only call
     * notifyDataSetChanged and keep the earlier zoom. Binds with fewer records ignore it and
     * always reconfigure.
     */
    private boolean isInitBarChar = false;

    /**
     * Assigned by initBarChart from the chart it configured; every path into the label setup has
     * set it, either in this bind or in the earlier bind that set isInitBarChar.
     */
    private XAxis xAxis;

    public BookCalendarProvider(){
        super(R.layout.layout_readinfo_recycle_calender);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BookInfoCalender calendarBean) {

        Context context = holder.itemView.getContext();

        //底部阅读日历,直方图
        RecyclerView bookReadCalendarRecycle = holder.getView(R.id.readinfo_rv_readcalendar);
        TextView mTextMonthDay = holder.getView(R.id.tv_month_day);
        CalendarView mCalendarView = holder.getView(R.id.calendarView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bookReadCalendarRecycle.setLayoutManager(linearLayoutManager);
        BarChart bookReadHistogram = holder.getView(R.id.readinfo_histogram);
        List<ReadRecordBean> readRecordBeans = calendarBean.getReadRecordBeans();
        //阅读日历
        //判断阅读记录，如果有，就显示
        if(readRecordBeans.isEmpty()){
            //没有阅读记录，隐藏
            holder.getView(R.id.readinfo_tv_readcalendar_txt).setVisibility(View.GONE);
            bookReadCalendarRecycle.setVisibility(View.GONE);
        }else{
            bookReadCalendarRecycle.setAdapter(new BookReadInfoCalendarAdapter(context, readRecordBeans));
            holder.getView(R.id.readinfo_tv_readcalendar_txt).setVisibility(View.VISIBLE);
            bookReadCalendarRecycle.setVisibility(View.GONE);
            // Keys are the marked Calendar's toString and values the Calendar itself, so records
            // sharing a date collapse into one mark. Each date must split into three numeric
            // parts, or parseInt throws.
            Map<String, Calendar> map = new HashMap<>();
            for(int i = 0; i < readRecordBeans.size(); i ++){
                String date = readRecordBeans.get(i).getDate();
                String[] dates = date.split("-");
                map.put(getSchemeCalendar(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]), Integer.parseInt(dates[2])).toString(),
                        getSchemeCalendar(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]), Integer.parseInt(dates[2])));
            }
            mCalendarView.setSchemeDate(map);
        }

        // Starts with the calendar's current year and month; the listener below rewrites it as the
        // user swipes.
        mTextMonthDay.setText(mCalendarView.getCurYear() + "年 " + mCalendarView.getCurMonth() + "月\n(左右滑动切换月份)");
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                mTextMonthDay.setText(year + "年 " + month + "月\n(左右滑动切换月份)");
            }
        });

        //阅读直方图
        if(readRecordBeans.size() < 8){
            // Fewer than eight records always draws seven slots at zoom 1.
            initBarChart(bookReadHistogram, 7);
        }else{
            if(isInitBarChar){
                bookReadHistogram.notifyDataSetChanged();
            }else{
                isInitBarChar = true;
                // With n records the chart zooms n/7, so 14 records gives zoom 2 and seven bars
                // per screen.
                initBarChart(bookReadHistogram,readRecordBeans.size());
            }
        }

        //设置阅读直方图数据
        if(!readRecordBeans.isEmpty()){
            TextView bookReadHistogramTimeProgressTv = holder.getView(R.id.readinfo_tv_histogram_title);
            TextView bookReadHistogramDateTv = holder.getView(R.id.readinfo_tv_histogram_date);
            //按日期排序
            TreeMap<String, Integer> dateTreeMap = new TreeMap<String, Integer>(new ComparatorDateUtils());

            ArrayList<BarEntry> barEntries = new ArrayList<>();
            ArrayList<String> values = new ArrayList<>();
            List<String> dateList = new ArrayList<>();
            List<ReadRecordBean> sortedRecords = new ArrayList<>();
            Map<String, ReadRecordBean> recordMap = new HashMap<>();

            // Both maps are keyed by the date string, so a later record with the same date
            // replaces an earlier one. Minutes are stored times 60; 45 becomes 2700.
            for(int i = 0; i < readRecordBeans.size(); i ++){
                ReadRecordBean recordBean = readRecordBeans.get(i);
                recordMap.put(recordBean.getDate(), recordBean);
                dateTreeMap.put(recordBean.getDate(), recordBean.getMinute() * 60);
            }

            int j = 0;
            // Iteration follows the comparator's date order; j becomes each bar's x, and
            // substring(5) drops a four-digit year and its dash, leaving month and day as the
            // label.
            for (Map.Entry<String, Integer> entry : dateTreeMap.entrySet()) {
                barEntries.add(new BarEntry(j, entry.getValue(), entry.getKey()));
                j++;
                values.add(entry.getKey().substring(5));
                dateList.add(entry.getKey());
                sortedRecords.add(recordMap.get(entry.getKey()));
            }
            //少于7个柱，需要补
            for(int m = j; m < 7; m ++){
                barEntries.add(new BarEntry(m, 0, ""));
                values.add("");
                dateList.add("");
            }

            BarDataSet barDataSet = new BarDataSet(barEntries, "");
            barDataSet.setColor(ContextCompat.getColor(context, R.color.color_fef6e4));
            barDataSet.setHighLightColor(ContextCompat.getColor(context, R.color.color_f3d2c2));

            barDataSet.setDrawValues(true);
            barDataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    String anStr = TimeUtils.getInstance().changeHour((long) value) + "h" + TimeUtils.getInstance().changeMin((long) value) + "m";
                    // Zero-valued bars, padding included, show no value text.
                    if (value == 0) {
                        return "";
                    }
                    return anStr;
                }
            });
            barDataSet.setValueTextColor(Color.parseColor("#999999"));
            bookReadHistogram.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // An x past the last real record means a padding bar, which clears both texts.
                    if(sortedRecords.size() - 1 >= e.getX()){
                        // Progress type 1 marks the stored pages as a percentage.
                        if(calendarBean.getProgressType() == 1){
                            bookReadHistogramTimeProgressTv.setText(TimeUtils.getInstance().changeHour((long)e.getY())+"时"+TimeUtils.getInstance().changeMin((long)e.getY())+"分"+" / "+sortedRecords.get((int)e.getX()).getPages()+"%");
                        }else{
                            bookReadHistogramTimeProgressTv.setText(TimeUtils.getInstance().changeHour((long)e.getY())+"时"+TimeUtils.getInstance().changeMin((long)e.getY())+"分"+" / "+sortedRecords.get((int)e.getX()).getPages()+"页");
                        }

                        bookReadHistogramDateTv.setText(dateList.get((int) e.getX()));
                    }else{
                        bookReadHistogramDateTv.setText("");
                        bookReadHistogramTimeProgressTv.setText("");
                    }

                }
                @Override
                public void onNothingSelected() {
                }
            });
            // Replaces the forced count set in initBarChart with one label per bar, padding
            // included.
            xAxis.setLabelCount(values.size());
            xAxis.setValueFormatter(new LabelFormatter(values));

            BarData mBarData = new BarData(barDataSet);
            mBarData.setBarWidth(0.4f);
            bookReadHistogram.setData(mBarData);
            bookReadHistogram.invalidate();
            bookReadHistogram.animateY(800);
            //默认选中第一个
            bookReadHistogram.highlightValue(0, 0);
        }

    }

    /**
     * Maps a bar's x to its label by index; an x at or past the list end gets an empty label.
     */
    class LabelFormatter extends ValueFormatter {
        private final List<String> mLabels;
        LabelFormatter(List<String> labels){
            mLabels = labels;
        }
        @Override
        public String getFormattedValue(float value){
            if (value >= mLabels.size()) {
                return "";
            } else {
                return mLabels.get((int) value);
            }
        }
    }
    /**
     * Builds the read-day mark for one date with a fixed scheme colour and text.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(0xffff4444);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme("读书");
        return calendar;
    }

    /**
     * Zooms horizontally by barNumber/7 from the left edge and then disables scaling, so the user
     * can drag but not change the zoom; 7 bars give zoom 1.
     */
    private void initBarChart(BarChart chart, int barNumber){
        chart.setScaleMinima(0f, 0f);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(false);
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        float scaleBarNumber =  barNumber / 7f; //7为一屏显示数量
        chart.zoom(scaleBarNumber, 1f,0,0);
        chart.setScaleEnabled(false);
        //触摸，缩放等
        chart.setTouchEnabled(true);
        //移动
        chart.setDragEnabled(true);

        chart.setFocusable(false);

        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Forces exactly barNumber labels; convert later replaces this count.
        xAxis.setLabelCount(barNumber, true); //设置标签显示数量
        xAxis.setLabelRotationAngle(-60);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(Color.parseColor("#999999"));
        YAxis axisLeft = chart.getAxisLeft();
        YAxis axisRight = chart.getAxisRight();
        axisLeft.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(false);
        axisLeft.setDrawAxisLine(false);
        axisRight.setDrawAxisLine(false);
        axisLeft.setEnabled(false);
        axisRight.setEnabled(false);
        xAxis.setDrawGridLines(false);

        //展示X轴部分数据，坐标过多
        xAxis.setXOffset(100f);

    }
}
