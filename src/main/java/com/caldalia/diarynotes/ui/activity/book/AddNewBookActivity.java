/*
 * Collects a book's details, cover image, read state, shelf and reading progress on one form, then
 * stores them as a new BookInfoBean in the local database. When the intent flag formscanorsearch
 * is set, the form is first filled from an ISBNBookInfo extra. TextWatchers keep paper-page,
 * ebook-page and percent fields in step with each other, so entering progress in one form fills in
 * the others. A cover comes from the camera or gallery, is cropped, and is uploaded through
 * OSSUtils; MyHandler then shows the preview. On save, saveData validates the fields for the
 * chosen book type and hands off to addBookToList, which checks the non-VIP book limit, inserts
 * the bean, updates the shelf and posts EventBus refresh events.
 */
package com.caldalia.diarynotes.ui.activity.book;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.AddOrDelBookBean;
import com.caldalia.diarynotes.bean.book.scan.ISBNBookInfo;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.BookShelfBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.db.manager.BookShelfBeanDbManager;
import com.caldalia.diarynotes.db.util.BookDBUtils;
import com.caldalia.diarynotes.net.base.dialog.LoadingDialog;
import com.caldalia.diarynotes.permissions.PermissionUtils;
import com.caldalia.diarynotes.ui.activity.mine.VIPActivity;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.GlideEngine;
import com.caldalia.module.login.InputMethodUtils;
import com.caldalia.diarynotes.utils.NoDoubleClickUtils;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.StringUtil;
import com.caldalia.diarynotes.utils.TimeUtils;
import com.caldalia.diarynotes.utils.ToastUtils;
import com.caldalia.diarynotes.utils.oss.OSSUtils;
import com.caldalia.diarynotes.view.dialog.BookJiaSelectedDialog;
import com.caldalia.diarynotes.view.dialog.NewUserWealDialog;
import com.caldalia.diarynotes.view.dialog.ShowInfoDialog;
import com.caldalia.diarynotes.view.listener.RecycleViewItemListener;
import com.caldalia.diarynotes.view.popup.BottomRecPopupWindow;
import com.caldalia.module.login.ToastUtil;
import com.yalantis.ucrop.UCrop;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Title: 添加书籍
 */
