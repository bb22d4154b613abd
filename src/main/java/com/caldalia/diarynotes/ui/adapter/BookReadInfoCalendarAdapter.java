/*
 * Builds a vertical list of month calendars that mark the days a book was read. The constructor
 * groups ReadRecordBean dates into a key-sorted map of year-month to day strings, then flattens it
 * into BookReadCalendarBean rows, with listKey holding the same keys at the same indexes. On each
 * bind, the row's year and month are parsed into the shared year and month fields. getData and
 * then setDays read those fields, so each month grid gets a BookDataCalendarAdapter with its read
 * days and its full day layout. When only one month exists, a blank 35-cell grid is appended as a
 * second row.
 */
package com.caldalia.diarynotes.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.BookReadCalendarBean;
import com.caldalia.diarynotes.bean.home.DayBean;
import com.caldalia.diarynotes.bean.home.SCMonthBean;
import com.caldalia.diarynotes.db.bean.ReadRecordBean;
import com.caldalia.diarynotes.ui.base.BaseRecycleViewAdapter;
import com.caldalia.diarynotes.ui.provider.decoder.ItemOffsetDecoration;
import com.caldalia.diarynotes.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 阅读中日历打卡的adapter
 */

public class BookReadInfoCalendarAdapter extends BaseRecycleViewAdapter {
    private List<BookReadCalendarBean> list;
    private Context context;
    /**
     * Keys of the month map in the same order as list, so listKey.get(i) labels list.get(i).
     * getDateList appends to it, and only the constructor calls that method.
     */
    private ArrayList<String>listKey = new ArrayList<>();
    /**
     * Scratch state written by onBindViewHolder for the row being bound. month is zero-based until
     * setDays runs; after that it holds the one-based month.
     */
    private int month = 0;
    private int year = 2020;

