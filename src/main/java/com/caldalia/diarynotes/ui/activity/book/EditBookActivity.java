/*
 * Edits a book record already stored in the local database and writes the edited fields back to
 * it. initEvent loads the record by the "bookId" extra, fills the form, and can then overwrite
 * fields with a scanned or searched ISBNBookInfo. After the form is filled it builds the popups,
 * the date picker and the text watchers. The watchers keep paper pages, ebook pages and the ebook
 * percentage in step: a field the user is typing in recomputes the others. A new cover goes
 * through PictureSelector and UCrop, is uploaded through OSSUtils, and reports back to the UI
 * through MyHandler. saveData checks the fields for the chosen book type, and addBookToList writes
 * them into bookDetail, updates the database, posts EventBus events and finishes.
 */
package com.caldalia.diarynotes.ui.activity.book;

import android.annotation.SuppressLint;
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

import androidx.annotation.Nullable;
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

public class EditBookActivity extends BaseActivity implements View.OnClickListener {

    EditText authorNameEdt;
    ImageView bookIv;
    TextView bookJiaTv;

    TextView bookStateTv;
    EditText bookNameEdt,bookPageCurEdt,bookPageAllEdt,bookPubEdt,isbnEt,priceEt,ebookCurPageEt,ebookTotalPageEt,ebookCurPrecentEt,wordsCountEt,translatorEt;

    /**
     * Book data passed in the "bean" extra when the screen is opened from a scan or search. It is
     * only read by setBookInfo.
     */
    private ISBNBookInfo bookBean;
    /**
     * Cover reference saved with the book. It starts as the stored cover URL or the scanned image,
     * and becomes the OSS object key after an upload. saveData refuses to save while it is empty.
     */
    public String coverImg = "";
    /**
     * Shelf id kept as text and parsed with Long.parseLong on save. "0" means no shelf, so
     * addBookToList skips the shelf update in that case.
     */
    private String bookShelfId = "0";
    /**
     * Read state index 0..4, in the same order as the read-state popup list: reading, want to
     * read, finished, abandoned, back on shelf. The default 4 is the last entry.
     */
    public int state = 4;//阅读状态
    private String booksType = "0";//书籍类型（0-纸质书，1-电子书）
    private String progressType = "0";//电子书进度类型（0-页码，1-百分比）

    /**
     * Primary key read from the "bookId" intent extra and passed to BookDBUtils.queryBookDetail.
     * It stays 0 when the extra is absent.
     */
    private long bookId = 0L;

    TextView timePubTv,saveTv,bookTypeTv,ebookProgressTypeTv;

    ConstraintLayout moreInfoCl,paperProgressCl,ebookProgressCl,ebookPageCl,ebookPercentCl;

    ImageView moreInfoShowIv;

    /**
     * Progress tip dialog, created lazily on the first focus of a progress field and reused after
     * that.
     */
    private ShowInfoDialog progressTip;
    private TimePickerView pvTime;

    //将获得图书信息
    public BookInfoBean bookDetail;
    /**
     * Page values as strings, filled by saveData and parsed with Integer.parseInt in
     * addBookToList. In ebook percentage mode they hold "100" and the percent value.
     */
    public String bookTotalPage = "0", bookCurPage = "0";
    /**
     * Ebook working values set during saveData. Empty fields become "0" so that the later parseInt
     * and parseDouble calls receive a number.
     */
    public String ebookCurProgress="0",ebookTotalProgress="0",ebookPrecent="0.0";

    /**
     * ISBN copied from the stored record, then re-read from isbnEt in saveData just before saving.
     */
    public String isbn = "";


