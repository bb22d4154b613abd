/*
 * Binds one BookInfoReport into the reading-report row: a circular progress bar, current and total
 * progress labels, a status line, the note count, first-record date, hour and minute totals, days
 * read, a finishing estimate and a word-count figure. All values come from the item's getters, and
 * the labels are picked by book type, progress type and current page. The finishing estimate and
 * word count are derived by integer and floating arithmetic on page counts and read days.
 */
package com.caldalia.diarynotes.ui.provider.book;

import android.content.Context;
import android.widget.TextView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.BookInfoReport;
import com.caldalia.diarynotes.db.bean.ReadRecordBean;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.utils.StringUtil;
import com.caldalia.diarynotes.utils.TimeUtils;
import com.caldalia.diarynotes.view.CircleBarView;

import java.util.List;

/**
 * 读书报告 and 阅读统计
 */

public class BookReportProvider extends CommonBinder<BookInfoReport> {

    /**
     * Every row built by this binder inflates the same report layout.
     */
    public BookReportProvider() {
        super(R.layout.layout_readinfo_recycle_report);
    }

    @Override
    public void convert(RecyclerViewHolder holder, BookInfoReport item) {
        Context context = holder.itemView.getContext();
        CircleBarView circleBarView= (CircleBarView) holder.getView(R.id.readinfo_qpb_progress);
        TextView  readinfo_tv_progress_txt=holder.getView(R.id.readinfo_tv_progress_txt);
        TextView  readinfo_tv_progress_now=holder.getView(R.id.readinfo_tv_progress_now);
        TextView  readinfo_tv_progress_total=holder.getView(R.id.readinfo_tv_progress_total);
        TextView  readinfo_tv_readtime_mark_txt=holder.getView(R.id.readinfo_tv_readtime_mark_txt);
        TextView  readinfo_tv_startdate=holder.getView(R.id.readinfo_tv_startdate);
        TextView  readinfo_tv_count=holder.getView(R.id.readinfo_tv_notecount);


        // The bar's maximum is the total page count, so its fill is current page over total pages;
        // the second argument to setProgressNum is passed as 1000.
        circleBarView.setMaxNum(item.getTotalPages());
        circleBarView.setProgressNum(item.getCurrentPage(),1000);

        // Only book type 1 with progress type 1 uses the percent label and a fixed total of "100".
        // The current value is shown when it is above zero, otherwise 0.
        if(item.getBookType()==1){
            if(item.getProgressType()==1){
                readinfo_tv_progress_txt.setText("进度 ( % )");
                if(item.getProgressType()==0&&item.getCurrentPage()>0){
                    readinfo_tv_progress_now.setText(""+(item.getCurrentPage()*100.0/item.getTotalPages()));
                }
                if(item.getCurrentPage()>0){
                    readinfo_tv_progress_now.setText(""+item.getCurrentPage());
                }else{
                    readinfo_tv_progress_now.setText("0");
                }
                readinfo_tv_progress_total.setText("100");


            }else{
                readinfo_tv_progress_now.setText(""+item.getCurrentPage());
                readinfo_tv_progress_total.setText(""+item.getTotalPages());
            }

        }else{
            readinfo_tv_progress_now.setText(""+item.getCurrentPage());
            readinfo_tv_progress_total.setText(""+item.getTotalPages());
        }

        // Floating division, so a total of zero gives NaN or Infinity instead of throwing. A
        // current page of 0 selects the setup1 text; any other value, whatever r is, selects
        // setup2.
        double r=item.getCurrentPage()/(item.getTotalPages()*1.0);
        if(item.getCurrentPage()==0){
            readinfo_tv_readtime_mark_txt.setText(context.getString(R.string.mark_read_book_setup1));
        }else if(r>0&&r<0.8){
            readinfo_tv_readtime_mark_txt.setText(context.getString(R.string.mark_read_book_setup2));
        }else{
            readinfo_tv_readtime_mark_txt.setText(context.getString(R.string.mark_read_book_setup2));
        }
        readinfo_tv_count.setText(""+item.getNotes_number());
        // getReadRecords must not return null, because isEmpty is called on it directly.
        List<ReadRecordBean> dataList = item.getReadRecords();
        if(dataList.isEmpty()){
            readinfo_tv_startdate.setText("--");
        }else{
            // The first record's date is shown with every hyphen turned into a slash.
            readinfo_tv_startdate.setText(dataList.get(0).getDate().replace("-","/"));
            TextView readinfo_tv_noanalyze=holder.getView(R.id.readinfo_tv_noanalyze);
            TextView readinfo_tv_readtime_hour=holder.getView(R.id.readinfo_tv_readtime_hour);
            TextView readinfo_tv_readtime_min=holder.getView(R.id.readinfo_tv_readtime_min);
            TextView readinfo_tv_readed_daycount=holder.getView(R.id.readinfo_tv_readed_daycount);
            // The total read time is multiplied by 60 before TimeUtils splits it into the hour and
            // minute parts.
            readinfo_tv_readtime_hour.setText(TimeUtils.getInstance().changeHour(item.getTotalReadTimes()*60));
            readinfo_tv_readtime_min.setText(TimeUtils.getInstance().changeMin(item.getTotalReadTimes()*60));
            readinfo_tv_readed_daycount.setText(""+item.getReadDays());
            if(item.getReadDays()>0){
                // Integer average of pages per day, for example 50 pages over 3 days gives 16. An
                // average below one page, such as 2 pages over 5 days, truncates to 0. That case
                // takes the no-data message, which also stops the division by zero on the next
                // line.
                int cunt=(item.getTotalReadPages()/item.getReadDays());
                if(cunt>0){
                    // Remaining pages divided by the average, for example (300 - 50) / 16 = 15
                    // days; the time estimate then passes 16 * 15 * 60 to the hour and minute
                    // helpers.
                    int days=(item.getTotalPages()-item.getTotalReadPages())/cunt;
                    readinfo_tv_noanalyze.setText("读完本书估算仍需"+TimeUtils.getInstance().changeHour(cunt*days*60)+"时"+TimeUtils.getInstance().changeMin(cunt*days*60)+"分 预计还需"+days+"天读完");
                }else{
                    readinfo_tv_noanalyze.setText("暂无统计数据无法进行读书数据和读书日历分析");
                }
            }else{
                // With no read days the current-progress label is forced to 0, replacing whatever
                // the branches above set.
                readinfo_tv_progress_now.setText("0");
                readinfo_tv_noanalyze.setText("暂无统计数据无法进行读书数据和读书日历分析");
            }

        }




        //  字数分析
        if(item.getWordNumber()>0){
            TextView wordscount_unit=holder.getView(R.id.readinfo_tv_wordscount_unit);
            TextView wordscount=holder.getView(R.id.readinfo_tv_wordscount);
            // Scales the book's word count by the share of pages read and truncates it, for
            // example 200000 * (50 / 300.0) gives 33333. Below 10000 the figure is shown in
            // thousands, otherwise in ten-thousands, so 33333 is passed as 3.3333 with unit 万.
            // When the word number is 0 these views are left as they are.
            int allWords= (int) (item.getWordNumber()*(item.getTotalReadPages()*1.0/item.getTotalPages()));
            if(allWords<10000){
                wordscount.setText(StringUtil.getSmallNum(allWords/1000.0));
                wordscount_unit.setText("千");
            }else{
                wordscount.setText(StringUtil.getSmallNum(allWords/10000.0));
                wordscount_unit.setText("万");
            }
        }


    }

}
