/*
 * Fills one reading-statistics row from a BookInfoAnalyze: average reading time and pages (or
 * percent) per day, time per page, and a total-time figure in the word-rate area. Every figure is
 * derived inside convert from the bean's totals, and the divisions by read days and by pages read
 * are guarded. The stored Activity is used only by the click listener, which logs an analytics
 * event and then opens the detail screen for the bound book.
 */
package com.caldalia.diarynotes.ui.provider.book;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.umeng.analytics.MobclickAgent;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.BookInfoAnalyze;
import com.caldalia.diarynotes.ui.activity.time.ReadTimesActivity;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.utils.TimeUtils;

/**
 * 阅读统计
 */
public class BookAnalyzeProvider extends CommonBinder<BookInfoAnalyze> {

    /**
     * Serves as the Context for both the analytics call and startActivity.
     */
    private Activity activity;

    public BookAnalyzeProvider(Activity activity) {
        super(R.layout.layout_readinfo_recycle_analyze);
        this.activity = activity;
    }

    @Override
    public void convert(RecyclerViewHolder holder, BookInfoAnalyze analyzeBean) {
        holder.itemView.getContext();

        TextView readinfo_tv_daytime_hour = holder.getView(R.id.readinfo_tv_daytime_hour);
        TextView readinfo_tv_daytime_min = holder.getView(R.id.readinfo_tv_daytime_min);
        TextView bookReadinfoTvDaypage = holder.getView(R.id.readinfo_tv_daypage);
        TextView bookReadinfoTvPagetimeMin = holder.getView(R.id.readinfo_tv_pagetime_min);
        TextView bookReadinfoTvPagetimeSec = holder.getView(R.id.readinfo_tv_pagetime_sec);
        TextView bookReadinfoTvDaypageUnit = holder.getView(R.id.readinfo_tv_daypage_unit);
        ConstraintLayout bookReadedcount = holder.getView(R.id.readinfo_cl_bookreadedcount);

        //每日阅读
        if (analyzeBean.getReadDays() > 0) {//避免分母为0出现的异常
            // The total is multiplied by 60 before dividing by days, and the same value feeds
            // changeHour and changeMin; a total of 120 over 4 days passes 1800 to both.
            readinfo_tv_daytime_hour.setText(TimeUtils.getInstance().changeHour((analyzeBean.getTotalReadTimes() * 60 / analyzeBean.getReadDays())));
            readinfo_tv_daytime_min.setText(TimeUtils.getInstance().changeMin((analyzeBean.getTotalReadTimes() * 60 / analyzeBean.getReadDays())));

            // Whole-number division: 25 pages over 4 days gives 6.
            int readPerDay = (analyzeBean.getTotalReadPages() / analyzeBean.getReadDays());//平均每日阅读页数
            int readingDays = readPerDay > 0 ? (analyzeBean.getTotalPages() - analyzeBean.getTotalReadPages()) / readPerDay : 0;//预计阅读天数

            bookReadinfoTvDaypage.setText(String.valueOf(readPerDay));
            // Multiplying by 60.0 makes the division floating-point until the int cast; 10 over 3
            // pages gives 200, later split into minutes and seconds. With no pages read the value
            // is 0.
            int pageTime = analyzeBean.getTotalReadPages() > 0 ? (int) (analyzeBean.getTotalReadTimes() * 60.0 / analyzeBean.getTotalReadPages()) : 0;
            bookReadinfoTvPagetimeMin.setText(TimeUtils.getInstance().changeMin(pageTime));
            bookReadinfoTvPagetimeSec.setText(TimeUtils.getInstance().changeSec(pageTime));

            // Progress type 1 means page figures are percentages, so the per-day unit switches
            // from pages to percent.
            if(analyzeBean.getProgressType() == 1){
                bookReadinfoTvDaypageUnit.setText("%");
            }else{
                bookReadinfoTvDaypageUnit.setText("页");
            }

        } else {
            // Only the two time views are reset here; the per-day, per-page and unit views keep
            // whatever text they already had.
            readinfo_tv_daytime_hour.setText("0");
            readinfo_tv_daytime_min.setText("0");
        }


        //字分比

        if(analyzeBean.getWordNumber() > 0){
            //已读字数(预计)
            int readPageCount = (int) (analyzeBean.getWordNumber()*(analyzeBean.getTotalReadPages()*1.0/analyzeBean.getTotalPages()));
            // Estimated words read is word count times the read fraction; 100000 words with 50 of
            // 200 pages gives 25000. The views below are filled only when it is positive.
            if(readPageCount > 0){
                TextView timeMin = holder.getView(R.id.readinfo_tv_wordstime_min);
                //字分比
                TextView wordsTimeSec = holder.getView(R.id.readinfo_tv_wordstime_sec);
                //单位
                TextView wordsDivUnitMin = holder.getView(R.id.readinfo_tv_wordstime_min_unit);
                TextView wordsDivUnitSec = holder.getView(R.id.readinfo_tv_wordstime_sec_unit);
                // Above 60 the total is shown as hours and minutes, otherwise as minutes and
                // seconds, with the unit labels switched to match.
                if(analyzeBean.getTotalReadTimes() > 60){
                    timeMin.setText(TimeUtils.getInstance().changeHour(analyzeBean.getTotalReadTimes()*60));
                    wordsTimeSec.setText(TimeUtils.getInstance().changeMin(analyzeBean.getTotalReadTimes()*60));
                    wordsDivUnitMin.setText("时");
                    wordsDivUnitSec.setText("分");
                }else{
                    timeMin.setText(TimeUtils.getInstance().changeMin(analyzeBean.getTotalReadTimes()*60));
                    wordsTimeSec.setText(TimeUtils.getInstance().changeSec(analyzeBean.getTotalReadTimes()*60));
                    wordsDivUnitMin.setText("分");
                    wordsDivUnitSec.setText("秒");
                }

            }
        }

        //阅读统计详情
        bookReadedcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(activity,"book_data_detail","阅读数据-详情");

                // The detail screen gets the book id, progress type and total pages; analyzeBean
                // is captured per bind, so each rebind's listener replaces the old one.
                Intent intent = new Intent(activity, ReadTimesActivity.class);
                intent.putExtra("bookId", analyzeBean.getBookId());
                intent.putExtra("progress_type", analyzeBean.getProgressType());
                intent.putExtra("pageAll", analyzeBean.getTotalPages());
                activity.startActivity(intent);
            }
        });

    }
}