    public BookReadInfoCalendarAdapter(Context context,List<ReadRecordBean>readRecordBeans) {
        this.context = context;
        this.list = getDateList(getManyDate(readRecordBeans));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CalendarViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_bookread_calendar, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CalendarViewHolder holder = (CalendarViewHolder) viewHolder;
        if (i<list.size()){
            // The label is the key from its sixth character on, parsed so a leading zero is
            // dropped: a key ending in -03 gives 3月.
            holder.monthTv.setText(Integer.parseInt(listKey.get(i).substring(5))+"月");
            String yyyyMM = list.get(i).getYyyyMM();
            year=Integer.parseInt(yyyyMM.split("-")[0]);
            // Calendar months are zero-based, so the parsed month is reduced by one. For "03" the
            // second character, 3, gives month 2.
            if (Integer.parseInt(yyyyMM.split("-")[1])>9){
                month = Integer.parseInt(yyyyMM.split("-")[1])-1;
            }else {
                month = Integer.parseInt(yyyyMM.split("-")[1].substring(1,2))-1;
            }
            final String[] manyDate = list.get(i).getYyyyMMdd();
            // A 7-column grid with vertical scrolling turned off, so the nested grid lays out all
            // its cells and the outer list does the scrolling.
            holder.monthRv.setLayoutManager(new GridLayoutManager(context, 7) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            holder.monthRv.setFocusable(false);
            // Holders are reused, so the spacing decoration is added only on the first bind;
            // adding it again would stack the offsets.
            if (holder.monthRv.getItemDecorationCount() == 0) {
                holder.monthRv.addItemDecoration(new ItemOffsetDecoration(DensityUtils.dp2px(context, 2)));
            }
            // getData must run before setDays. setDays overwrites month with the one-based value,
            // and getData adds one to month itself.
            BookDataCalendarAdapter adapter = new BookDataCalendarAdapter(context, getData(manyDate));
            adapter.setDatas(this.setDays().getList());
            holder.monthRv.setAdapter(adapter);

        }else {
            // Filler row, reached only when getItemCount pads a single month to two rows. It shows
            // an empty label and 35 cells, five weeks of seven. Each cell is built with last
            // argument 1, and the adapter gets an empty read-day list.
            holder.monthTv.setText("");
            holder.monthRv.setLayoutManager(new GridLayoutManager(context, 7) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            List<DayBean>datas = new ArrayList<>();
            for (int j = 0; j < 35; j++) {
                DayBean dayBean = new DayBean(11, 111, 111, 1);
                datas.add(dayBean);
            }
            if (holder.monthRv.getItemDecorationCount() == 0) {
                holder.monthRv.addItemDecoration(new ItemOffsetDecoration(DensityUtils.dp2px(context, 2)));
            }
            BookDataCalendarAdapter adapter2 = new BookDataCalendarAdapter(context, new ArrayList<DayBean>());
            adapter2.setDatas(datas);
            holder.monthRv.setAdapter(adapter2);
        }
    }

    @Override
    public int getItemCount() {
        // A single month is padded with one filler row, which the else branch of onBindViewHolder
        // draws. An empty list gives zero rows.
        if (list.size() ==1){
            return list.size()+1;
        }else {
            return list.size();
        }

    }

    static class CalendarViewHolder extends RecyclerView.ViewHolder {
        RecyclerView monthRv;
        TextView monthTv;

        CalendarViewHolder(View itemView) {
            super(itemView);
            monthRv = itemView.findViewById(R.id.calendar_rv);
            monthTv = itemView.findViewById(R.id.calendar_tv_month);
        }
    }

    private List<BookReadCalendarBean> getDateList(Map<String, Set<String>> map){
        List<BookReadCalendarBean>list = new ArrayList<>();
        // sortMapByKey returns null when there were no records, which gives zero rows here.
        if (map == null) {
            return list;
        }
        for(Map.Entry<String, Set<String>> entry : map.entrySet()){
            listKey.add(entry.getKey());
            Set<String> stringSet = entry.getValue();
            // The day strings come out in HashSet order, not sorted.
            BookReadCalendarBean calendarBean = new BookReadCalendarBean(entry.getKey(),stringSet.toArray(new String[stringSet.size()]));
            list.add(calendarBean);
        }
        return list;
    }
    /**
     * Lays out one month as leading blank cells followed by one cell per day, using the year and
     * zero-based month fields.
     */
    private SCMonthBean setDays() {//设置的某月天数,每月天数不同
        Calendar instance2 = Calendar.getInstance();
        instance2.set(year, month, 1);//定位到该月第一天
        List<DayBean> simpleMonthList = new ArrayList<>();

        SCMonthBean monthBean = new SCMonthBean();
        int dayCount = instance2.getActualMaximum(Calendar.DAY_OF_MONTH);   //获取本月一共有多少天
        int dayOfWeek = instance2.get(Calendar.DAY_OF_WEEK);   //获取本月第一天星期几

        // The number of leading blank cells equals DAY_OF_WEEK minus one, with Sunday in column 0.
        // A month starting on a Wednesday (DAY_OF_WEEK 4) gets 3 blank cells of type 1.
        int week = dayOfWeek == 1 ? 0 : dayOfWeek - 1;

        for (int i = 0; i < week; i++) {  //补齐第一个星期不满7天
            DayBean d = new DayBean();
            d.setType(1);
            simpleMonthList.add(d);
        }

        // Day cells carry month+1 because month is still zero-based at this point.
        for (int i = 1; i <= dayCount; i++) {
            DayBean d = new DayBean();
            d.setType(0);
            d.setDay(i);
            d.setYear(year);
            d.setMonth(month+1);
            simpleMonthList.add(d);
        }

        // From here on the month field is one-based; the next bind parses it again from the row
        // key.
        month = instance2.get(Calendar.MONTH)+1;//获取得到的月份
        monthBean.setMonth(month);
        monthBean.setList(simpleMonthList);
        instance2.add(Calendar.MONTH, 1);
        return monthBean;
    }

    /**
     * Turns each dash-separated day string into a type-0 DayBean, using the number after the
     * second dash as the day. The day is stamped with the current year field and month+1, so a
     * third part of "05" gives day 5. A string without three dash parts throws.
     */
    private List<DayBean> getData(String[] mList) {
        List<DayBean>list = new ArrayList<>();
        for (String data : mList) {
            String[] str = data.split("-");
            int day;
            if (Integer.parseInt(str[2])>9){
                day = Integer.parseInt(str[2]);
            }else {
                day = Integer.parseInt(str[2].substring(1,2));
            }

            DayBean dayBean = new DayBean(year, month+1, day, 0);
            list.add(dayBean);
        }
        return list;
    }



    /**
     * Groups records by the first seven characters of their date, collecting sets of the first ten
     * characters. Several records on one day therefore collapse into one entry. A null list, or a
     * date shorter than ten characters, throws.
     */
    public Map<String, Set<String>> getManyDate(List<ReadRecordBean>readRecordBeans) {
        Map<String, Set<String>> map = new TreeMap<>();
        //其中key为年-月，value为set集合
        for (int i = 0; i < readRecordBeans.size(); i++) {
            String key = readRecordBeans.get(i).getDate().substring(0,7);
            if (map.get(key)!= null) {
                /**
                 * 如果当前key所对应的map中的value不等于空，说明已经创建了set集合
                 */
                Set<String> stringSet = map.get(key);
                stringSet.add(readRecordBeans.get(i).getDate().substring(0,10));
            }else{
                /**
                 * 如果当前key所对应的map的value为空的，则创建新的set集合
                 */
                Set<String> stringSet = new HashSet<>();
                stringSet.add(readRecordBeans.get(i).getDate().substring(0,10));
                map.put(key,stringSet);
            }
        }

        return sortMapByKey(map);
    }

    /**
     * Returns null for an empty map rather than an empty one. Otherwise it copies the entries into
     * a TreeMap ordered by plain string comparison, which puts zero-padded year-month keys in
     * calendar order.
     */
    public static Map<String, Set<String>> sortMapByKey(Map<String, Set<String>> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        Map<String, Set<String>> sortMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {
                return key1.compareTo(key2);
            }
        });

        sortMap.putAll(map);

        return sortMap;
    }
}
