/*
 * Shows one row per reading session from a list of ReadTimes.DetailBean: the start time, the
 * duration and the progress made. bookType, fixed at construction, chooses whether progress is
 * shown as a percentage of pageAll or as whole page numbers. Because bookType never changes, every
 * row takes the same branch.
 */
package com.caldalia.diarynotes.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.ReadTimes;
import com.caldalia.diarynotes.ui.base.BaseRecycleViewAdapter;
import com.caldalia.diarynotes.utils.StringUtil;

import java.util.List;

/**
 * 阅读记录页面的Adapter
 */
public class ReadTimesRecordAdapter extends BaseRecycleViewAdapter {

    private Context context;
    private List<ReadTimes.DetailBean> recordList;

    /**
     * 1 turns progress into percentages of pageAll; any other value shows raw page numbers.
     */
    private int bookType;
    /**
     * The denominator for percentages, read only when bookType is 1.
     */
    private int pageAll;

    public ReadTimesRecordAdapter(Context context, List<ReadTimes.DetailBean> recordList, int bookType, int pageAll) {
        this.context = context;
        this.recordList = recordList;
        this.bookType = bookType;
        this.pageAll = pageAll;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReadTimesRecordHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_read_record, parent, false)) ;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        ReadTimesRecordHolder recordHolder = (ReadTimesRecordHolder)holder;
        ReadTimes.DetailBean readTimes = recordList.get(position);
        if (readTimes != null ) {
            if(!StringUtil.isEmptyNull(readTimes.getRead_start_time())){
                recordHolder.recordItemDateTv.setText(readTimes.getRead_start_time());
            }else {
                recordHolder.recordItemDateTv.setText("");
            }

            // read_times is divided by 60 to fill the minutes field.
            recordHolder.recordItemReadTimeTv.setText(""+ readTimes.getRead_times()/60);
            // 1 表示按百分比显示进度
            if(bookType == 1){
                recordHolder.recordItemReadProgressTitleTv.setText("进度");
                recordHolder.recordItemReadProgressUnitTv.setText("%");
                recordHolder.recordItemProgressUnitTv.setText("%");
                // The 100.0 makes the division floating point, so a pageAll of 0 gives an infinite
                // or NaN value instead of throwing. With pageAll 200, a progress of 50 gives 25.0
                // before getSmallNum formats it.
                recordHolder.recordItemReadProgressTv.setText(StringUtil.getSmallNum((readTimes.getRead_progress() * 100.0/pageAll)));
                // Start and end are converted the same way and joined with a dash: 20 and 60 out
                // of 200 give 10.0 and 30.0 before formatting.
                recordHolder.recordItemProgressTv.setText(StringUtil.getSmallNum((readTimes.getStart_progress() * 100.0/pageAll))+"-"+StringUtil.getSmallNum((readTimes.getEnd_progress() * 100.0/pageAll)));
            }else {
                // The int casts drop any fractional part of the page values.
                recordHolder.recordItemReadProgressTv.setText(""+ (int)readTimes.getRead_progress());
                recordHolder.recordItemProgressTv.setText((int)readTimes.getStart_progress()+"-"+ (int)readTimes.getEnd_progress());
            }
        }
    }

    @Override
    public int getItemCount() {
        return recordList.size();
    }


    public static class ReadTimesRecordHolder extends RecyclerView.ViewHolder {
        TextView recordItemDateTv;//阅读日期
        TextView recordItemReadProgressTitleTv;//阅读进度量标题
        TextView recordItemReadProgressTv;//阅读进度量
        TextView recordItemReadProgressUnitTv;// 阅读进度量单位
        TextView recordItemReadTimeTv;//阅读时长(分钟)
        TextView recordItemProgressUnitTv; //阅读进度单位
        TextView recordItemProgressTv; //阅读进度起止


        ReadTimesRecordHolder(View itemView) {
            super(itemView);
            recordItemDateTv = (TextView)itemView.findViewById(R.id.record_item_tv_readdate);
            recordItemProgressTv = (TextView)itemView.findViewById(R.id.record_item_tv_progres);
            recordItemProgressUnitTv = (TextView)itemView.findViewById(R.id.record_item_tv_progres_unit);
            recordItemReadProgressTitleTv = (TextView)itemView.findViewById(R.id.record_item_tv_progreslenth_tv);
            recordItemReadProgressTv = (TextView)itemView.findViewById(R.id.record_item_tv_progreslenth);
            recordItemReadProgressUnitTv = (TextView)itemView.findViewById(R.id.record_item_tv_progreslenth_unit);
            recordItemReadTimeTv = (TextView)itemView.findViewById(R.id.record_item_tv_timelenth);
        }
    }

}
