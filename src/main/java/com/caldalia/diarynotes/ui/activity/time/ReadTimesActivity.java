/*
 * Builds a reading-analysis screen for one book from its locally stored reading sessions.
 * initEvent reads the book id, progress type and total page count from the launching intent,
 * registers a binder for each row type on a MultiTypeAdapter, and then calls getAllTimes.
 * getAllTimes queries the sessions and the note count on an io thread and derives the totals. It
 * emits rows in this order: summary card, divider, rate card, divider, then one row per session.
 * On the main thread that result is copied into the adapter's shared items list, or the empty view
 * is shown. Tapping a session row asks for confirmation, deletes the session, reloads and posts a
 * refresh event on EventBus.
 */
package com.caldalia.diarynotes.ui.activity.time;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.BookInfoLine;
import com.caldalia.diarynotes.bean.book.ReadTimes;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.ReadRecordBean;
import com.caldalia.diarynotes.db.manager.ReadRecordBeanDbManager;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;
import com.caldalia.diarynotes.db.util.BookDBUtils;
import com.caldalia.diarynotes.net.base.dialog.LoadingDialog;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;
import com.caldalia.diarynotes.ui.provider.book.BookLineProvider;
import com.caldalia.diarynotes.ui.provider.book.BookReadTimeFuntionProvider;
import com.caldalia.diarynotes.ui.provider.book.BookReadTimeTopProvider;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.StringUtil;
import com.caldalia.diarynotes.utils.TimeUtils;
import com.caldalia.diarynotes.view.dialog.ShowInfoDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class ReadTimesActivity  extends BaseActivity {
    RecyclerView recyclerView;
    TextView titleTv;



    LinearLayout noResultLl;
    TextView infoTv;

    /**
     * The adapter is created once in initEvent around the items instance below, so getAllTimes
     * refreshes the screen by mutating items on the main thread rather than replacing it.
     */
    private MultiTypeAdapter adapter;
    private Items items = new Items();

    /**
     * Book whose sessions are loaded; 0 when the launching intent carries no bookId extra.
     */
    private long bookid = 0;
    /**
     * A value of 1 selects percentage display, where progress values are scaled by pageAll; any
     * other value shows raw page counts.
     */
    private int proType = 0;
    /**
     * Total page count from the intent, used only as the denominator when proType is 1.
     */
    private int pageAll ;

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        titleTv = findViewById(R.id.titleTv);
        noResultLl = findViewById(R.id.no_result_ll);
        infoTv = findViewById(R.id.infoTv);

        findViewById(R.id.backRl).setOnClickListener(view -> finish());
    }

    @Override
    public void initEvent() {
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);

        titleTv.setText("阅读分析");
        infoTv.setText("暂无全部阅读记录");
        // These extras are read before getAllTimes runs at the end of this method, because the
        // query and every binder read these fields.
        bookid = getIntent().getLongExtra("bookId",0);
        proType = getIntent().getIntExtra("progress_type",0);
        pageAll = getIntent().getIntExtra("pageAll",0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Each register call maps an item class to a layout and binding code; the class of each
        // element in items picks which binder draws its row.
        adapter = new MultiTypeAdapter(items);

        // Summary card for the BookReadTimeTopProvider that getAllTimes places first.
        adapter.register(BookReadTimeTopProvider.class, new CommonBinder<BookReadTimeTopProvider>(R.layout.layout_item_read_times_top) {
            @Override
            public void convert(RecyclerViewHolder holder, BookReadTimeTopProvider user) {
                TextView dateTv = (TextView) holder.getView(R.id.times_item_tv_read_date);
                TextView tv_readed = (TextView) holder.getView(R.id.times_item_tv_readed);

                TextView tv_readtime_hour = (TextView) holder.getView(R.id.times_item_tv_readtime_hour);
                TextView tv_readtime_min = (TextView) holder.getView(R.id.times_item_tv_readtime_min);
                TextView tv_words = (TextView) holder.getView(R.id.times_item_tv_words);
                TextView tv_words_unit = (TextView) holder.getView(R.id.times_item_tv_words_unit);
                TextView tv_title = (TextView) holder.getView(R.id.times_item_tv_title);
                TextView tv_note_num = (TextView) holder.getView(R.id.times_item_tv_note_num);
                // read_times holds seconds, because getAllTimes multiplies the stored minutes by
                // 60. TimeUtils splits that value into the hour and minute fields.
                tv_readtime_hour.setText(TimeUtils.getInstance().changeHour(user.getRead_times()));
                tv_readtime_min.setText(TimeUtils.getInstance().changeMin(user.getRead_times()));
                tv_readed.setText(user.getRead_days()+"");
                // Word count is shown with a Chinese magnitude unit. Below 10000 it is divided by
                // 1000 and gets 千; otherwise it is divided by 10000 and gets 万. For example, 8500
                // reaches getSmallNum as 8.5 with 千, and 25000 as 2.5 with 万. Zero words leaves
                // the layout's text unchanged.
                if(user.getWords()>0){
                    if(user.getWords()<10000){
                        tv_words.setText(StringUtil.getSmallNum(user.getWords()*1.0/1000));
                        tv_words_unit.setText("千");
                    }
                    else{
                        tv_words.setText(StringUtil.getSmallNum(user.getWords()*1.0/10000));
                        tv_words_unit.setText("万");
                    }
                }

                tv_note_num.setText(user.getNote_nums()+"");
                // The date is filled only when the book's add date is non-empty. It then shows the
                // first ten characters of the read start date, which is the first record's
                // creation date.
                if(!StringUtil.isEmptyNull(user.getAdd_date())){
                    dateTv.setText(user.getRead_start_date().substring(0,10));
                }
                else{
                    dateTv.setText("暂无数据");
                }
            }
        });

        adapter.register(BookInfoLine.class, new BookLineProvider());
        // Rate card for the BookReadTimeFuntionProvider that getAllTimes fills with the same
        // totals as the summary card. Every field keeps its layout default when no reading time is
        // recorded.
        adapter.register(BookReadTimeFuntionProvider.class, new CommonBinder<BookReadTimeFuntionProvider>(R.layout.layout_item_read_date_funtion) {
            @Override
            public void convert(RecyclerViewHolder holder, BookReadTimeFuntionProvider user) {
                TextView tv_daytime_hour = (TextView) holder.getView(R.id.times_item_tv_daytime_hour);
                TextView tv_daytime_min = (TextView) holder.getView(R.id.times_item_tv_daytime_min);
                TextView tv_daypage = (TextView) holder.getView(R.id.times_item_tv_daypage);
                TextView tv_daypage_unit = (TextView) holder.getView(R.id.times_item_tv_daypage_unit);
                TextView tv_pagetime_min = (TextView) holder.getView(R.id.times_item_tv_pagetime_min);
                TextView tv_pagetime_sec = (TextView) holder.getView(R.id.times_item_tv_pagetime_sec);

                //按照字数算
                TextView tv_wordstime_min = (TextView) holder.getView(R.id.times_item_tv_wordstime_min);
                TextView tv_wordstime_min_unit = (TextView) holder.getView(R.id.times_item_tv_wordstime_min_unit);
                TextView tv_wordstime_sec = (TextView) holder.getView(R.id.times_item_tv_wordstime_sec);
                TextView tv_wordstime_sec_unit = (TextView) holder.getView(R.id.times_item_tv_wordstime_sec_unit);


                if(user.getRead_times()>0){

                    if(user.getWords()>0){
                        // Time per ten thousand words read, in seconds.
                        long wordsTime = user.getRead_times() * 10000L / user.getWords();
                        // Example: 7200 s over 20000 words gives 7200*10000/20000 = 3600, which
                        // reaches the one-hour threshold and is shown as hours and minutes. 1800 s
                        // over the same words gives 900, shown as minutes and seconds.
                        if(wordsTime>=3600){
                            tv_wordstime_min.setText(TimeUtils.getInstance().changeHour(wordsTime));
                            tv_wordstime_sec.setText(TimeUtils.getInstance().changeMin(wordsTime));
                            tv_wordstime_min_unit.setText("时");
                            tv_wordstime_sec_unit.setText("分");
                        }
                        else{
                            tv_wordstime_min.setText(TimeUtils.getInstance().changeMin(wordsTime));
                            tv_wordstime_sec.setText(TimeUtils.getInstance().changeSec((int) wordsTime));
                            tv_wordstime_min_unit.setText("分");
                            tv_wordstime_sec_unit.setText("秒");
                        }

                    }
                    // Averages per reading day use integer division, so 7200 s over 3 days is 2400
                    // s. getAllTimes sets read_days to at least 1 whenever it builds this card, so
                    // the else branch only covers items with no counted days, and there totals are
                    // shown as they are.
                    if(user.getRead_days()>0){
                        tv_daytime_hour.setText(TimeUtils.getInstance().changeHour(user.getRead_times()/user.getRead_days()));
                        tv_daytime_min.setText(TimeUtils.getInstance().changeMin(user.getRead_times()/user.getRead_days()));
                        if(proType==1){
                            // Percent per day: progress 150 with pageAll 300 over 5 days gives
                            // 150*100.0/300/5 = 10.
                            tv_daypage.setText(StringUtil.getSmallNum(user.getRead_progress()*100.0/pageAll/user.getRead_days()));
                        }
                        else{
                            // Page mode truncates progress to an int before the integer division,
                            // so 17 pages over 5 days shows 3.
                            tv_daypage.setText((int)user.getRead_progress()/user.getRead_days()+"");
                        }
                    }
                    else{
                        tv_daytime_hour.setText(TimeUtils.getInstance().changeHour(user.getRead_times()));
                        tv_daytime_min.setText(TimeUtils.getInstance().changeMin(user.getRead_times()));
                        if(proType==1){
                            tv_daypage.setText(StringUtil.getSmallNum(user.getRead_progress()*100.0/pageAll));
                        }
                        else{
                            tv_daypage.setText((int)user.getRead_progress()+"");
                        }
                    }
                    // Only percent mode sets the unit here; page mode keeps the unit text from the
                    // layout.
                    if(proType==1){
                        tv_daypage_unit.setText("%");
                    }
                    // Seconds per page, or per percent point: 3600 s over 40 gives 90, which is
                    // split into minutes and seconds. With no progress the whole reading time is
                    // shown instead, so there is no division by zero.
                    if(user.getRead_progress()>0){
                        tv_pagetime_min.setText(TimeUtils.getInstance().changeMin(user.getRead_times()/(int)user.getRead_progress()));
                        tv_pagetime_sec.setText(TimeUtils.getInstance().changeSec(user.getRead_times()/(int)user.getRead_progress()));
                    }
                    else{
                        tv_pagetime_min.setText(TimeUtils.getInstance().changeMin(user.getRead_times()));
                        tv_pagetime_sec.setText(TimeUtils.getInstance().changeSec(user.getRead_times()));
                    }

                }

            }
        });
        adapter.register(BookInfoLine.class, new BookLineProvider());

        // One row per ReadTimes.DetailBean. There read_times is in seconds and read_progress is
        // the end page minus the start page.
        adapter.register(ReadTimes.DetailBean.class, new CommonBinder<ReadTimes.DetailBean>(R.layout.item_rv_read_record) {
            @Override
            public void convert(RecyclerViewHolder holder, ReadTimes.DetailBean u) {
                TextView tv_readdate = (TextView) holder.getView(R.id.record_item_tv_readdate);
                TextView tv_record_item_tv_progres = (TextView) holder.getView(R.id.record_item_tv_progres);
                TextView tv_record_item_tv_progres_unit = (TextView) holder.getView(R.id.record_item_tv_progres_unit);

                TextView tv_record_item_tv_progreslenth_tv = (TextView) holder.getView(R.id.record_item_tv_progreslenth_tv);
                TextView tv_record_item_tv_progreslenth = (TextView) holder.getView(R.id.record_item_tv_progreslenth);
                TextView tv_record_item_tv_progreslenth_unit = (TextView) holder.getView(R.id.record_item_tv_progreslenth_unit);
                TextView tv_record_item_tv_timelenth = (TextView) holder.getView(R.id.record_item_tv_timelenth);

                if(u!=null){
                    if(!StringUtil.isEmptyNull(u.getRead_start_time())){
                        tv_readdate.setText(u.getRead_start_time());
                    }

                    // Seconds back to whole minutes; since getAllTimes stores minutes times 60,
                    // this shows the stored minute count.
                    tv_record_item_tv_timelenth.setText((u.getRead_times()/60)+"");
                    // Percent mode converts start, end and length against pageAll. For example,
                    // start 30, end 60 and pageAll 300 show the range 10-20 and a length of 10.
                    if(proType==1) {
                        tv_record_item_tv_progreslenth_tv.setText("进度");
                        tv_record_item_tv_progreslenth_unit.setText("%");
                        tv_record_item_tv_progres_unit.setText("%");
                        tv_record_item_tv_progreslenth.setText(StringUtil.getSmallNum(u.getRead_progress() * 100.0 /
                                pageAll));
                        tv_record_item_tv_progres.setText(StringUtil.getSmallNum(u.getStart_progress() * 100.0 / pageAll) +
                                "-" + StringUtil.getSmallNum(u.getEnd_progress()*100.0/pageAll));
                    }
                    else{
                        // Page mode truncates each value to an int and shows the range as
                        // start-end.
                        tv_record_item_tv_progreslenth.setText((int)u.getRead_progress()+"");
                        tv_record_item_tv_progres.setText((int)u.getStart_progress()+"-"+(int)u.getEnd_progress());
                    }

                }
                // A tap opens a confirmation dialog. The listener passed to it acts only when the
                // clicked view is OkTv.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShowInfoDialog showExitDialog = new ShowInfoDialog(ReadTimesActivity.this ,"是否要删除该数据？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(v.getId()==R.id.OkTv) {
                                    BookDBUtils.getInstants().deleteReadTimes(u);
                                    // After the delete, the whole list is reloaded so totals and
                                    // averages are recomputed. A string event is then posted on
                                    // EventBus so subscribers elsewhere can refresh the book's
                                    // info.
                                    getAllTimes();
                                    EventBus.getDefault().post("刷新图书信息");
                                }
                            }
                        });
                        showExitDialog.setDes("删除后无法恢复");
                        showExitDialog.setSubmitInfo("是的");
                        showExitDialog.show();
                    }
                });
            }
        });

        adapter.register(BookInfoLine.class, new BookLineProvider());
        recyclerView.setAdapter(adapter);
        // First load, run once the adapter is attached so the results have a view to land in.
        getAllTimes();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_read_time;
    }


    /**
     * Loads the sessions and rebuilds every row; it runs at start and after each delete. Each call
     * shows the loading dialog, which onComplete or onError hides.
     */
    private void getAllTimes(){

        LoadingDialog.showDialog(this);
        Observable
                .create(new ObservableOnSubscribe<Items>() {
                    @Override
                    public void subscribe(ObservableEmitter<Items> emitter) {
                        // A local list, shadowing the field, is built on the io thread, so the
                        // adapter's own list is touched only on the main thread in onNext.
                        Items items = new Items();
                        // Only the number of notes for this book is used; it goes into both cards.
                        int num = RecordNoteBeanDbManager.getInstance().getNoteListBean(bookid).size();
                        List<ReadRecordBean> list = ReadRecordBeanDbManager.getInstance().queryReadRecord(bookid);
                        int read_times = 0;
                        int days = 0;
                        String date = "";
                        // Sums the stored minutes and counts a new day each time a record's day
                        // differs from the previous record's. With days in the order A, A, B this
                        // gives 2, and with A, B, A it gives 3.
                        for(int i=0;i<list.size();i++){
                            ReadRecordBean readRecordBean = list.get(i);
                            read_times+=readRecordBean.getMinute();
                            // The first ten characters are taken as the day, so a date must have
                            // at least ten characters. A shorter one makes substring throw, and
                            // Observable.create routes that exception to onError.
                            String day = readRecordBean.getDate().substring(0,10);
                            if(!day.equals(date)){
                                days++;
                                date = day;
                            }

                        }
                        // The cards and rows are built only when the list is non-empty. With no
                        // records, items stays empty and onNext shows the no-result view.
                        ArrayList<ReadTimes.DetailBean> dalist = new ArrayList<>();
                        if(list.size()>0){
                            int progres = 0;
                            for(int i=0;i<list.size();i++){
                                ReadRecordBean readRecordBean = list.get(i);
                                // Total progress sums each record's getPages value, while each
                                // row's own progress is computed as the end page minus the start
                                // page.
                                progres+=readRecordBean.getPages();

                                ReadTimes.DetailBean detailBean = new ReadTimes.DetailBean();
                                detailBean.setId(readRecordBean.getId());
                                detailBean.setEnd_progress(readRecordBean.getEndPage());
                                detailBean.setProgress_type(readRecordBean.getType());
                                detailBean.setStart_progress(readRecordBean.getStartPage());
                                // Records store minutes; rows and cards work in seconds.
                                detailBean.setRead_times(readRecordBean.getMinute()*60);
                                detailBean.setRead_progress(readRecordBean.getEndPage()-readRecordBean.getStartPage());
                                detailBean.setRead_start_time(readRecordBean.getDate());
                                dalist.add(detailBean );
                            }
                            BookReadTimeTopProvider bookReadTimeTopProvider = new BookReadTimeTopProvider();
                            // The book is looked up by the first record's book id. It supplies the
                            // creation date, the word total and the page total for both cards.
                            BookInfoBean bookInfoBean = BookDBUtils.getInstants().queryBookDetail(list.get(0).getBookId());
                            bookReadTimeTopProvider.setAdd_date(bookInfoBean.getCreateDate());
                            bookReadTimeTopProvider.setNote_nums(num);
                            bookReadTimeTopProvider.setRead_days(days);
                            bookReadTimeTopProvider.setRead_times(read_times*60);
                            bookReadTimeTopProvider.setRead_progress(progres);
                            bookReadTimeTopProvider.setRead_start_date(list.get(0).getCreateDate());
                            // Words read are estimated as the book's word total times the fraction
                            // of pages read, so 200000 words with 100 of 400 pages gives 50000. A
                            // book with no word total leaves words at its default.
                            if(bookInfoBean.getWordNumber()>0){
                                bookReadTimeTopProvider.setWords((int)( bookInfoBean.getWordNumber() *
                                        (progres*1.0/bookInfoBean.getTotalPages())));
                            }
                            // Row order is fixed: summary, divider, rate card, divider, then the
                            // sessions in query order.
                            items.add(bookReadTimeTopProvider);
                            items.add(new BookInfoLine ());

                            // Built from the same values as the summary card, so the two cards
                            // agree.
                            BookReadTimeFuntionProvider bookReadTimeFuntionProvider = new BookReadTimeFuntionProvider();
                            bookReadTimeFuntionProvider.setAdd_date(bookInfoBean.getCreateDate());
                            bookReadTimeFuntionProvider.setNote_nums(num);
                            bookReadTimeFuntionProvider.setRead_days(days);
                            bookReadTimeFuntionProvider.setRead_times(read_times*60);
                            bookReadTimeFuntionProvider.setRead_progress(progres);
                            bookReadTimeFuntionProvider.setRead_start_date(list.get(0).getCreateDate());
                            if(bookInfoBean.getWordNumber()>0){
                                bookReadTimeFuntionProvider.setWords((int)( bookInfoBean.getWordNumber() *
                                        (progres*1.0/bookInfoBean.getTotalPages())));
                            }
                            items.add(bookReadTimeFuntionProvider);
                            items.add(new BookInfoLine ());

                        }


                        items.addAll(dalist);
                        emitter.onNext(items);
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())               //生产事件在io
                .observeOn(AndroidSchedulers.mainThread())  //消费事件在UI线程
                .subscribe(new Observer<Items>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Items list) {
                        // items is the adapter's own list, so it is cleared and refilled here on
                        // the main thread.
                        items.clear();
                        // An empty result hides the list and shows the no-result layout with the
                        // text set in initEvent.
                        if(list==null||list.isEmpty()){
                            //提示暂无数据
                            noResultLl.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                        else {
                            noResultLl.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            items.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query only hides the loading dialog; onNext never runs, so the
                        // previous rows stay in place.
                        LoadingDialog.hintDialog();
                    }

                    @Override
                    public void onComplete() {
                        // onComplete follows onNext, so the dialog closes after the new rows are
                        // bound.
                        LoadingDialog.hintDialog();
                    }
                });
    }
}
