/*
 * Draws one month as a grid of day cells from datas, styling a cell green with white text when an
 * entry in list matches it and hiding the number of type-1 cells. list holds the selected days and
 * comes from setList or the package-private constructor. The public constructor leaves it null, so
 * setList has to be called before any cell binds. setData works out from the same list whether the
 * days either side of a given day are selected, storing the result in isPreSelected and
 * isNextSelected.
 */
package com.caldalia.diarynotes.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.home.DayBean;
import com.caldalia.diarynotes.ui.base.BaseRecycleViewAdapter;
import com.caldalia.diarynotes.utils.TimeUtils;

import java.util.List;

public class BookDataCalendarAdapter extends BaseRecycleViewAdapter {
    private Context context;
    private List<DayBean> list;
    /**
     * Set only by setData, and kept from the previous call in branches that do not assign them.
     */
    private boolean isPreSelected=false;
    private boolean isNextSelected=false;






    BookDataCalendarAdapter(Context context, List<DayBean> list) {
        this.context = context;
        this.list = list;
    }

    public BookDataCalendarAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<DayBean> list) {
        this.list = list;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show on the next bind.
     */
    public List<DayBean> getSelectedDays(){
        return list;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CalenderViewHolder holder = new CalenderViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_dayview_default, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CalenderViewHolder calenderViewHolder = (CalenderViewHolder) holder;
        // The base class is used raw here, so datas entries come back as Object and need this
        // cast.
        DayBean dayBean = (DayBean) this.datas.get(position);

        // 类型1：不属于当前月的占位日期
        if (dayBean.getType() == 1) {
            calenderViewHolder.tvDay.setVisibility(View.GONE);
        } else {
            calenderViewHolder.tvDay.setVisibility(View.VISIBLE);
            calenderViewHolder.tvDay.setText(String.valueOf(dayBean.getDay()));
        }


            // Type-1 cells also go through the selection check, so their background image is set
            // even though their number is hidden. Both branches set color and image so a recycled
            // cell does not keep the old look.
            boolean b = isSelected(dayBean);
            calenderViewHolder.tvDay.setSelected(b);
        if (b) {
            calenderViewHolder.tvDay.setTextColor(ContextCompat.getColor(this.context, android.R.color.white));
            calenderViewHolder.dayIv.setImageResource(R.drawable.bg_border_radius_day_green);
        } else {
            calenderViewHolder.tvDay.setTextColor(ContextCompat.getColor(this.context, R.color.c_999999));
            calenderViewHolder.dayIv.setImageResource(R.drawable.bg_border_radius_day_grey);
        }
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    private void setData(DayBean startDay){
        String m;
        String d;
        // Month and day are zero-padded to two digits to build the year-month-day string
        // getDayofWeek takes; month 3 and day 5 become 03 and 05.
        if (startDay.getMonth()>=10){
            m=""+startDay.getMonth();
        }else {
            m="0"+startDay.getMonth();
        }
        if (startDay.getDay()>=10){
            d=""+ startDay.getDay();
        }else {
            d="0"+ startDay.getDay();
        }
        int monthOfDay = TimeUtils.getInstance().getMonthOfDay(startDay.getYear(), startDay.getMonth());
        // On the first of the month, a getDayofWeek result of 1 checks only the following day, 7
        // forces isNextSelected false, and any other result checks both neighbours.
        if (startDay.getDay()==1){
            if (TimeUtils.getInstance().getDayofWeek(startDay.getYear()+"-"+m+"-"+d)==1){
                // Neighbours are built with type 0, so they match only type-0 entries in list.
                isNextSelected=isSelected(new DayBean(startDay.getYear(), startDay.getMonth(),startDay.getDay()+1, 0));
            }else if (TimeUtils.getInstance().getDayofWeek(startDay.getYear()+"-"+m+"-"+d)==7){
                isNextSelected=false;
            }else {
                isPreSelected=isSelected(new DayBean(startDay.getYear(), startDay.getMonth(),startDay.getDay()-1, 0));
                isNextSelected=isSelected(new DayBean(startDay.getYear(), startDay.getMonth(),startDay.getDay()+1, 0));
            }
        }else if (startDay.getDay()==monthOfDay){
            if (TimeUtils.getInstance().getDayofWeek(startDay.getYear()+"-"+m+"-"+d)==1){
                isPreSelected=false;
            } else if (TimeUtils.getInstance().getDayofWeek(startDay.getYear()+"-"+m+"-"+d)==7) {
                isPreSelected=isSelected(new DayBean(startDay.getYear(), startDay.getMonth(),startDay.getDay()-1, 0));
            }else {
                isPreSelected=isSelected(new DayBean(startDay.getYear(), startDay.getMonth(),startDay.getDay()-1, 0));
                isNextSelected=isSelected(new DayBean(startDay.getYear(), startDay.getMonth(),startDay.getDay()+1, 0));
            }
        }else {
            // Inside the month both neighbours are checked, then a result of 1 clears
            // isPreSelected and 7 clears isNextSelected.
            isPreSelected=isSelected(new DayBean(startDay.getYear(), startDay.getMonth(),startDay.getDay()-1, 0));
            isNextSelected=isSelected(new DayBean(startDay.getYear(), startDay.getMonth(),startDay.getDay()+1, 0));
            if(TimeUtils.getInstance().getDayofWeek(startDay.getYear()+"-"+m+"-"+d)==1){
                if (isPreSelected){
                    isPreSelected=false;
                }

            }else if (TimeUtils.getInstance().getDayofWeek(startDay.getYear()+"-"+m+"-"+d)==7){
                if (isNextSelected){
                    isNextSelected=false;
                }

            }
        }

    }


    /**
     * Linear scan of the selected list; a match needs year, month, day and type all equal, and an
     * empty list gives false.
     */
    private boolean isSelected(DayBean dayBean){
        for (int i = 0; i < getSelectedDays().size(); i++) {
            DayBean startDay = getSelectedDays().get(i);
            if ((startDay.getYear() == dayBean.getYear())
                    && (startDay.getMonth() == dayBean.getMonth())
                    && (startDay.getDay() == dayBean.getDay()) && (startDay.getType() == dayBean.getType())) {
                return true;
            }
        }
        return false;
    }


    static class CalenderViewHolder extends RecyclerView.ViewHolder {

        ImageView dayIv;
        TextView tvDay;

        CalenderViewHolder(View view) {
            super(view);
            dayIv = view.findViewById(R.id.dayIv);
            tvDay = view.findViewById(R.id.tvDay);
        }


    }
}