public class AddNewBookActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The progress values are kept as strings. saveData copies them from the edit texts, and
     * addBookToList parses them into integers. The page and progress values start as "0", and
     * ebookPrecent starts as "0.0".
     */
    public String bookCurPage = "0";
    public String ebookCurProgress = "0";
    public String ebookPrecent = "0.0";
    EditText bookNameEdt, authorNameEdt, priceEt, isbnEt, bookEtTranslator, bookEtWordsCount;
    TextView timePubTv,bookStateTv,bookTypeTv,bookJiaTv,saveTv;
    EditText bookPubEdt;
    EditText bookPageAllEdt,bookPageCurEdt,ebookCurPageEt, ebookTotalPageEt,ebookCurPrecentEt;
    public String bookTotalPage = "0";
    public String ebookTotalProgress = "0";
    private BottomRecPopupWindow bottomRecPopupWindow,bottomRecCoverPopupWindow
            ,bottomRecTypePopupWindow, bottomRecJinDuPopupWindow;
    private BookJiaSelectedDialog bookJiaSelectedDialog;
    /**
     * Stays empty until a scanned book supplies an image or an upload succeeds; saveData refuses
     * to save while it is empty.
     */
    public String coverImg = "";
    /**
     * Created with the activity, so it uses the looper of the thread that builds the activity.
     * Upload callbacks post to it rather than touching views directly.
     */
    private final MyHandler handler = new MyHandler(this);
    private  TimePickerView pvTime;
    public String isbn = "";
    /**
     * Holds the read-state popup position from 0 to 4, in the order the popup lists them. It is
     * saved with the book as is, and defaults to 4, the shelved-idle state.
     */
    public int state = 4;
    /**
     * "0" means paper book and "1" means ebook; the value is parsed to an int for the saved bean
     * and also selects which progress fields saveData validates.
     */
    private String booksType = "0";
    /**
     * "0" means ebook progress by position (page) and "1" means by percent; it decides which ebook
     * fields saveData requires and how the stored pages are derived.
     */
    private String progressType = "0";
    ConstraintLayout paperProgressCl, ebookProgressCl,ebookPageCl,ebookPercentCl;
    ImageView bookIv,moreInfoShowIv;
    ConstraintLayout moreInfoCl;
    TextView ebookProgressTypeTv;
    /**
     * Built once on first use and reused. progressTipTarget is overwritten on each show so that
     * the shared click listener reopens the keyboard on the field that triggered it.
     */
    private ShowInfoDialog progressTip;
    private EditText progressTipTarget;
    /**
     * "0" means no shelf chosen; addBookToList parses it to a long and skips the shelf-cover
     * update for 0.
     */
    private String bookShelfId = "0";
    private ISBNBookInfo scanBook;


    @Override
    public void initView() {
        // Caches every form view the watchers and saveData read, and routes the listed clickable
        // views to onClick, which dispatches on their ids.
        moreInfoCl = findViewById(R.id.bookae_cl_info_more);
        moreInfoShowIv = findViewById(R.id.bookae_iv_infoshow);
        bookEtTranslator = findViewById(R.id.bookae_et_translator);
        bookEtWordsCount = findViewById(R.id.bookae_et_wordscount);
        bookStateTv = findViewById(R.id.bookae_tv_readstatus);
        bookPageCurEdt = findViewById(R.id.bookae_et_nowpage);
        ebookCurPageEt = findViewById(R.id.bookae_et_currentprogress);
        ebookCurPrecentEt = findViewById(R.id.bookae_et_currentprecent);
        bookPageAllEdt = findViewById(R.id.bookae_et_totalpage);
        ebookTotalPageEt = findViewById(R.id.bookae_et_totalprogress);
        bookTypeTv = findViewById(R.id.bookae_tv_booktype);
        paperProgressCl = findViewById(R.id.bookae_cl_progressinfo_paper);
        saveTv = findViewById(R.id.bookae_tv_save);
        bookJiaTv = findViewById(R.id.bookae_tv_bookrach);
        priceEt  = findViewById(R.id.bookae_et_price);
        isbnEt  = findViewById(R.id.bookae_et_isbn);
        bookPubEdt = findViewById(R.id.bookae_et_publishclub);
        authorNameEdt = findViewById(R.id.bookae_et_bookauthor);
        bookNameEdt = findViewById(R.id.bookae_et_bookname);
        bookIv = findViewById(R.id.bookae_iv_bookimg);
        timePubTv = findViewById(R.id.bookae_tv_publishtime);
        ebookPercentCl = findViewById(R.id.bookae_cl_progresstype_percent);
        ebookPageCl = findViewById(R.id.bookae_cl_progresstype_page);
        ebookProgressTypeTv = findViewById(R.id.bookae_tv_progresstype);
        ebookProgressCl = findViewById(R.id.bookae_cl_progressinfo_ebook);

        findViewById(R.id.bookae_iv_bookimg).setOnClickListener(this);
        findViewById(R.id.bookae_iv_back).setOnClickListener(this);
        findViewById(R.id.bookae_tv_bookrach).setOnClickListener(this);
        findViewById(R.id.bookae_tv_booktype).setOnClickListener(this);
        findViewById(R.id.bookae_tv_progresstype).setOnClickListener(this);
        findViewById(R.id.bookae_tv_publishtime).setOnClickListener(this);
        findViewById(R.id.bookae_tv_readstatus).setOnClickListener(this);
        findViewById(R.id.bookae_tv_save).setOnClickListener(this);
        findViewById(R.id.bookae_iv_infoshow).setOnClickListener(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_book_ae;
    }

    @Override
    public void initEvent() {
        getSP();
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        // The prefill runs before showTime so that a publish date from the scanned book is already
        // in timePubTv and becomes the picker's initial date.
        boolean formscanorsearch = getIntent().getBooleanExtra("formscanorsearch", false);
        if(formscanorsearch){
            // A missing state extra falls back to 4. setBookInfo returns early if the bean extra
            // is null, leaving the form blank.
            state = getIntent().getIntExtra("state", 4);
            scanBook = (ISBNBookInfo) getIntent().getSerializableExtra("bean");
            setBookInfo();
        }
        initReadStatePopup();
        initBookTypePopup();
        initJinDuPopup();
        initCoverPopup();
        // showTime parses the publish-date text before building the picker. A malformed date
        // throws before pvTime is assigned, so pvTime stays null and the publish-time click does
        // nothing.
        try {
            showTime();
        }catch (Exception e){
            e.printStackTrace();
        }
        priceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Limits the price to two decimals. A leading point becomes "0.". Typing "12.345"
                // gives indexOf 2 and the tail ".345", which is 4 characters and over 3, so the
                // text is cut to "12.34".
                if (s.toString().contains(".")) {
                    if (s.toString().startsWith(".")) {
                        priceEt.setText("0.");
                    }
                    if (s.toString().substring(s.toString().indexOf(".")).length() > 3) {
                        priceEt.setText(s.toString().substring(0,
                                s.toString().indexOf(".") + 3));
                    }
                    // setText puts the cursor at the start, so it is moved back to the end after
                    // any rewrite so typing can continue naturally.
                    priceEt.setSelection(priceEt.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bookPageAllEdt.addTextChangedListener(new TextWatcher() {
            // Snapshot of the text before each edit, used to restore the field when the new value
            // is rejected.
            private String oldString = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if(TextUtils.isEmpty(s.toString())){
                        return;
                    }
                    // Parsing as float first keeps the later Integer.parseInt calls from
                    // overflowing. For example, "3000000000" is at least Integer.MAX_VALUE, so the
                    // field is put back to its previous text.
                    if(Float.parseFloat(s.toString()) >= Integer.MAX_VALUE){
                        toast("页数不合法，请重新输入");
                        String previous = oldString;
                        bookPageAllEdt.setText(previous);
                        bookPageAllEdt.setSelection(previous.length());
                        return;
                    }
                    // Only for paper books with a current page no greater than the total. With
                    // current 50 and total 200, percent = 50*100/200 = 25.0. If the ebook total is
                    // 400, the ebook page becomes doublePageToInt(400*25/100) = 100.
                    if("0".equals(booksType) && bookPageCurEdt.getText().length() > 0 &&  s.length() >  0  &&
                            Integer.parseInt(bookPageCurEdt.getText().toString()) <= Integer.parseInt(s.toString())){
                        double percent = (Double.parseDouble(bookPageCurEdt.getText().toString()) * 100)/(Integer.parseInt(s.toString()));
                        ebookCurPrecentEt.setText(StringUtil.getSmallNum(percent));
                        if(ebookTotalPageEt.getText().length() >0){
                            int page = StringUtil.doublePageToInt(Integer.parseInt(ebookTotalPageEt.getText().toString()) * percent / 100);
                            ebookCurPageEt.setText(page+"");
                        }
                    }
                }catch (NumberFormatException e){
                    // Text that Float.parseFloat accepts but Integer.parseInt rejects, such as a
                    // decimal page count, lands here. The user gets a toast and the text stays as
                    // typed.
                    e.printStackTrace();
                    toast("页数输入有误");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bookPageCurEdt.addTextChangedListener(new TextWatcher() {
            private String oldString = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if(TextUtils.isEmpty(s.toString())){
                        return;
                    }
                    if(Float.parseFloat(s.toString()) >= Integer.MAX_VALUE){
                        toast("页数不合法，请重新输入");
                        String previous = oldString;
                        bookPageCurEdt.setText(previous);
                        bookPageCurEdt.setSelection(previous.length());
                        return;
                    }
                    // The sync runs only while the user is editing this field. When other watchers
                    // or the read-state popup set it, the text is written without recomputing the
                    // percent and ebook page back.
                    if (bookPageCurEdt.hasFocus()) {
                        // The percent needs a paper total, so a current page typed before the
                        // total is cleared at once.
                        if (s.length() > 0 && bookPageAllEdt.getText().length() == 0) {
                            toast("请先填写纸质书总页码");
                            bookPageCurEdt.setText("");
                            return;
                        }
                        // Rejects the last keystroke. With a total of 300, typing "35" then "350"
                        // puts the field back to "35" and moves the cursor to the end.
                        if (s.length() > 0 && (Integer.parseInt(s.toString()) > Integer.parseInt(bookPageAllEdt.getText().toString()))) {
                            toast("当前页码不能大于总页码");
                            bookPageCurEdt.setText(s.subSequence(0, s.length() - 1));
                            bookPageCurEdt.setSelection(bookPageCurEdt.getText().length());
                            return;
                        }
                        if (s.length() > 0) {
                            double percent = Double.parseDouble(s.toString()) * 100 / Integer.parseInt(bookPageAllEdt.getText().toString());
                            ebookCurPrecentEt.setText(StringUtil.getSmallNum(percent));
                            if (ebookTotalPageEt.getText().length() > 0) {
                                int page = StringUtil.doublePageToInt(Integer.parseInt(ebookTotalPageEt.getText().toString()) * percent / 100);
                                ebookCurPageEt.setText(page + "");
                            }
                        } else {
                            // Clearing the current page also clears the derived percent and ebook
                            // position so no stale values remain.
                            ebookCurPrecentEt.setText("");
                            ebookCurPageEt.setText("");
                        }
                    }
                }catch (NumberFormatException e){
                    e.printStackTrace();
                    toast("页数输入有误");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ebookCurPrecentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Focus-gated like the paper current page, so percent text written by other
                    // watchers does not cascade back into the page fields.
                    if (ebookCurPrecentEt.hasFocus()) {
                        // A value over 100 loses its last character; with "100" already entered, a
                        // further "5" making "1005" is cut back to "100".
                        if (s.length() > 0  && !(Float.parseFloat(s.toString()) <= 100)) {
                            toast("当前进度输入有误");
                            ebookCurPrecentEt.setText(s.subSequence(0, s.length() - 1));
                            return;
                        }
                        if (s.toString().contains(".")) {
                            if (s.toString().startsWith(".")) {
                                ebookCurPrecentEt.setText("0.");
                            }
                            // Same two-decimal cap as the price field: a tail after the point
                            // longer than 3 characters is truncated to two digits.
                            if (s.toString().substring(s.toString().indexOf(".")).length() > 3) {
                                ebookCurPrecentEt.setText(s.toString().substring(0,
                                        s.toString().indexOf(".") + 3));
                            }
                        }
                        // With 25.5 typed and an ebook total of 400, the ebook page becomes
                        // doublePageToInt(0.255*400), about 102. An empty percent or missing total
                        // clears the page instead.
                        if (s.length() > 0 && ebookTotalPageEt.getText().length() > 0) {
                            float percent = Float.parseFloat(s.toString()) / 100;
                            int page = StringUtil.doublePageToInt(percent * Integer.parseInt(ebookTotalPageEt.getText().toString()));
                            ebookCurPageEt.setText(page + "");
                        } else {
                            ebookCurPageEt.setText("");
                        }
                        // For paper books the percent also drives the paper current page from the
                        // paper total in the same way.
                        if ("0".equals(booksType)) {
                            if (s.length() > 0 && bookPageAllEdt.getText().length() > 0) {
                                float percent = Float.parseFloat(s.toString()) / 100;
                                int page = StringUtil.doublePageToInt(percent * Integer.parseInt(bookPageAllEdt.getText().toString()));
                                bookPageCurEdt.setText(page + "");
                            } else {
                                bookPageCurEdt.setText("");
                            }
                        }
                        // The field may have been rewritten above, so the cursor is put back at
                        // the end.
                        ebookCurPrecentEt.setSelection(ebookCurPrecentEt.getText().length());
                    }
                }catch (NumberFormatException e){
                    e.printStackTrace();
                    toast("页数输入有误");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ebookTotalPageEt.addTextChangedListener(new TextWatcher() {
            private String oldString = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if(TextUtils.isEmpty(s.toString())){
                        return;
                    }
                    // Same overflow guard as the page fields, restoring the text captured in
                    // beforeTextChanged.
                    if(Float.parseFloat(s.toString()) >= Integer.MAX_VALUE){
                        toast("进度不合法，请重新输入");
                        String previous = oldString;
                        ebookTotalPageEt.setText(previous);
                        ebookTotalPageEt.setSelection(previous.length());
                       return;
                    }
                    // Not focus-gated, so it also runs when the read-state popup copies totals.
                    // With current 100 and total 400, percent = 100/400*100 = 25. The sync runs
                    // only when the total is at least the current page.
                    if (ebookCurPageEt.getText().length() > 0 && s.length() > 0 &&
                            Integer.parseInt(s.toString()) >= Integer.parseInt(ebookCurPageEt.getText().toString())) {
                        double percent = (Double.parseDouble(ebookCurPageEt.getText().toString()))
                                / Double.parseDouble(s.toString()) * 100;
                        ebookCurPrecentEt.setText(StringUtil.getSmallNum(percent));
                        // A paper book with a known paper total also gets its paper current page
                        // from that percent, e.g. 25 percent of 300 passed to doublePageToInt.
                        if ("0".equals(booksType) && bookPageAllEdt.getText().length() > 0) {
                            int page = StringUtil.doublePageToInt((percent / 100) * Integer.parseInt(bookPageAllEdt.getText().toString()));
                            bookPageCurEdt.setText(page + "");
                        }
                    }
                }catch (NumberFormatException e){
                    e.printStackTrace();
                    toast("页数输入有误");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ebookCurPageEt.addTextChangedListener(new TextWatcher() {
            private String oldString = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldString = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if(TextUtils.isEmpty(s.toString())) {
                        return;
                    }
                    if(Float.parseFloat(s.toString()) >= Integer.MAX_VALUE){
                        toast("进度不合法，请重新输入");
                        String previous = oldString;
                        ebookCurPageEt.setText(previous);
                        ebookCurPageEt.setSelection(previous.length());
                        return;
                    }
                    // Edits from the user drive the percent and paper page. Text set by other
                    // watchers while this field lacks focus is not recomputed here.
                    if (ebookCurPageEt.hasFocus()) {
                        if (s.length() <= 0) {
                            bookPageCurEdt.setText("");
                            ebookCurPrecentEt.setText("");
                        } else if (ebookTotalPageEt.getText().length() == 0) {
                            // Without an ebook total no percent can be derived, so the typed
                            // position is cleared.
                            toast("请先填写电子书总页数");
                            ebookCurPageEt.setText("");
                        } else {
                            // A position beyond the ebook total loses its last keystroke, and the
                            // cursor is moved to the end.
                            if (Integer.parseInt(s.toString()) > Integer.parseInt(ebookTotalPageEt.getText().toString())) {
                                toast("当前页码不能大于总页码");
                                ebookCurPageEt.setText(s.subSequence(0, s.length() - 1));
                                ebookCurPageEt.setSelection(ebookCurPageEt.getText().length());
                                return;
                            }
                            // Position 50 of 200 gives 25.0 percent. For paper books with a paper
                            // total of 320, the paper current page becomes
                            // doublePageToInt(0.25*320) = 80.
                            double percent = (Double.parseDouble(s.toString())) / Double.parseDouble(ebookTotalPageEt.getText().toString()) * 100;
                            ebookCurPrecentEt.setText(StringUtil.getSmallNum(percent));
                            if (("0").equals(booksType) && bookPageAllEdt.getText().length() > 0) {
                                int page = StringUtil.doublePageToInt((percent / 100) * Integer.parseInt(bookPageAllEdt.getText().toString()));
                                bookPageCurEdt.setText(page + "");
                            }
                        }
                    }
                }catch (NumberFormatException e){
                    e.printStackTrace();
                    toast("页数输入有误");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each time a progress field gains focus, the conversion tip is shown while the
        // "showProgressDialog" preference is true, which is its default.
        bookPageCurEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus && SPUtils.getSP(activity).getBoolean("showProgressDialog", true)){
                    showProgressDialog(bookPageCurEdt);
                }
            }
        });
        ebookCurPrecentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus && SPUtils.getSP(activity).getBoolean("showProgressDialog", true)){
                    showProgressDialog(ebookCurPrecentEt);
                }
            }
        });
        ebookCurPageEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus && SPUtils.getSP(activity).getBoolean("showProgressDialog", true)){
                    showProgressDialog(ebookCurPageEt);
                }
            }
        });
        // The dialog's create action opens CreateBookJiaActivity with request code 3; the new
        // shelf comes back through onActivityResult.
        bookJiaSelectedDialog = new BookJiaSelectedDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CreateBookJiaActivity.class);
                startActivityForResult(intent, 3);
            }
        });
        // Picking an existing shelf stores its id as a string for addBookToList and shows its
        // name.
        bookJiaSelectedDialog.setOnDataListener(new BookJiaSelectedDialog.OnDataListener() {
            @Override
            public void setData(long id, String name) {
                bookShelfId = id+"";
                bookJiaTv.setText(name);
            }
        });
    }

        /**
         * Records which field asked for the tip, then shows the shared tip dialog, building it on
         * the first call.
         */
        private void showProgressDialog(EditText editText) {
           progressTipTarget = editText;
           // The listener is created once, so it reads progressTipTarget at click time rather than
           // capturing the editText argument.
           if (progressTip == null){
                   progressTip = new ShowInfoDialog(activity, "温馨提示", new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           int id = v.getId();
                           // Only the view with id OkTv turns the preference off; either button
                           // then reopens the keyboard on the target field.
                           if (id == R.id.OkTv) {
                               SPUtils.getSP(activity).edit().putBoolean("showProgressDialog", false).apply();
                           }
                           InputMethodUtils.openInputMethod(activity, progressTipTarget);
                       }
                   });
                   progressTip.setDes("输入“纸质书”或“电子书”的进度信息时，另一个书籍类型的进度信息系统会自动换算。");
                   progressTip.setSubmitInfo("确定");
                   progressTip.setCancelInfo("不再提示");
                }
           progressTip.show();
        }

        /**
         * Copies the scanned book's cover, title, author, publisher, date, ISBN, price and
         * translator into the form, and shows the label for the state from the intent.
         */
        private void setBookInfo() {
            if(null == scanBook){
                return;
            }
            coverImg = scanBook.getImage();
            // The cover URL is kept in coverImg as given, so a scanned book can be saved without
            // uploading a cover; the empty-book drawable is the fallback image.
            Glide.with(activity).load(coverImg).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(bookIv);
            bookNameEdt.setText(scanBook.getTitle());
            authorNameEdt.setText(scanBook.getAuthor());
            bookPubEdt.setText(scanBook.getPublisher());
            timePubTv.setText(scanBook.getPubdate());
            isbnEt.setText(scanBook.getIsbn());
            priceEt.setText(scanBook.getPrice());
            // The state-to-label mapping matches the order of the list in initReadStatePopup, so
            // values from the intent and from the popup display the same way.
            if(state  == 0){
                bookStateTv.setText("正在读");
            }else if(state  == 1){
                bookStateTv.setText("想读");
            }else if(state  == 2){
                bookStateTv.setText("已读完");
                // For the finished state the current page is copied from whatever the paper total
                // field holds at this point.
                bookPageCurEdt.setText(bookPageAllEdt.getText().toString());
            }else if(state  == 3){
                bookStateTv.setText("弃读");
            }else if(state == 4){
                state = 4;
                bookStateTv.setText("放回书架（闲置）");
            }
            bookEtTranslator.setText(scanBook.getTranslator());
    }

    /**
     * Builds the publish-date picker once. The range runs from 1 January 1900 to today, and the
     * initial date comes from the current publish-time text.
     */
    private void showTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        endDate.set(year, month, day);
        Calendar selectedDate;
        // With no date yet, the picker opens twenty years before today, e.g. the same month and
        // day in 2004 if today were in 2024.
        if (StringUtil.isEmptyNull(timePubTv.getText().toString())) {
            selectedDate = Calendar.getInstance();
            selectedDate.set(year - 20, month, day);
        } else {
            String date = "" + timePubTv.getText().toString().trim();
            selectedDate = Calendar.getInstance();
            // Calendar months are zero-based, hence the minus one. "2015-06-18" sets 2015, 5, 18,
            // and a two-part "2015-06" sets the first of that month. Non-numeric parts throw
            // NumberFormatException, caught in initEvent.
            if (date.split("-").length > 2) {
                selectedDate.set(Integer.parseInt(date.split("-")[0]), Integer.parseInt(date.split("-")[1]) - 1, Integer.parseInt(date.split("-")[2]));
            } else {
                selectedDate.set(Integer.parseInt(date.split("-")[0]), Integer.parseInt(date.split("-")[1]) - 1, 1);
            }
        }
        //时间选择器
        pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is always written as year-month-day, so a later showTime call
                // would parse it with the three-part branch.
                timePubTv.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2F)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isDialog(true)
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_f3d2c1))
                .setCancelColor(ContextCompat.getColor(this, R.color.color_f3d2c1))
                .build();

        // In dialog mode the picker is restyled as a full-width bottom sheet with the slide
        // animation and a light 0.1 dim behind it.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Builds the two-item cover source sheet. Each choice requests its own permission and only
     * opens the camera or gallery once the permission is granted.
     */
    private void initCoverPopup() {
        bottomRecCoverPopupWindow = new BottomRecPopupWindow(activity, "添加图片");
        ArrayList<String> datas = new ArrayList<>();
        datas.add("相机");
        datas.add("相册");
        bottomRecCoverPopupWindow.setDatas(datas);
        bottomRecCoverPopupWindow.getAdapter().setItemListener(new RecycleViewItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                bottomRecCoverPopupWindow.dismiss();
                // Position 0 is the camera and 1 the album, matching the order the items were
                // added.
                if (position == 0) {
                    //相机
                    PermissionUtils.grandTakePhotoPermission(activity, new PermissionUtils.OnPermissionGrandListener() {
                        @Override
                        public void success() {
                            showCamera(activity);
                        }

                        @Override
                        public void fail() {
                            ToastUtil.showShort(activity, "授权失败");
                        }
                    });
                } else if (position == 1) {
                    //相册
                    PermissionUtils.grandAlbumPermission(activity, new PermissionUtils.OnPermissionGrandListener() {
                        @Override
                        public void success() {
                            showGallery(activity);
                        }

                        @Override
                        public void fail() {
                            ToastUtil.showShort(activity, "授权失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * 跳转到相册页面
     */
    public void showGallery(Activity activity) {
        // Opens a single-image gallery without the camera tile. Each pick goes through startCrop,
        // and the result goes to startUpload with the activity passed in.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(false)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCropEngine(new CropFileEngine() {
                    @Override
                    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                        startCrop(fragment, srcUri, destinationUri, dataSource, requestCode);
                    }
                }).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        startUpload(result, activity);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 开始裁剪
     */
    private void startCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        // Crops through UCrop to a 5:7 portrait ratio and saves PNG at quality 90, capped at 1280
        // pixels each side. The crop is started from the picker's fragment so that its request
        // code returns there.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(90);
        options.setHideBottomControls(false);
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.withOptions(options);
        //设置裁剪比例 5:7
        uCrop.withAspectRatio(5, 7);
        //设置输出的最大宽度高度
        uCrop.withMaxResultSize(1280, 1280);
        //启动并指定回调
        uCrop.start(fragment.getActivity(),fragment,requestCode);
    }

    /**
     * 启动相机拍照
     */
    public void showCamera(Activity activity) {
        // Takes a photo through PictureSelector, crops it with the same startCrop settings, and
        // passes the result to startUpload.
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(new CropFileEngine() {
                    @Override
                    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                        startCrop(fragment, srcUri, destinationUri, dataSource, requestCode);
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        startUpload(result, activity);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 上传图片
     */
    private void startUpload(ArrayList<LocalMedia> result, final Activity activity) {
        // A null or empty result does nothing. When offline, the user is told and no upload
        // starts, so coverImg keeps its previous value.
        if (result != null && result.size() > 0) {
            if (!isOnline(activity)) {
                ToastUtils.showLongToast(activity, "亲，您的网络出问题了");
                return;
            }
            // Single-select mode means only the first item matters; getAvailablePath gives the
            // cropped file when cropping ran.
            LocalMedia media = result.get(0);
            String path = media.getAvailablePath();
            uploadImg(path);
        }
    }

    /**
     * Closes the keyboard first, then drops rapid repeat clicks through NoDoubleClickUtils, then
     * dispatches on the view id.
     */
    @Override
    public void onClick(View v) {
        InputMethodUtils.closeInputMethod(activity, saveTv);
        // The keyboard is closed even for clicks ignored as doubles, since the close happens
        // before this check.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.bookae_iv_bookimg) {
            bottomRecCoverPopupWindow.showPopupWindow(activity, bookIv);
        } else if (id == R.id.bookae_iv_infoshow) {
            if(moreInfoCl.getVisibility() == View.GONE){
                moreInfoCl.setVisibility(View.VISIBLE);
                moreInfoShowIv.setImageResource(R.drawable.icon_bookinfo_gone);
            }else{
                moreInfoCl.setVisibility(View.GONE);
                moreInfoShowIv.setImageResource(R.drawable.icon_bookinfo_show);
            }
        }else if (id == R.id.bookae_iv_back) {
            finish();
        } else if (id == R.id.bookae_tv_bookrach) {
            getBookJiaList();
        } else if (id == R.id.bookae_tv_booktype) {
            // The popups and picker are built in initEvent, so the null checks only matter if a
            // click arrives before that or, for pvTime, after a failed showTime.
            if(null != bottomRecTypePopupWindow){
                bottomRecTypePopupWindow.showPopupWindow(activity, saveTv);
            }

        } else if (id == R.id.bookae_tv_progresstype) {
            if(null != bottomRecJinDuPopupWindow){
                bottomRecJinDuPopupWindow.showPopupWindow(activity, saveTv);
            }
        } else if (id == R.id.bookae_tv_publishtime) {
            if(pvTime != null) {
                pvTime.show(v);
            }
        } else if (id == R.id.bookae_tv_readstatus) {
            if(null != bottomRecPopupWindow){
                bottomRecPopupWindow.showPopupWindow(activity, saveTv);
            }
        } else if (id == R.id.bookae_tv_save) {
            try {
                // saveData and addBookToList parse the field texts. A parse error here is logged
                // and reported, and nothing is saved.
                saveData();
            } catch (Exception e) {
                e.printStackTrace();
                toast("保存失败，请检查输入内容");
            }
        }
    }

    /**
     * Static, holding the activity weakly, so messages from the upload callback do not keep a
     * finished activity alive. Messages for a collected activity are dropped.
     */
    private static class MyHandler extends Handler {

        WeakReference<AddNewBookActivity> mWeakReference;

        MyHandler(AddNewBookActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            AddNewBookActivity activity = mWeakReference.get();
            if (activity != null) {
                // Code 0 is a failed upload and code 1 a success carrying the local file path in
                // obj; both hide the loading dialog shown by uploadImg.
                if (msg.what == 0) {
                    ToastUtils.showShortToast(activity, "上传失败，请重试");
                    LoadingDialog.hintDialog();
                    return;
                }
                if(msg.what == 1){
                    //此时上传成功
                    String path = (String) msg.obj;
                    // The preview loads the local cropped file, while coverImg already holds the
                    // remote path set in uploadImg.
                    Glide.with(activity).load(path).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(activity.bookIv);
                    ToastUtils.showShortToast(activity, "上传成功");
                    LoadingDialog.hintDialog();
                    return;
                }
            }
        }
    }

    /**
     * Switches the ebook progress entry between position (progressType "0", page fields shown) and
     * percent ("1", percent field shown). Values already typed in the hidden fields remain.
     */
    private void initJinDuPopup() {
        bottomRecJinDuPopupWindow = new BottomRecPopupWindow(this, "进度类型");
        ArrayList<String> list = new ArrayList<>();
        list.add("位置");
        list.add("百分比");
        bottomRecJinDuPopupWindow.setDatas(list);
        bottomRecJinDuPopupWindow.getAdapter().setItemListener(new RecycleViewItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                bottomRecJinDuPopupWindow.dismiss();
                if (position == 0) {
                    progressType = "0";
                    ebookProgressTypeTv.setText("位置");
                    ebookPageCl.setVisibility(View.VISIBLE);
                    ebookPercentCl.setVisibility(View.GONE);
                } else if (position == 1) {
                    progressType = "1";
                    ebookProgressTypeTv.setText("百分比");
                    ebookPageCl.setVisibility(View.GONE);
                    ebookPercentCl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Switches between paper ("0") and ebook ("1") and shows only the matching progress section.
     * Typed values in the hidden section remain but are ignored by saveData for that type.
     */
    private void initBookTypePopup() {
        bottomRecTypePopupWindow = new BottomRecPopupWindow(this, "书籍类型");
        ArrayList<String> list = new ArrayList<>();
        list.add("纸质书");
        list.add("电子书");
        bottomRecTypePopupWindow.setDatas(list);
        bottomRecTypePopupWindow.getAdapter().setItemListener(new RecycleViewItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                bottomRecTypePopupWindow.dismiss();
                if (position == 0) {
                    booksType = "0";
                    bookTypeTv.setText("纸质书");
                    paperProgressCl.setVisibility(View.VISIBLE);
                    ebookProgressCl.setVisibility(View.GONE);
                } else if (position == 1) {
                    booksType = "1";
                    bookTypeTv.setText("电子书");
                    paperProgressCl.setVisibility(View.GONE);
                    ebookProgressCl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The list order defines the state codes 0 to 4 stored in the book and used by setBookInfo.
     */
    private void initReadStatePopup() {
        bottomRecPopupWindow = new BottomRecPopupWindow(this, "书籍阅读状态");
        ArrayList<String> list = new ArrayList<>();
        list.add("正在读");
        list.add("想读");
        list.add("已读完");
        list.add("弃读");
        list.add("放回书架（闲置）");
        bottomRecPopupWindow.setDatas(list);
        bottomRecPopupWindow.getAdapter().setItemListener(new RecycleViewItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                bottomRecPopupWindow.dismiss();
                // The position is stored directly as the state code, so reordering the list would
                // change what is saved.
                state = position;
                if (position == 0) {
                    bookStateTv.setText("正在读");
                } else if (position == 1) {
                    bookStateTv.setText("想读");
                } else if (position == 2) {
                    bookStateTv.setText("已读完");
                    // Finished fills the current fields from the totals and sets the percent to
                    // 100. None of those fields has focus, so the focus-gated watchers do not
                    // recompute from these writes.
                    bookPageCurEdt.setText(bookPageAllEdt.getText().toString());
                    ebookCurPageEt.setText(ebookTotalPageEt.getText().toString());
                    ebookCurPrecentEt.setText("100");
                } else if (position == 3) {
                    bookStateTv.setText("弃读");
                } else if (position == 4) {
                    bookStateTv.setText("放回书架（闲置）");
                }
            }
        });
    }

    /**
     * Checks name, author and cover in that order, stopping at the first failure. It then reads
     * and checks the fields for the chosen book type into the string fields and calls
     * addBookToList. Number parse errors propagate to onClick.
     */
    private void saveData() {
        if (StringUtil.isEmptyNull(bookNameEdt.getText().toString())) {
            toast("请填写书名");
            return;
        }
        if (StringUtil.isEmptyNull(authorNameEdt.getText().toString())) {
            toast("请填写作者名");
            return;
        }
        // The cover is required, so a manual entry must upload an image before saving.
        if (StringUtil.isEmptyNull(coverImg)) {
            toast("请设置书籍封面图");
            return;
        }
        isbn = isbnEt.getText().toString();
        // Paper book: the total must be non-empty and non-zero, an empty current page counts as 0,
        // and the current page may not exceed the total.
        if ("0".equals(booksType)) {
            //纸质书
            bookTotalPage = bookPageAllEdt.getText().toString();
            if (StringUtil.isEmptyNull(bookTotalPage)) {
                toast("请填写书籍总页码");
                return;
            }
            if(Integer.parseInt(bookTotalPage)  == 0){
                toast("书籍总页码不能为0");
                return;
            }
            bookCurPage = bookPageCurEdt.getText().toString();
            if (StringUtil.isEmptyNull(bookCurPage)) {
                bookCurPage = "0";
            }
            // The ebook progress strings are zeroed for paper books; addBookToList reads
            // bookCurPage and bookTotalPage.
            ebookCurProgress = "0";
            ebookTotalProgress = "0";
            if (Integer.parseInt(bookCurPage) > Integer.parseInt(bookTotalPage)) {
                toast("当前页码输入有误");
                return;
            }
        } else if ("1".equals(booksType)) {
            // Ebook: an empty percent counts as 0, and values over 100 are rejected.
            ebookPrecent = ebookCurPrecentEt.getText().toString();
            if(ebookPrecent.length() == 0 ){
                ebookPrecent = "0";
            }
            if(Double.parseDouble(ebookPrecent) >100){
                toast("电子书进度输入有误");
                return;
            }
            ebookTotalProgress = ebookTotalPageEt.getText().toString();
            if(ebookTotalProgress.length() == 0) {
                // Position mode needs a non-zero ebook total; percent mode tolerates an empty
                // total, treated as 0.
                if (progressType.equals("0")) {
                    toast("请输入电子书总页码");
                    return;
                }else {
                    //百分比转换，没有值默认为设置为0
                    ebookTotalProgress = "0";
                }
            }else {
                if(Integer.parseInt(ebookTotalProgress) == 0){
                    if(progressType.equals("0")){
                        toast("电子书总页码不能为0");
                        return;
                    }
                }
            }
            ebookCurProgress = ebookCurPageEt.getText().toString();
            if(ebookCurProgress.length() == 0){
                ebookCurProgress = "0";
            }
            // The check runs in both modes: in percent mode with an empty total, a typed position
            // of 5 fails because 0 < 5.
            if(Integer.parseInt(ebookTotalProgress) < Integer.parseInt(ebookCurProgress)){
                toast("当前页码不能大于总页码");
                return;
            }
            // The stored pages depend on the progress type. Position mode stores the ebook
            // position and total. Percent mode stores a total of 100 and the percent, as a whole
            // number, as the current page.
            if("0".equals(progressType)){
                bookTotalPage  = ebookTotalProgress;
                bookCurPage = ebookCurProgress;
            }else{
                bookTotalPage = "100";
                bookCurPage = StringUtil.doublePageToInt(Double.parseDouble(ebookPrecent)) + "";
            }
        }else {
            // Any booksType other than "0" or "1" takes this branch, which validates both paper
            // and ebook fields. The saved pages come from the paper fields.
            bookTotalPage = bookPageAllEdt.getText().toString();
            bookCurPage = bookPageCurEdt.getText().toString();
            if (StringUtil.isEmptyNull(bookCurPage)) {
                bookCurPage = "0";
            }
            if (StringUtil.isEmptyNull(bookTotalPage)) {
                toast("请输入纸质书总页码");
                return;
            }
            if(Integer.parseInt(bookTotalPage)  == 0){
                toast("书籍总页码不能为0");
                return;
            }
            if(Integer.parseInt(bookCurPage)  > Integer.parseInt(bookTotalPage)){
                toast("纸质书当前页码输入有误");
                return;
            }
            ebookPrecent = ebookCurPrecentEt.getText().toString();
            if(ebookPrecent.length() == 0 ){
                ebookPrecent = "0";
            }
            if(Double.parseDouble(ebookPrecent)  >100){
                toast("电子书进度输入有误");
                return;
            }
            ebookTotalProgress = ebookTotalPageEt.getText().toString();
            if(ebookTotalProgress.length() == 0) {
                if ("0".equals(progressType)) {
                    toast("请输入电子书总页码");
                    return;
                }else{
                    ebookTotalProgress = "0";
                }
            }else {
                if(Integer.parseInt(ebookTotalProgress) == 0){
                    if("0".equals(progressType)){
                        toast("电子书总页码不能为0");
                        return;
                    }
                }
            }
            ebookCurProgress = ebookCurPageEt.getText().toString();
            if(ebookCurProgress.length() == 0){
                ebookCurProgress = "0";
            }
        }
        // The cover is passed explicitly, so addBookToList saves the value validated above.
        addBookToList(coverImg);
    }

    /**
     * Shows a loading dialog and uploads the file through OSSUtils. Either outcome is sent to the
     * handler as a message, and the handler dismisses the dialog.
     */
    private void uploadImg(String path) {
        LoadingDialog.showDialog(this);
        OSSUtils.getInstance().uploadPic(path, new OSSUtils.IOSSListener() {
            @Override
            public void onSuccess(String ossFilePath) {
                Log.d("ossFilePath", ossFilePath);
                // coverImg is set to the remote path here, before the handler shows the preview;
                // the message carries the local path only for display.
                coverImg =ossFilePath;
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = path;
                handler.sendMessage(msg);
            }
            @Override
            public void onFail() {
                Log.d("ossFilePath", "onFail");
                handler.sendEmptyMessage(0);
            }
        });
    }

    private void addBookToList(String coverImg) {
        // Non-VIP users, where vipType or vipState is 0, are checked against the local book limit.
        // When the limit is reached, the upgrade dialog is shown and nothing is inserted.
        if(vipType == 0 || vipState == 0){
            //未开通会员
            boolean isLimit = BookDBUtils.getInstants().checkBookNumLimit();
            if(isLimit){
                //如果已经达到上限，就不继续添加
                showNewUserDialog();
                return;
            }
        }
        // Maps the validated strings into the bean. Paper and ebook books alike store their
        // progress through currentPage and totalPages, and bookDes is given a fixed placeholder
        // text.
        BookInfoBean bean = new BookInfoBean();
        bean.setAuthor(authorNameEdt.getText().toString());
        bean.setCoverUrl(coverImg);
        bean.setBookDes("暂无信息");
        bean.setBookName(bookNameEdt.getText().toString());
        bean.setBookType(Integer.parseInt(booksType));
        bean.setCurrentPage(Integer.parseInt(bookCurPage));
        bean.setPublisher(bookPubEdt.getText().toString());
        bean.setPublishDate(timePubTv.getText().toString());
        bean.setReadState(state);
        bean.setTotalPages(Integer.parseInt(bookTotalPage));
        // Word count, price and translator are set only when filled in. Word count is parsed with
        // Integer.parseInt, so a non-numeric value throws to onClick's handler.
        if(!TextUtils.isEmpty(bookEtWordsCount.getText().toString())){
            bean.setWordNumber(Integer.parseInt(bookEtWordsCount.getText().toString()));
        }
        if(!TextUtils.isEmpty(priceEt.getText().toString())){
            bean.setPrice(priceEt.getText().toString());
        }
        if(!TextUtils.isEmpty(bookEtTranslator.getText().toString())){
            bean.setTranslator(bookEtTranslator.getText().toString());
        }
        bean.setProgressType(Integer.parseInt(progressType));
        bean.setBookShelfId(Long.parseLong(bookShelfId));
        // The current time in milliseconds serves as both the book id and the source of the create
        // and update timestamps, so all three agree.
        long time = System.currentTimeMillis();
        bean.setId(time);
        bean.setIsbn(isbn);
        bean.setCreateDate(TimeUtils.getInstance().getStrTime(time));
        bean.setUpdateDate(TimeUtils.getInstance().getStrTime(time));
        // insertBook returning false is reported as the book already being added, and the screen
        // stays open.
        boolean isInsert = BookInfoBeanDbManager.getInstance().insertBook(bean);
        if (isInsert) {
            // The shelf cover is updated only after the insert succeeds.
            if(Long.parseLong(bookShelfId) != 0){
                boolean isOk = BookShelfBeanDbManager.getInstance().updateBookJiaList(Long.parseLong(bookShelfId), coverImg);
                if(isOk){
                    Log.e("AddNewBook", isOk + "");
                }
            }
            // After a successful insert, listeners receive the new read state and a shelf-refresh
            // string event. The activity then returns RESULT_OK and closes.
            AddOrDelBookBean bookBean = new AddOrDelBookBean();
            bookBean.setReadStatus(state+"");
            EventBus.getDefault().post(bookBean);
            EventBus.getDefault().post("书架刷新");
            setResult(RESULT_OK);
            finish();
        }  else {
            toast("该书已添加");
        }
    }

    /**
     * Shows the new-user offer dialog; only the view with id dialog_draw_tv opens VIPActivity.
     */
    private void showNewUserDialog() {
        NewUserWealDialog dialog = new NewUserWealDialog(this);
        dialog.setActivity(activity);
        dialog.setOnViewClickListener(new NewUserWealDialog.OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if(v.getId() == R.id.dialog_draw_tv){
                    startActivity(new Intent(AddNewBookActivity.this, VIPActivity.class));
                }
            }
        });
        dialog.show();
    }

    /**
     * 获取书架列表
     */
    private void getBookJiaList() {
        // Reloads shelves from the database on every tap, so shelves created meanwhile appear. The
        // current label is passed along so the dialog can reflect it.
        List<BookShelfBean> list = BookDBUtils.getInstants().getBookJiaList();
        if(null != list && null != bookJiaSelectedDialog){
            bookJiaSelectedDialog.setData(bookJiaTv.getText().toString(), list);
            bookJiaSelectedDialog.showDialog();
        }
    }

    /**
     * Handles the shelf created through CreateBookJiaActivity. The request code is not checked, so
     * any RESULT_OK carrying a "bookJia" extra sets the shelf. The name is shown only when
     * non-empty, but the id is always taken.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(Activity.RESULT_OK == resultCode){
            if(intent !=null){
                BookShelfBean bookShelfBean = (BookShelfBean) intent.getSerializableExtra("bookJia");
                if(bookShelfBean != null){
                    if(!StringUtil.isEmptyNull(bookShelfBean.getName())){
                        bookJiaTv.setText(bookShelfBean.getName());
                    }
                    bookShelfId = bookShelfBean.getId()+"";
                }
            }
        }
    }

}