    /**
     * Binds every view field and routes every clickable view to onClick. It must run before
     * initEvent, because initEvent writes into these views and attaches watchers to them.
     */
    @Override
    public void initView() {

        ebookProgressTypeTv = findViewById(R.id.bookae_tv_progresstype);
        ebookPageCl = findViewById(R.id.bookae_cl_progresstype_page);
        ebookPercentCl = findViewById(R.id.bookae_cl_progresstype_percent);
        timePubTv = findViewById(R.id.bookae_tv_publishtime);
        wordsCountEt = findViewById(R.id.bookae_et_wordscount);
        translatorEt = findViewById(R.id.bookae_et_translator);

        bookNameEdt = findViewById(R.id.bookae_et_bookname);
        authorNameEdt = findViewById(R.id.bookae_et_bookauthor);

        bookPubEdt = findViewById(R.id.bookae_et_publishclub);
        isbnEt = findViewById(R.id.bookae_et_isbn);
        priceEt = findViewById(R.id.bookae_et_price);
        bookIv = findViewById(R.id.bookae_iv_bookimg);
        bookJiaTv = findViewById(R.id.bookae_tv_bookrach);
        saveTv = findViewById(R.id.bookae_tv_save);

        moreInfoCl = findViewById(R.id.bookae_cl_info_more);
        moreInfoShowIv = findViewById(R.id.bookae_iv_infoshow);
        bookStateTv = findViewById(R.id.bookae_tv_readstatus);
        bookPageCurEdt = findViewById(R.id.bookae_et_nowpage);
        ebookCurPageEt = findViewById(R.id.bookae_et_currentprogress);
        ebookCurPrecentEt = findViewById(R.id.bookae_et_currentprecent);
        bookPageAllEdt = findViewById(R.id.bookae_et_totalpage);
        ebookTotalPageEt = findViewById(R.id.bookae_et_totalprogress);
        bookTypeTv = findViewById(R.id.bookae_tv_booktype);

        paperProgressCl = findViewById(R.id.bookae_cl_progressinfo_paper);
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

    /**
     * Single click dispatcher for the screen. Each branch opens a popup, dialog or picker, toggles
     * the extra-info section, saves, or closes the screen.
     */
    @Override
    public void onClick(View v) {
        // Hides the soft keyboard before the double-click check, so even a swallowed tap closes
        // the keyboard that saveTv is attached to.
        InputMethodUtils.closeInputMethod(activity, saveTv);
        // A tap that NoDoubleClickUtils reports as a repeat is dropped. This stops a quick second
        // tap on save from running saveData twice.
        if(NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        if (v.getId() == R.id.bookae_iv_bookimg){
            bottomRecCoverPopupWindow.showPopupWindow(activity, bookIv);
        }else if (v.getId() == R.id.bookae_iv_infoshow){
            // Toggles the extra-info block and switches the arrow icon to match the new
            // visibility.
            if (moreInfoCl.getVisibility() == View.GONE){
                moreInfoCl.setVisibility(View.VISIBLE);
                moreInfoShowIv.setImageResource(R.drawable.icon_bookinfo_gone);
            }else {
                moreInfoCl.setVisibility(View.GONE);
                moreInfoShowIv.setImageResource(R.drawable.icon_bookinfo_show);
            }
        }else if (v.getId() == R.id.bookae_iv_back){
            finish();
        }else if (v.getId() == R.id.bookae_tv_bookrach){//书架
            getBookJiaList();
        }else if (v.getId() == R.id.bookae_tv_booktype){//书籍类型（纸质书or电子书）
            if (bottomRecTypePopupWindow != null){
                bottomRecTypePopupWindow.showPopupWindow(activity, saveTv);
            }
        }else if (v.getId() == R.id.bookae_tv_progresstype){//进度类型（百分比or位置）
            if (bottomRecJinDuPopupWindow != null){
                bottomRecJinDuPopupWindow.showPopupWindow(activity, saveTv);
            }
        }else if (v.getId() == R.id.bookae_tv_publishtime){//出版日期
            if (pvTime != null){
                pvTime.show(v);
            }
        }else if (v.getId() == R.id.bookae_tv_readstatus){//阅读状态
            if (bottomRecPopupWindow != null){
                bottomRecPopupWindow.showPopupWindow(activity, saveTv);
            }
        }else if (v.getId() == R.id.bookae_tv_save){
            saveData();
        }
    }

    /**
     * Prepares the screen after initView, and the order of steps matters. Fields are prefilled
     * from the database record and then from scan data before any listener is attached. That
     * ordering means the setText calls during prefill trigger none of the conversion watchers.
     * showTime also needs the prefilled publish date to pick its start date.
     */
    @Override
    public void initEvent() {
        getSP();
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        // A missing extra gives 0. queryBookDetail is then called with 0, and the form is
        // prefilled only if that returns a record.
        bookId = getIntent().getLongExtra("bookId", 0);
        bookDetail = BookDBUtils.getInstants().queryBookDetail(bookId);
        if (bookDetail != null) {
            setBookDetail();
        }
        // A scan or search launch replaces the stored values with the ISBN data. The state extra
        // defaults to 2 when it is absent.
        if (getIntent().getBooleanExtra("formscanorsearch",false)) {
            state = getIntent().getIntExtra("state",2);
            bookBean = (ISBNBookInfo) getIntent().getSerializableExtra("bean");
            if (bookBean != null) {
                setBookInfo();
            }
        }
        // The popups are built here, and the onClick branches for them check for null so that a
        // tap before this point does nothing.
        initReadStatePopup();
        initBookTypePopup();
        initJinDuPopup();
        initCoverPopup();
        // showTime parses the publish date text with Integer.parseInt. A date in an unexpected
        // format would throw NumberFormatException, and catching it here lets the screen open
        // without a picker.
        try {
            showTime();
        } catch (Exception error) {
            error.printStackTrace();
        }
        // Limits the price to two decimal places and adds a leading zero when the text starts with
        // a dot. Each setText here runs this watcher again with the corrected text.
        priceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(".")) {
                    // For example ".5" is replaced by "0.", so the price always has a digit before
                    // the point.
                    if (charSequence.toString().startsWith(".")){
                        priceEt.setText("0.");
                    }
                    //验证输入金额的小数位数是否为两位
                    if(charSequence.toString().substring(charSequence.toString().indexOf(".")).length() > 3){
                        // Example: "12.345" gives ".345" after the point, which is 4 characters
                        // and more than 3. The text becomes "12.34", the digits up to two places
                        // after the dot.
                        priceEt.setText(charSequence.toString().substring(0, charSequence.toString().indexOf(".") + 3));
                    }
                    // Puts the cursor at the end, because setText resets the cursor position.
                    priceEt.setSelection(priceEt.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Total paper pages. It rejects oversized numbers and, for paper books, recomputes the
        // ebook percentage and ebook current page from the paper page fields.
        bookPageAllEdt.addTextChangedListener(new TextWatcher() {
            // Text from before the current edit, captured in beforeTextChanged so it can be put
            // back when a value is rejected.
            private String oldString = "";
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                oldString = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(TextUtils.isEmpty(charSequence.toString())){
                    return;
                }
                // The comparison is done in float, so any number whose float value reaches 2^31 is
                // refused and the previous text comes back. This includes 2147483647 itself.
                // Writing the old text back re-enters this watcher with a valid value.
                if(Float.parseFloat(charSequence.toString()) >= Integer.MAX_VALUE * 1f){
                    toast("页数不合法，请重新输入");
                    String previous = oldString;
                    bookPageAllEdt.setText(previous);
                    bookPageAllEdt.setSelection(previous.length());
                }else {
                    //进度类型为页码
                    if ("0".equals(booksType)){
                        // Converts only when the current page is not above the total. Example:
                        // current 50, total 200 gives 50*100/200 = 25%. With an ebook total of
                        // 320, StringUtil.doublePageToInt receives 320*25/100.0 = 80.0.
                        if(bookPageCurEdt.getText().length()>0 && charSequence.length()>0 && Integer.parseInt(bookPageCurEdt.getText().toString())<=Integer.parseInt(charSequence.toString())){
                            int precent = Integer.parseInt(bookPageCurEdt.getText().toString())*100/Integer.parseInt(charSequence.toString());
                            ebookCurPrecentEt.setText(""+precent);
                            if (ebookTotalPageEt.getText().length()>0){
                                int currentPage = StringUtil.doublePageToInt((double)Integer.parseInt(ebookTotalPageEt.getText().toString())*precent/100.0);
                                ebookCurPageEt.setText(""+currentPage);
                            }
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Current paper page. It checks the value against the total page count and, for paper
        // books, mirrors the value into the ebook percentage and ebook page fields.
        bookPageCurEdt.addTextChangedListener(new TextWatcher() {
            private String oldString = "";
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                oldString = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(TextUtils.isEmpty(charSequence.toString())){
                    return;
                }
                if(Float.parseFloat(charSequence.toString()) >= Integer.MAX_VALUE * 1f){
                    toast("页数不合法，请重新输入");
                    String previous = oldString;
                    bookPageCurEdt.setText(previous);
                    bookPageCurEdt.setSelection(previous.length());
                }else {
                    // Validation and conversion run only while this field has focus. Text written
                    // into it by the other watchers therefore does not cascade back into them.
                    if (bookPageCurEdt.hasFocus()) {
                        if (charSequence.length()>0 && bookPageAllEdt.getText().length() == 0){
                            toast("请先填写纸质书总页码");
                            bookPageCurEdt.setText("");
                            return;
                        }else if (charSequence.length()>0 && Integer.parseInt(charSequence.toString()) > Integer.parseInt(bookPageAllEdt.getText().toString())){
                            toast("当前页码不能大于总页码");
                            bookPageCurEdt.setText(charSequence.subSequence(0,charSequence.length()-1));
                            bookPageCurEdt.setSelection(bookPageCurEdt.getText().length());
                            return;
                        }
                        //进度类型为页码
                        if ("0".equals(booksType)){
                            if (charSequence.length()>0){
                                // Example: current 120 with total 480 gives 120*100/480 = 25%. The
                                // ebook page becomes doublePageToInt(ebookTotal*0.25) when an
                                // ebook total is present.
                                int precent = Integer.parseInt(charSequence.toString())*100/Integer.parseInt(bookPageAllEdt.getText().toString());
                                ebookCurPrecentEt.setText(""+precent);
                                if (ebookTotalPageEt.getText().length()>0){
                                    int currentPage = StringUtil.doublePageToInt((double)Integer.parseInt(ebookTotalPageEt.getText().toString())*precent/100.0);
                                    ebookCurPageEt.setText(""+currentPage);
                                }
                            }else {
                                // An emptied current page also empties the derived ebook
                                // percentage and page.
                                ebookCurPrecentEt.setText("");
                                ebookCurPageEt.setText("");
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Ebook percentage. While it has focus, it caps the value at 100 and derives the ebook
        // current page and, for paper books, the paper current page from it.
        ebookCurPrecentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (ebookCurPrecentEt.hasFocus()) {
                    // A value over 100 loses its last character, so "1005" becomes "100".
                    // Float.parseFloat allows decimal percentages such as "37.5".
                    if (charSequence.length()>0 && !(Float.parseFloat(charSequence.toString())<=100)){
                        toast("当前进度输入有误");
                        ebookCurPrecentEt.setText(charSequence.subSequence(0,charSequence.length()-1));
                        return;
                    }
                    //电子书进度页码类型时，通过输入进度值自动换算出当前页码
                    if (charSequence.length() > 0 && ebookTotalPageEt.getText().length()>0){
                        // Example: a percentage of 37.5 with an ebook total of 400 sends 400*0.375
                        // = 150.0 to doublePageToInt. An empty percentage or total clears the
                        // ebook page.
                        int currentPage = StringUtil.doublePageToInt((float)Integer.parseInt(ebookTotalPageEt.getText().toString())*(Float.parseFloat(charSequence.toString())/100));
                        ebookCurPageEt.setText(""+currentPage);
                    }else {
                        ebookCurPageEt.setText("");
                    }
                    //对应关系自动换算
                    if ("0".equals(booksType)){//纸质书
                        if (charSequence.length() > 0 && bookPageAllEdt.getText().length()>0){
                            int currentPage = StringUtil.doublePageToInt((float)Integer.parseInt(bookPageAllEdt.getText().toString())*(Float.parseFloat(charSequence.toString())/100));
                            bookPageCurEdt.setText(""+currentPage);
                        }else {
                            bookPageCurEdt.setText("");
                        }
                    }
                    // Keeps the cursor at the end after the truncation or the conversions above.
                    ebookCurPrecentEt.setSelection(ebookCurPrecentEt.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Ebook total pages. It has the same range guard as the paper total. When the ebook
        // current page fits inside the new total, it recomputes the percentage and, for paper
        // books, the paper current page.
        ebookTotalPageEt.addTextChangedListener(new TextWatcher() {
            private String oldString = "";
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                oldString = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(TextUtils.isEmpty(charSequence.toString())){
                    return;
                }
                if(Float.parseFloat(charSequence.toString()) >= Integer.MAX_VALUE * 1f){
                    toast("进度不合法，请重新输入");
                    String previous = oldString;
                    ebookTotalPageEt.setText(previous);
                    ebookTotalPageEt.setSelection(previous.length());
                }else {
                    // The long cast keeps current*100 from overflowing int before the division.
                    // Example: current 150 and total 400 gives 37 (integer division). A paper
                    // total of 480 then gives 480*0.37 = 177.6 before doublePageToInt.
                    if(ebookCurPageEt.getText().length()>0 && charSequence.length()>0 && Integer.parseInt(charSequence.toString())>=Integer.parseInt(ebookCurPageEt.getText().toString())){
                        //对应关系自动换算
                        int precent = (int) ((long) Integer.parseInt(ebookCurPageEt.getText().toString())*100/Integer.parseInt(charSequence.toString()));
                        ebookCurPrecentEt.setText(""+precent);
                        if ("0".equals(booksType)){//纸质书
                            if (charSequence.length() > 0 && bookPageAllEdt.getText().length()>0){
                                int currentPage = StringUtil.doublePageToInt(Integer.parseInt(bookPageAllEdt.getText().toString())*(precent/100.0));
                                bookPageCurEdt.setText(""+currentPage);
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Ebook current page. While it has focus, it requires an ebook total first, rejects values
        // above the total, and derives the percentage and the paper current page.
        ebookCurPageEt.addTextChangedListener(new TextWatcher() {
            private String oldString = "";
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                oldString = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(TextUtils.isEmpty(charSequence.toString())){
                    return;
                }
                if(Float.parseFloat(charSequence.toString()) >= Integer.MAX_VALUE * 1f){
                    toast("进度不合法，请重新输入");
                    String previous = oldString;
                    ebookCurPageEt.setText(previous);
                    ebookCurPageEt.setSelection(previous.length());
                }else {
                    if (ebookCurPageEt.hasFocus()) {
                        if (charSequence.length()>0){
                            if (ebookTotalPageEt.getText().length() == 0){
                                toast("请先填写电子书总页数");
                                ebookCurPageEt.setText("");
                                return;
                            }else if (Integer.parseInt(charSequence.toString()) > Integer.parseInt(ebookTotalPageEt.getText().toString())){
                                toast("当前页码不能大于总页码");
                                ebookCurPageEt.setText(charSequence.subSequence(0,charSequence.length()-1));
                                ebookCurPageEt.setSelection(ebookCurPageEt.getText().length());
                                return;
                            }
                            // Example: 80 of 320 gives 80*100/320 = 25. For a paper book with 200
                            // total pages, the paper current page becomes
                            // doublePageToInt(200*0.25) = doublePageToInt(50.0).
                            int precent = (int) ((long) Integer.parseInt(charSequence.toString())*100/Integer.parseInt(ebookTotalPageEt.getText().toString()));
                            ebookCurPrecentEt.setText(""+precent);
                            if ("0".equals(booksType)){//纸质书
                                if (bookPageAllEdt.getText().length()>0){
                                    int currentPage = StringUtil.doublePageToInt(Integer.parseInt(bookPageAllEdt.getText().toString())*(precent/100.0));
                                    bookPageCurEdt.setText(""+currentPage);
                                }
                            }
                        }else {
                            // Emptying the ebook page also clears the paper current page and the
                            // percentage that were derived from it.
                            bookPageCurEdt.setText("");
                            ebookCurPrecentEt.setText("");
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Each progress field shows the conversion tip when it gains focus, until the
        // "showProgressDialog" preference is set to false through the dialog's OkTv button.
        bookPageCurEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (SPUtils.getSP(activity).getBoolean("showProgressDialog", true)) {
                        showProgressDialog(bookPageCurEdt);
                    }
                }
            }
        });

        ebookCurPrecentEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (SPUtils.getSP(activity).getBoolean("showProgressDialog", true)) {
                        showProgressDialog(ebookCurPrecentEt);
                    }
                }
            }
        });

        ebookCurPageEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (SPUtils.getSP(activity).getBoolean("showProgressDialog", true)) {
                        showProgressDialog(ebookCurPageEt);
                    }
                }
            }
        });
        // Shelf picker. Its create action opens CreateBookJiaActivity with request code 3, and
        // onActivityResult applies the new shelf.
        bookJiaSelectedDialog = new BookJiaSelectedDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(activity, CreateBookJiaActivity.class), 3);
            }
        });

        // Picking an existing shelf stores its id as text and shows its name.
        bookJiaSelectedDialog.setOnDataListener(new BookJiaSelectedDialog.OnDataListener() {
            @Override
            public void setData(long id, String name) {
                bookShelfId = id + "";
                bookJiaTv.setText(name);
            }
        });
    }

    /**
     * Copies the stored BookInfoBean into the form and sets booksType, progressType and state to
     * match it. It runs before the watchers are attached, so none of its setText calls start a
     * conversion.
     */
    private void setBookDetail() {
        coverImg = bookDetail.getCoverUrl();
        bookNameEdt.setText(bookDetail.getBookName());
        authorNameEdt.setText(bookDetail.getAuthor());
        Glide.with(this).load(bookDetail.getCoverUrl()).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(bookIv);
        bookPubEdt.setText(bookDetail.getPublisher());
        if (!StringUtil.isEmptyNull(bookDetail.getPublishDate())){
            timePubTv.setText(bookDetail.getPublishDate());
        }
        if (bookDetail.getWordNumber()>0){
            wordsCountEt.setText(""+bookDetail.getWordNumber());
        }
        isbn = bookDetail.getIsbn();
        isbnEt.setText(bookDetail.getIsbn());
        priceEt.setText(bookDetail.getPrice());
        translatorEt.setText(bookDetail.getTranslator());

        state = bookDetail.getReadState();
        // Maps the stored read state to the popup labels, using the same order as
        // initReadStatePopup. A value outside 0..4 keeps its number and leaves the label
        // unchanged.
        if (state == 0) {
            bookStateTv.setText("正在阅读");
        } else if (state == 1) {
            bookStateTv.setText("想读");
        } else if (state == 2) {
            bookStateTv.setText("已读完");
        } else if (state == 3) {
            bookStateTv.setText("弃读");
        } else if (state == 4) {
            state = 4;
            bookStateTv.setText("放回书架（闲置）");
        }

        // The shelf label is filled only when a BookShelfBean with that id exists. bookShelfId is
        // set even when no such shelf exists.
        bookShelfId = bookDetail.getBookShelfId() + "";
        BookShelfBean bookShelfBean = BookShelfBeanDbManager.getInstance().getShelfBeanById(bookDetail.getBookShelfId());
        if (bookShelfBean != null) {
            bookJiaTv.setText(bookShelfBean.getName());
        }
        // The stored int progress type becomes the "0" (page position) or "1" (percentage) string
        // that the popups and saveData compare against.
        progressType = "" + bookDetail.getProgressType();
        //电子书
        if (bookDetail.getBookType() == 1) {
            // Ebook: shows the ebook progress block and, below, chooses between the page-position
            // panel and the percentage panel.
            paperProgressCl.setVisibility(View.GONE);
            ebookProgressCl.setVisibility(View.VISIBLE);
            bookTypeTv.setText("电子书");
            booksType = "1";
            //页码
            if ("0".equals(progressType)){
                // Position mode stores the ebook total pages and current page. A current page of 0
                // leaves the field empty.
                ebookProgressTypeTv.setText("位置");
                ebookPageCl.setVisibility(View.VISIBLE);
                ebookPercentCl.setVisibility(View.GONE);
                ebookTotalPageEt.setText(""+bookDetail.getTotalPages());
                if (bookDetail.getCurrentPage() > 0){
                    ebookCurPageEt.setText(""+bookDetail.getCurrentPage());
                }
            }else {//百分比
                ebookProgressTypeTv.setText("百分比");
                ebookPageCl.setVisibility(View.GONE);
                ebookPercentCl.setVisibility(View.VISIBLE);
                // In percentage mode the saved percentage sits in the currentPage column (saveData
                // writes it there), so it is read back from getCurrentPage.
                if (bookDetail.getCurrentPage() > 0){
                    ebookCurPrecentEt.setText(""+bookDetail.getCurrentPage());
                }
            }

        }else {//纸质书
            paperProgressCl.setVisibility(View.VISIBLE);
            ebookProgressCl.setVisibility(View.GONE);
            bookTypeTv.setText("纸质书");
            booksType = "0";
            // Paper book: the total is always written, even when it is 0. The current page is
            // filled only when it is above 0.
            bookPageAllEdt.setText(""+bookDetail.getTotalPages());
            if (bookDetail.getCurrentPage() > 0){
                bookPageCurEdt.setText(""+bookDetail.getCurrentPage());
            }

        }
    }

    /**
     * Shows the conversion tip, and either dialog button gives the keyboard back to a field. The
     * dialog and its listener are built on the first call only, so the EditText captured then is
     * the one that gets the keyboard on every later showing.
     */
    private void showProgressDialog(EditText editText) {
        if (progressTip == null) {
            progressTip = new ShowInfoDialog(activity, "温馨提示!", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the OkTv button turns the tip off for good, by storing false under
                    // "showProgressDialog".
                    if (view.getId() == R.id.OkTv) {
                        SPUtils.getSP(activity).edit().putBoolean("showProgressDialog", false).apply();
                    }
                    InputMethodUtils.openInputMethod(activity,editText);
                }
            });
            progressTip.setDes("输入“纸质书”或“电子书”的进度信息时，另一个书籍类型的进度信息系统会自动换算。");
            progressTip.setSubmitInfo("确定");
            progressTip.setCancelInfo("不再提示");
        }
        progressTip.show();
    }

    /**
     * Overwrites the form with the scanned or searched book data. The state comes from the "state"
     * extra read in initEvent.
     */
    private void setBookInfo() {
        coverImg = bookBean.getImage();
        Glide.with(activity).load(coverImg).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(bookIv);
        bookNameEdt.setText(bookBean.getTitle());
        authorNameEdt.setText(bookBean.getAuthor());
        bookPubEdt.setText(bookBean.getPublisher());
        timePubTv.setText(bookBean.getPubdate());
        isbnEt.setText(bookBean.getIsbn());
        priceEt.setText(bookBean.getPrice());
        // The same state-to-label mapping as setBookDetail. For state 2 (finished) the current
        // page is set to the total page text present at this moment.
        if (state == 1) {
            bookStateTv.setText("想读");
        }else if (state == 0) {
            bookStateTv.setText("正在阅读");
        }else if (state == 2) {
            bookStateTv.setText("已读完");
            bookPageCurEdt.setText(bookPageAllEdt.getText().toString());
        }else if (state == 3) {
            bookStateTv.setText("弃读");
        }else if (state == 4) {
            state = 4;
            bookStateTv.setText("放回书架（闲置）");
        }
        translatorEt.setText(bookBean.getTranslator());
    }

    /**
     * Builds the publish date picker, allowing dates from 1900-01-01 to today. Its starting date
     * is the current publish date text, or 20 years before today when that text is empty.
     */
    private void showTime(){
        Calendar selectedDate;
        Calendar startDate = Calendar.getInstance();
        int year = startDate.get(Calendar.YEAR);
        final int month = startDate.get(Calendar.MONTH);
        final int day = startDate.get(Calendar.DATE);
        Calendar endDate = Calendar.getInstance();
        // startDate first supplies today's year, month and day for endDate, and only then is moved
        // to 1 January 1900.
        startDate.set(1900,0,1);
        endDate.set(year,month,day);
        // An empty date text starts the picker 20 years back. For example, if today is day 15 of
        // month 6 of year Y, the picker opens on day 15 of month 6 of year Y-20.
        if (StringUtil.isEmptyNull(timePubTv.getText().toString())){
            selectedDate = Calendar.getInstance();
            selectedDate.set(year - 20, month, day);
        }else{
            String TIME =  timePubTv.getText().toString().trim();
            selectedDate = Calendar.getInstance();
            // Text split on "-" with three parts is read as year-month-day. The month is reduced
            // by one because Calendar months start at 0.
            if (TIME.split("-").length > 2) {
                selectedDate.set(Integer.parseInt(TIME.split("-")[0]), Integer.parseInt(TIME.split("-")[1]) -1, Integer.parseInt(TIME.split("-")[2]));
            }else {
                // Year-month text passes 0 as the day. The default lenient Calendar treats day 0
                // as the last day of the previous month.
                selectedDate.set(Integer.parseInt(TIME.split("-")[0]), Integer.parseInt(TIME.split("-")[1]) -1, 0);
            }
        }
        //时间选择器
        pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v)
            {//选中事件回调
                // The chosen date is written back as yyyy-MM-dd, the same format the parser above
                // reads.
                timePubTv.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年","月","日","时","分","秒")
                .setLineSpacingMultiplier(2)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isDialog(true)
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_f3d2c1))
                .setCancelColor(ContextCompat.getColor(this, R.color.color_f3d2c1))
                .build();
        // Full-width bottom layout for the dialog-mode picker, with a slide animation and a light
        // dim. This applies only when the picker created a dialog.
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

    private BottomRecPopupWindow bottomRecCoverPopupWindow;
    /**
     * Builds the cover source menu: position 0 opens the camera and position 1 opens the album,
     * each after its permission request through PermissionUtils.
     */
    private void initCoverPopup() {
        bottomRecCoverPopupWindow = new BottomRecPopupWindow(activity, "添加图片");
        ArrayList<String> list = new ArrayList<>();
        list.add("相机");
        list.add("相册");
        bottomRecCoverPopupWindow.setDatas(list);
        bottomRecCoverPopupWindow.getAdapter().setItemListener(new RecycleViewItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The camera opens only in the permission success callback. A denial shows a short
                // toast instead.
                if (position == 0) {//相机
                    PermissionUtils.grandTakePhotoPermission(activity, new PermissionUtils.OnPermissionGrandListener() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void success() {
                            showCamera(activity);
                        }

                        @Override
                        public void fail() {
                            ToastUtil.showShort(activity, "授权失败");
                        }
                    });
                } else if (position == 1) {//相册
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
                // The menu closes right after the permission request starts, whatever the
                // permission result turns out to be.
                bottomRecCoverPopupWindow.dismiss();
            }
        });
    }

    /**
     * Opens the album for a single image with no camera button. The chosen image is sent through
     * startCrop before the result reaches startUpload.
     */
    public void showGallery(Activity activity) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())//全部:SelectMimeType.ofAll() 图片：SelectMimeType.ofImage() 视频：SelectMimeType.ofVideo()
                .isDisplayCamera(false)//是否显示拍照按钮
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)//设置选照片方式  单选
                .setCropEngine(new CropFileEngine() {
                    @Override
                    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                        startCrop(fragment, srcUri, destinationUri, dataSource, requestCode);
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The result list goes straight to startUpload, which reads its first
                        // entry.
                        startUpload(result,activity);
                    }
                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Uploads the first picked image when isOnline reports a connection. Otherwise it shows a
     * network toast and leaves the cover unchanged.
     */
    private void startUpload(ArrayList<LocalMedia> result,Activity activity) {
        //上传图片，然后显示图片
        if (!isOnline(activity)) {
            ToastUtils.showLongToast(activity, "亲，您的网络出问题了");
        } else {
            // getAvailablePath gives the file to upload. After cropping, that is expected to be
            // the cropped output.
            uploadImg(result.get(0).getAvailablePath());
        }

    }

    /**
     * Opens the camera for one photo and sends it through the same crop step as the album. It
     * uploads only when the result list is non-null and has at least one item.
     */
    public void showCamera(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())//全部:SelectMimeType.ofAll() 图片：SelectMimeType.ofImage() 视频：SelectMimeType.ofVideo()
                .setCropEngine(new CropFileEngine() {
                    @Override
                    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                        startCrop(fragment, srcUri, destinationUri, dataSource, requestCode);
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            startUpload(result,activity);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Crops with UCrop to a 5:7 aspect ratio, at most 1280x1280 pixels, and saves as PNG at
     * quality 90. The bottom controls stay visible.
     */
    private void startCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource)
                .withMaxResultSize(1280, 1280)
                .withAspectRatio(5,7);
        UCrop.Options options = new UCrop.Options();
        //设置图片处理格式
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        //设置图片压缩质量
        options.setCompressionQuality(90);
        //是否隐藏bottom controls
        options.setHideBottomControls(false);
        uCrop.withOptions(options);
        // Starts UCrop from the fragment PictureSelector handed over, so the crop result returns
        // to that fragment and keeps requestCode.
        uCrop.start(fragment.getActivity(), fragment, requestCode);
    }

    private BottomRecPopupWindow bottomRecJinDuPopupWindow;
    /**
     * Popup for the ebook progress type. Position 0 sets "0" and shows the page panel; position 1
     * sets "1" and shows the percentage panel. saveData and setBookDetail use the same codes.
     */
    private void initJinDuPopup() {
        bottomRecJinDuPopupWindow = new BottomRecPopupWindow(this, "进度类型");
        ArrayList<String> list = new ArrayList<>();
        list.add("位置");
        list.add("百分比");
        bottomRecJinDuPopupWindow.setDatas(list);
        bottomRecJinDuPopupWindow.getAdapter().setItemListener(new RecycleViewItemListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(View view, int position) {
                // Only the visible panel changes. Values already typed into the hidden panel's
                // fields stay in place and are still read by saveData.
                if (position == 0) {
                    progressType = "0";
                    ebookProgressTypeTv.setText("位置");
                    ebookPageCl.setVisibility(View.VISIBLE);
                    ebookPercentCl.setVisibility(View.GONE);
                } else if (position == 1){
                    progressType = "1";
                    ebookProgressTypeTv.setText("百分比");
                    ebookPageCl.setVisibility(View.GONE);
                    ebookPercentCl.setVisibility(View.VISIBLE);
                }
                bottomRecJinDuPopupWindow.dismiss();
            }
        });
    }

    private BottomRecPopupWindow bottomRecTypePopupWindow;
    /**
     * Popup for the book type. Its position is written directly as the booksType code: 0 is paper
     * and 1 is ebook. The matching progress block becomes visible.
     */
    private void initBookTypePopup() {
        bottomRecTypePopupWindow = new BottomRecPopupWindow(this, "书籍类型");
        ArrayList<String> list = new ArrayList<>();
        list.add("纸质书");
        list.add("电子书");
        bottomRecTypePopupWindow.setDatas(list);
        bottomRecTypePopupWindow.getAdapter().setItemListener(new RecycleViewItemListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(View view, int position) {
                // Switching type does not clear the other type's fields, so values kept in step by
                // the watchers survive a switch back.
                if (position == 0) {
                    booksType = "0";
                    bookTypeTv.setText("纸质书");
                    paperProgressCl.setVisibility(View.VISIBLE);
                    ebookProgressCl.setVisibility(View.GONE);
                } else if (position == 1){
                    booksType = "1";
                    bookTypeTv.setText("电子书");
                    paperProgressCl.setVisibility(View.GONE);
                    ebookProgressCl.setVisibility(View.VISIBLE);
                }
                bottomRecTypePopupWindow.dismiss();
            }
        });
    }

    private BottomRecPopupWindow bottomRecPopupWindow;
    /**
     * Popup for the read state. The list order defines the state codes 0..4 that are stored with
     * the book.
     */
    private void initReadStatePopup() {
        bottomRecPopupWindow = new BottomRecPopupWindow(this, "书籍阅读状态");
        ArrayList<String> list = new ArrayList<>();
        list.add("正在阅读");
        list.add("想读");
        list.add("已读完");
        list.add("弃读");
        list.add("放回书架（闲置）");
        bottomRecPopupWindow.setDatas(list);
        bottomRecPopupWindow.getAdapter().setItemListener(new RecycleViewItemListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(View view, int position) {
                bottomRecPopupWindow.dismiss();
                // The tapped position becomes the state code directly, for example position 2 is
                // "finished".
                state = position;
                if (state == 0) {
                    bookStateTv.setText("正在阅读");
                } else if (state == 1) {
                    bookStateTv.setText("想读");
                } else if (state == 2) {
                    bookStateTv.setText("已读完");
                    // Marking the book as finished fills each current progress field from its
                    // total and sets the percentage to 100.
                    bookPageCurEdt.setText(bookPageAllEdt.getText().toString());
                    ebookCurPageEt.setText(ebookTotalPageEt.getText().toString());
                    ebookCurPrecentEt.setText("100");
                } else if (state == 3) {
                    bookStateTv.setText("弃读");
                } else if (state == 4) {
                    bookStateTv.setText("放回书架（闲置）");
                }
            }
        });
    }


    /**
     * Checks the form and turns the field texts into the string values that addBookToList parses.
     * Any failed check shows a toast and returns before anything is written. The book name, author
     * and cover are required, and the later checks depend on booksType.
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
        if (StringUtil.isEmptyNull(coverImg)) {
            toast("请设置书籍封面图");
            return;
        }
        // ISBN is taken from the editable field here, so edits to it replace the value loaded from
        // the record.
        isbn = isbnEt.getText().toString();
        // Paper book: a total page count above 0 is required, an empty current page counts as 0,
        // and the current page may not exceed the total. The ebook values are reset to "0".
        if ("0".equals(booksType)){//纸质书
            bookTotalPage = bookPageAllEdt.getText().toString();
            if (StringUtil.isEmptyNull(bookTotalPage)) {
                toast("请填写书籍总页码");
                return;
            } else if (Integer.parseInt(bookTotalPage) == 0) {
                toast("书籍总页码不能为0");
                return;
            }
            // Example: total "300" with an empty current page gives bookCurPage "0", which passes
            // the current ≤ total check.
            bookCurPage = bookPageCurEdt.getText().toString();
            if (StringUtil.isEmptyNull(bookCurPage)) {
                bookCurPage ="0";
            }
            ebookCurProgress = "0";
            ebookTotalProgress = "0";
            // Integer.parseInt here expects digits only. The paper page fields therefore need to
            // hold whole numbers for this check.
            if (Integer.parseInt(bookCurPage) > Integer.parseInt(bookTotalPage)){
                toast("当前页码输入有误");
                return;
            }
        }else if ("1".equals(booksType)){//电子书
            // Ebook: an empty percentage counts as 0, and a percentage above 100 is refused before
            // the page values are checked.
            ebookPrecent = ebookCurPrecentEt.getText().toString();
            if (ebookPrecent.length()==0){
                ebookPrecent = "0";
            }
            if (Double.parseDouble(ebookPrecent)>100){
                toast("电子书进度输入有误");
                return;
            }
            ebookTotalProgress = ebookTotalPageEt.getText().toString();
            if (ebookTotalProgress.length()==0){
                // A total is required only in page-position mode. Percentage mode lets it be empty
                // and stores "0".
                if (progressType.equals("0")){
                    toast("请输入电子书总页码");
                    return;
                }else {//百分比
                    ebookTotalProgress = "0";
                }
            }else if (Integer.parseInt(ebookTotalProgress) == 0 && progressType.equals("0")){
                toast("电子书总页码不能为0");
                return;
            }
            ebookCurProgress = ebookCurPageEt.getText().toString();
            if (ebookCurProgress.length()==0){
                ebookCurProgress = "0";
            }
            // The current page defaults to "0" and may not exceed the total. For example, total
            // "0" with current "0" passes in percentage mode.
            if (Integer.parseInt(ebookTotalProgress) < Integer.parseInt(ebookCurProgress)){
                toast("当前页码不能大于总页码");
                return;
            }
            // Position mode saves the ebook page numbers as the book's page values.
            if ("0".equals(progressType)){
                bookTotalPage = ebookTotalProgress;
                bookCurPage = ebookCurProgress;
            }else {//百分比
                // Percentage mode saves 100 as the total and the percentage as the current page.
                // For example, "37.5" gives doublePageToInt(37.5) as the current page, and
                // setBookDetail later reads it back as the percentage.
                bookTotalPage = "100";
                bookCurPage = StringUtil.doublePageToInt(Double.parseDouble(ebookPrecent)) + "";
            }
        }else {
            // Branch for any booksType other than "0" or "1". It checks the paper fields first and
            // then the ebook fields with the same rules as above, but skips the ebook current ≤
            // total comparison.
            bookTotalPage = bookPageAllEdt.getText().toString();
            bookCurPage = bookPageCurEdt.getText().toString();
            if (StringUtil.isEmptyNull(bookCurPage)) {
                bookCurPage ="0";
            }
            if (StringUtil.isEmptyNull(bookTotalPage)) {
                toast("请输入纸质书总页码");
                return;
            } else if (Integer.parseInt(bookTotalPage) == 0) {
                toast("书籍总页码不能为0");
                return;
            }else {
                if (Integer.parseInt(bookCurPage) > Integer.parseInt(bookTotalPage)){
                    toast("纸质书当前页码输入有误");
                    return;
                }
            }
            ebookPrecent = ebookCurPrecentEt.getText().toString();
            if (ebookPrecent.length()==0){
                ebookPrecent = "0";
            }
            if (Double.parseDouble(ebookPrecent)>100){
                toast("电子书进度输入有误");
                return;
            }
            ebookTotalProgress = ebookTotalPageEt.getText().toString();
            if (ebookTotalProgress.length()==0){
                if ("0".equals(progressType)){
                    toast("请输入电子书总页码");
                    return;
                }else {//百分比
                    ebookTotalProgress = "0";
                }
            }else if (Integer.parseInt(ebookTotalProgress) == 0 && "0".equals(progressType)){
                toast("电子书总页码不能为0");
                return;
            }
            ebookCurProgress = ebookCurPageEt.getText().toString();
            if (ebookCurProgress.length()==0){
                ebookCurProgress = "0";
            }
        }
        // Everything passed its checks, so the book is written with the current cover reference.
        addBookToList(coverImg);
    }

    /**
     * Handler created during activity construction, so it uses the main thread's Looper. The
     * upload callbacks post here so that the Glide and toast work runs on that thread.
     */
    private Handler handler = new MyHandler(this);

    /**
     * Static class with a weak reference, so queued messages do not keep a finished activity
     * alive. Messages that arrive after the activity is gone are ignored.
     */
    private static class MyHandler extends Handler {
        WeakReference<EditBookActivity> mWeakReference;

        MyHandler(EditBookActivity activity) {
            this.mWeakReference = new WeakReference<>(activity);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            // The activity may already have been collected when a late upload result arrives, so
            // the result is used only if the weak reference still holds it.
            final EditBookActivity activity = mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        ToastUtils.showShortToast(activity, "上传失败，请重试");
                        LoadingDialog.hintDialog();
                        break;
                    case 1://上传成功
                        // obj carries the local file path. The preview is loaded from that file,
                        // while coverImg already holds the uploaded object key.
                        String imgUrl = (String) msg.obj;
                        Glide.with(activity).load(imgUrl).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(activity.bookIv);
                        ToastUtils.showShortToast(activity, "上传成功");
                        LoadingDialog.hintDialog();
                        break;
                }
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadImg(final String path) {
        // Shows the loading dialog, then uploads the picked file through OSSUtils. Both outcomes
        // go to MyHandler, which hides the dialog: what 1 means success and what 0 means failure.
        LoadingDialog.showDialog(this);
        OSSUtils.getInstance().uploadPic(path, new OSSUtils.IOSSListener() {
            @Override
            public void onSuccess(String objectKey) {
                Log.d("ossFilePath", objectKey);
                // The stored cover becomes the OSS object key returned by the upload, not the
                // local path.
                coverImg = objectKey;
                Message msg = Message.obtain();
                msg.what = 1;
                // The local path is sent instead of the object key, so the preview does not have
                // to be downloaded again.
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

    /**
     * Offer dialog shown when saving is blocked by the book limit. Its dialog_draw_tv button opens
     * VIPActivity.
     */
    private void showNewUserDialog() {
        NewUserWealDialog dialog = new NewUserWealDialog(this);
        dialog.setActivity(activity);
        dialog.setOnViewClickListener(new NewUserWealDialog.OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                if (view.getId() == R.id.dialog_draw_tv) {
                    startActivity(new Intent(EditBookActivity.this, VIPActivity.class));
                }
            }
        });
        dialog.show();
    }

    /**
     * 添加书本到我的书单
     */
    private void addBookToList(String coverUrl) {
        // When vipType or vipState is 0 and checkBookNumLimit returns true, the offer dialog is
        // shown and nothing is saved.
        if ((vipType == 0 || vipState == 0) && BookDBUtils.getInstants().checkBookNumLimit()) {
            showNewUserDialog();
            return;
        }
        // Copies the form into the loaded bookDetail, overwriting the description with a fixed
        // placeholder each time. The string fields from saveData are parsed here.
        bookDetail.setAuthor(authorNameEdt.getText().toString());
        bookDetail.setCoverUrl(coverUrl);
        bookDetail.setBookDes("暂无信息");
        bookDetail.setBookName(bookNameEdt.getText().toString());
        bookDetail.setBookType(Integer.parseInt(booksType));
        bookDetail.setCurrentPage(Integer.parseInt(bookCurPage));
        bookDetail.setPublisher(bookPubEdt.getText().toString());
        bookDetail.setPublishDate(timePubTv.getText().toString());
        bookDetail.setReadState(state);
        bookDetail.setTotalPages(Integer.parseInt(bookTotalPage));
        // Words, price and translator are copied only when they are non-empty. Clearing one of
        // them in the form leaves the stored value unchanged.
        if (!TextUtils.isEmpty(wordsCountEt.getText().toString())) {
            bookDetail.setWordNumber(Integer.parseInt(wordsCountEt.getText().toString()));
        }
        if (!TextUtils.isEmpty(priceEt.getText().toString())) {
            bookDetail.setPrice(priceEt.getText().toString());
        }
        if (!TextUtils.isEmpty(translatorEt.getText().toString())) {
            bookDetail.setTranslator(translatorEt.getText().toString());
        }
        bookDetail.setProgressType(Integer.parseInt(progressType));
        bookDetail.setBookShelfId(Long.parseLong(bookShelfId));
        long currentTime = System.currentTimeMillis();
        bookDetail.setId(bookDetail.getId());
        bookDetail.setIsbn(isbn);
        bookDetail.setUpdateDate(TimeUtils.getInstance().getStrTime(currentTime));
        // The record is written before the shelf update and the events, so listeners that reload
        // after the events see the new data.
        BookDBUtils.getInstants().updateBook(bookDetail);
        //添加书架
        if (Long.parseLong(bookShelfId) != 0) {
            // With a shelf chosen, BookShelfBeanDbManager.updateBookJiaList is called with the
            // shelf id and this cover. A true result is only logged.
            boolean isU = BookShelfBeanDbManager.getInstance().updateBookJiaList(Long.parseLong(bookShelfId),coverUrl);
            if (isU) {
                Log.e("AddNewBook", isU + "");
            }
        }
        // Broadcasts the new read state and a "书架刷新" string event so other screens can refresh,
        // then returns RESULT_OK to the caller.
        AddOrDelBookBean bean = new AddOrDelBookBean();
        bean.setReadStatus(state + "");
        EventBus.getDefault().post(bean);
        EventBus.getDefault().post("书架刷新");
        setResult(Activity.RESULT_OK);
        finish();
    }

    private BookJiaSelectedDialog bookJiaSelectedDialog;

    /**
     * Reads the shelves from the database and shows the picker with the current shelf label. It
     * does nothing when the list is null or the dialog has not been built yet.
     */
    private void getBookJiaList() {
        List<BookShelfBean> list = BookDBUtils.getInstants().getBookJiaList();
        if (list != null && bookJiaSelectedDialog != null) {
            bookJiaSelectedDialog.setData(bookJiaTv.getText().toString(), list);
            bookJiaSelectedDialog.showDialog();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_book_ae;
    }

    /**
     * Takes the shelf returned by the create-shelf screen. Any RESULT_OK result with a "bookJia"
     * extra updates the shelf, whatever its request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name replaces the label only when it is non-empty, but the id is taken from any
        // returned shelf.
        if (resultCode == RESULT_OK && data != null) {
            BookShelfBean bookShelfBean = (BookShelfBean) data.getSerializableExtra("bookJia");
            if (bookShelfBean != null){
                if (!StringUtil.isEmptyNull(bookShelfBean.getName())){
                    bookJiaTv.setText(bookShelfBean.getName());
                }
                bookShelfId = bookShelfBean.getId()+"";
            }
        }
    }
}
