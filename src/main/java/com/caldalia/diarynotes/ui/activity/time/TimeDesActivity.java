/*
 * Ends a reading session by turning a timed or manually entered duration, plus start and end
 * progress, into a saved reading record. initEvent reads the intent: with formHand it shows
 * hour/minute and date pickers; otherwise it takes the timer's startTime and timingInterval.
 * allTime, ordersecond and startTime then hold the timed span, the seconds to record and the
 * session start. The pickers overwrite ordersecond and startTime, save checks them along with the
 * two progress fields, and saveLocation writes the book's new page and a ReadRecordBean, posts
 * EventBus refresh events, clears the countdown keys in SPUtils and finishes with RESULT_OK.
 * Leaving by continueTiming or exitTime finishes without a record.
 */
package com.caldalia.diarynotes.ui.activity.time;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.bean.ReadRecordBean;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.db.manager.ReadRecordBeanDbManager;
import com.caldalia.diarynotes.db.util.BookDBUtils;
import com.caldalia.diarynotes.event.EventBookInfoChange;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.StringUtil;
import com.caldalia.diarynotes.utils.TimeUtils;
import com.caldalia.diarynotes.utils.ToastUtils;
import com.caldalia.diarynotes.view.dialog.QuitTimeDialog;
import com.caldalia.diarynotes.view.timerPicker.MyTimePickerBuilder;
import com.caldalia.diarynotes.view.timerPicker.MyTimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class TimeDesActivity extends BaseActivity {

    private final String TAG = "TimeDesActivity";

    /**
     * Duration picker built by showClickDialog. In manual mode it stays null until the read-time
     * row is tapped, which is why the timeDes_readtime_click handler checks it.
     */
    private MyTimePickerView pvTime;
    /*右上角图标*/
    ImageView rightIv;
    /*右上角文字*/
    TextView rightTv;
    /*标题*/
    TextView titleTv;
    /*总时间*/
    TextView timeAllTv;
    /*退出计时*/
    TextView quitTimeTv;
    /*进度类型*/
    TextView progressTypeTv;
    /*是否看完*/
    CheckBox isEndCheck;
    /*输入开始进度*/
    EditText inputStartEdt;
    /*输入结束进度*/
    EditText inputEndEdt;
    /*手动方式阅读时长*/
    TextView handReadTimeTv;
    /*继续计时*/
    TextView conTimeTv;
    /*手动方式阅读时长容器*/
    ConstraintLayout handReadTimeCl;
    /*手动方式阅读日期*/
    TextView handReadDateTv;
    /*手动方式阅读日期容器*/
    ConstraintLayout handReadDateCl;
    /*手动方式阅退出*/
    TextView handExitTv;


    /**
     * Created only in timer mode, where its confirm click runs exitTime. In manual mode it stays
     * null and the quit button is hidden.
     */
    private QuitTimeDialog quitTimeDialog;
    /**
     * Timed length in milliseconds, taken from the timingInterval extra and left at 0 in manual
     * mode. It bounds the duration picker and is the value continueTiming hands back.
     */
    private long allTime = 0;
    /**
     * Hour/minute options picker for manual mode, built by initHandTimeSelector.
     */
    private OptionsPickerView optionsPickerView;
    /**
     * Book loaded by bookId in initEvent. The checkbox listener, the end-field watcher and save
     * all read its type, total pages and progress type.
     */
    private BookInfoBean bookDetail = null;//传递直接进度图书
    /**
     * Set by saveTime and cleared at the end of saveLocation; save does nothing while it is true.
     */
    private boolean isUpload = false;//是否已经操作保存
    /**
     * Copied from the book in setBookDetail; it decides whether end-field bounds are totalPages or
     * 100.
     */
    private int progressType = 0;//进度类型：0：位置；其他：百分比


    /**
     * Read from the formHand extra, default false. It selects which rows show and whether the back
     * buttons resume the timer.
     */
    private boolean formHand = false;//从手动方式进入此页面
    /**
     * Date-and-hour picker for manual mode. It stays null in timer mode, so the date row does
     * nothing there.
     */
    private TimePickerView handDate;//手动选择日期
    /**
     * Seconds to record, set from allTime, the duration picker or the manual hour/minute picker.
     * save requires at least 60, and saveLocation stores it divided by 60 as minutes.
     */
    private long ordersecond;
    /**
     * Today at 00:00:00, the initial position of the duration picker.
     */
    Calendar selectedDate;
    /**
     * Session start in epoch milliseconds, stored as the record's date. It comes from the timer
     * extra, is derived from allTime, or is set by the manual date picker.
     */
    private long startTime = 0;

    @Override
    public int getContentLayout() {
        return R.layout.activity_dao_time_des;
    }

    /**
     * Binds views and click handlers. initEvent later fills these views and builds the pickers and
     * dialog the handlers open, so each handler checks for null first.
     */
    @Override
    public void initView() {
        rightIv = findViewById(R.id.rightIv);
        rightTv = findViewById(R.id.rightTv);
        titleTv = findViewById(R.id.titleTv);
        timeAllTv = findViewById(R.id.timeAllTv);
        quitTimeTv = findViewById(R.id.quitTimeTv);
        progressTypeTv = findViewById(R.id.timeDes_tv_type);
        isEndCheck = findViewById(R.id.isEndCheck);
        inputStartEdt = findViewById(R.id.inputStartEdt);
        inputEndEdt = findViewById(R.id.inputEndEdt);
        handReadTimeTv = findViewById(R.id.hand_tv_readtime);
        conTimeTv = findViewById(R.id.conTimeTv);
        handReadTimeCl = findViewById(R.id.hand_cl_readtime);
        handReadDateTv = findViewById(R.id.hand_tv_readdate);
        handReadDateCl = findViewById(R.id.hand_cl_readdate);
        handExitTv = findViewById(R.id.hand_tv_exit);
        // Manual-mode exit closes the screen without setting a result.
        findViewById(R.id.hand_tv_exit).setOnClickListener(v -> {
            finish();
        });
        // Mirrors the backRl handler below: in timer mode continueTiming returns the continue
        // result before the screen closes.
        findViewById(R.id.backIv).setOnClickListener(v -> {
            if (!formHand) {
                continueTiming();
            }
            finish();
        });
        //直接方式返回时继续计时，手动方式直接关闭
        findViewById(R.id.backRl).setOnClickListener(v -> {
            if (!formHand) {
                continueTiming();
            }
            finish();
        });
        // Returns to the timer with the untouched allTime so timing can go on.
        findViewById(R.id.conTimeTv).setOnClickListener(v -> {
            continueTiming();
        });
        // Only manual mode builds handDate. The soft keyboard is hidden before the picker opens.
        findViewById(R.id.hand_cl_readdate).setOnClickListener(v -> {
            if (handDate != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                handDate.show(v);
            }
        });
        // Each tap rebuilds the duration picker through showClickDialog, then opens the
        // hour/minute picker. optionsPickerView is non-null only in manual mode.
        findViewById(R.id.hand_cl_readtime).setOnClickListener(v -> {
            showClickDialog();
            if (null != optionsPickerView) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                optionsPickerView.show(v);
            }
        });
        // quitTimeDialog exists only in timer mode; confirming it calls exitTime.
        findViewById(R.id.quitTimeTv).setOnClickListener(v -> {
            if (quitTimeDialog != null) {
                quitTimeDialog.show();
            }
        });
        // The header save text and the bottom save button both run the same validation.
        findViewById(R.id.rightTv).setOnClickListener(v -> {
            save();
        });
        findViewById(R.id.saveTv).setOnClickListener(v -> {
            save();
        });
        findViewById(R.id.timeDes_readtime_click).setOnClickListener(v -> {
            if (null != pvTime) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                pvTime.show(v);
            }
        });
    }

    /**
     * Checks the input in order and stops at the first failure with a toast. saveTime runs only
     * when every check passes. Manual mode first requires non-empty duration and date labels.
     */
    private void save() {
        if (!isUpload) {
            if (formHand) {
                if (handReadTimeTv.getText().length() == 0) {
                    ToastUtils.showShortToast(activity, "请选择阅读时间");
                    return;
                }
                if (handReadDateTv.getText().length() == 0) {
                    ToastUtils.showShortToast(activity, "请选择阅读日期");
                    return;
                }
            }
            // Applies in both modes. In timer mode, 59 recorded seconds stop here; in manual mode
            // the smallest choice, 5 minutes, gives 300 and passes.
            if (ordersecond < 60) {
                ToastUtils.showShortToast(activity, "计时不能小于1分钟");
                return;
            }
            if (StringUtil.isEmptyNull(inputStartEdt.getText().toString()) || StringUtil.isEmptyNull(inputEndEdt.getText().toString())) {
                ToastUtils.showShortToast(activity, "请填写阅读进度");
                return;
            }
            // Both fields are parsed as doubles, so decimal percentages compare correctly. Equal
            // values are rejected too: start 10 and end 10 stop here.
            if (Double.parseDouble(inputStartEdt.getText().toString()) >= Double.parseDouble(inputEndEdt.getText().toString())) {
                ToastUtils.showShortToast(activity, "结束进度不能小于开始进度");
                return;
            }
            // The first branch applies the total-page bound. The other uses the total for
            // positions and 100 for percentages.
            if (bookDetail.getBookType() != 1) {
                String startPage = inputStartEdt.getText().toString() + "";
                String endPage = inputEndEdt.getText().toString() + "";
                // Integer parsing matches the number-only input type set for these books. With
                // totalPages 300, an end of 301 stops here.
                if (Integer.parseInt(startPage) > bookDetail.getTotalPages()) {
                    ToastUtils.showShortToast(activity, "开始页码不能大于总页码");
                    return;
                }
                if (Integer.parseInt(endPage) > bookDetail.getTotalPages()) {
                    ToastUtils.showShortToast(activity, "结束页码不能大于总页码");
                    return;
                }
            } else {
                String startPage = inputStartEdt.getText().toString();
                String endPage = inputEndEdt.getText().toString();
                // Example: progressType 1 gives a total of 100, so an end of 100.5 is rejected;
                // progressType 0 bounds by totalPages instead.
                double total = progressType == 0 ? bookDetail.getTotalPages() : 100;
                if (Double.parseDouble(startPage) > total) {
                    ToastUtils.showShortToast(activity, "开始页码不能大于总页码");
                    return;
                }
                if (Double.parseDouble(endPage) > total) {
                    ToastUtils.showShortToast(activity, "结束页码不能大于总页码");
                    return;
                }
            }
            saveTime();
        }
    }

    /**
     * 初始化页面
     */
    @Override
    public void initEvent() {
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        StatusBarUtil.setStatusBarColor(activity, Color.WHITE);
        // Both values come from the launching intent; bookId defaults to 0.
        formHand = getIntent().getBooleanExtra("formHand", false);
        long bookId = getIntent().getLongExtra("bookId", 0);
        // Manual mode shows the duration, date and exit rows and hides resume and quit.
        // ordersecond starts at 300 to match the 5分钟 label, and startTime starts at the current
        // moment shown in the date row.
        if (formHand) {
            titleTv.setText("手动录入");//标题
            handReadTimeCl.setVisibility(View.VISIBLE);
            handReadDateCl.setVisibility(View.VISIBLE);
            handExitTv.setVisibility(View.VISIBLE);
            conTimeTv.setVisibility(View.GONE);
            quitTimeTv.setVisibility(View.GONE);
            ordersecond = 5 * 60;
            handReadTimeTv.setText("5分钟");
            initHandTimeSelector();
            initHandDateSelector();
            Date date = Calendar.getInstance().getTime();
            handReadDateTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
            startTime = date.getTime();
        } else {
            // Timer mode. If no start time was passed, it is derived from the length: now
            // 1,000,000 ms and allTime 600,000 ms give startTime 400,000. With neither value, now
            // is used.
            startTime = getIntent().getLongExtra("startTime", 0);
            allTime = getIntent().getLongExtra("timingInterval", 0);
            if (startTime == 0 && allTime > 0) {
                startTime = System.currentTimeMillis() - allTime;//计算开始时间
            } else if (startTime == 0) {
                startTime = System.currentTimeMillis();//开始时间为系统当前时间
            }
            handReadDateTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(startTime));
            titleTv.setText("阅读进度");//标题
            // Milliseconds become whole seconds: 600,000 ms becomes 600 s, which is shown in
            // timeAllTv and used as the default duration.
            ordersecond = allTime / 1000;
            timeAllTv.setText(TimeUtils.getInstance().change(ordersecond, true) + "");
            // Built now so the time row can open it; its range depends on allTime, set just above.
            showClickDialog();
            quitTimeDialog = new QuitTimeDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitTime();
                }
            });
        }
        rightTv.setVisibility(View.VISIBLE);//右上保存按钮
        rightTv.setText("保存");
        rightIv.setVisibility(View.GONE);
        // After 400 ms, on the Timer's own thread, the soft keyboard is toggled; setBookDetail
        // below requests focus on the end field.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 400);
        // Checking the box fills the end field with the final value: totalPages, or 100 for a
        // non-reading book with percentage progress. Unchecking leaves the field as it is. Setting
        // the text here also runs the end-field watcher below.
        isEndCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (bookDetail.getBookType() == 1) {//听书
                        if (bookDetail.getProgressType() == 0) {//位置
                            inputEndEdt.setText(bookDetail.getTotalPages() + "");
                        } else {//百分比
                            inputEndEdt.setText("100");
                        }
                    } else {//看书
                        inputEndEdt.setText(bookDetail.getTotalPages() + "");
                    }
                }
            }
        });
        // If this returns null, setBookDetail is skipped, the fields keep their defaults and
        // progressType stays 0.
        bookDetail = BookDBUtils.getInstants().queryBookDetail(bookId);
        if (bookDetail != null) {
            setBookDetail();
        }
        // Clamps the end field while the user types and ticks the finished box when the value
        // reaches the book's end. Example with totalPages 300 on a reading book: typing 301 shows
        // a toast and rewrites the field to 300. That rewrite re-enters this method, sees 300 ==
        // 300 and checks the box, whose listener writes 300 again. On that pass the box is already
        // checked, so setChecked fires no listener and the recursion stops.
        inputEndEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reading books get integer bounds against totalPages; empty text skips both
                // checks.
                if (bookDetail.getBookType() == 0) {//看书
                    if (inputEndEdt.getText().length() > 0 && Integer.parseInt(inputEndEdt.getText().toString()) > bookDetail.getTotalPages()) {
                        toast("结束页码不能超过总页码" + bookDetail.getTotalPages());
                        inputEndEdt.setText(bookDetail.getTotalPages() + "");
                        isEndCheck.setChecked(true);
                    }
                    if (inputEndEdt.getText().length() > 0 && Integer.parseInt(inputEndEdt.getText().toString()) == bookDetail.getTotalPages()) {
                        isEndCheck.setChecked(true);
                    }
                } else {//听书
                    // Position progress uses the same integer bounds against totalPages.
                    if (progressType == 0) {
                        if (bookDetail.getBookType() == 0) {//看书
                            if (inputEndEdt.getText().length() > 0 && Integer.parseInt(inputEndEdt.getText().toString()) > bookDetail.getTotalPages()) {
                                toast("结束页码不能超过总页码" + bookDetail.getTotalPages());
                                inputEndEdt.setText(bookDetail.getTotalPages() + "");
                                isEndCheck.setChecked(true);
                            }
                            if (inputEndEdt.getText().length() > 0 && Integer.parseInt(inputEndEdt.getText().toString()) == bookDetail.getTotalPages()) {
                                isEndCheck.setChecked(true);
                            }
                        } else {//听书
                            if (inputEndEdt.getText().length() > 0 && Integer.parseInt(inputEndEdt.getText().toString()) > bookDetail.getTotalPages()) {
                                toast("结束页码不能超过总页码" + bookDetail.getTotalPages());
                                inputEndEdt.setText(bookDetail.getTotalPages() + "");
                                isEndCheck.setChecked(true);
                            }
                            if (inputEndEdt.getText().length() > 0 && Integer.parseInt(inputEndEdt.getText().toString()) == bookDetail.getTotalPages()) {
                                isEndCheck.setChecked(true);
                            }
                        }

                    } else {
                        // Percentage progress is parsed as a double and clamped to 100, so 100.5
                        // becomes 100 and the box is checked.
                        if (inputEndEdt.getText().length() > 0 && Double.parseDouble(inputEndEdt.getText().toString()) > 100) {
                            toast("结束进度不能超过总进度100");
                            inputEndEdt.setText("100");
                            isEndCheck.setChecked(true);
                        }
                        if (inputEndEdt.getText().length() > 0 && Double.parseDouble(inputEndEdt.getText().toString()) == 100) {
                            isEndCheck.setChecked(true);
                        }

                    }
                }
                // Keeps the cursor after the last character, including after the text was
                // rewritten above.
                inputEndEdt.setSelection(inputEndEdt.getText().length());
                Log.i(TAG, "------------------" + inputEndEdt.getText());

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 设置传递图书信息
     */
    private void setBookDetail() {
        // Must be copied before setBookType, whose non-reading branch reads progressType.
        progressType = bookDetail.getProgressType();
        inputEndEdt.requestFocus();
        // setBookType runs first and writes the current page into the start field in every
        // branch.
        setBookType(bookDetail.getBookType());
        // readState 2 replaces the prefilled page with 0, so progress for a finished book is
        // entered from the start.
        if (bookDetail.getReadState() == 2) {//图书已读完
            inputStartEdt.setText(0 + "");
        }
    }


    /**
     * 设置图书类型：设置框显示属性 0:看书显示页码 其他:听书按进度类型显示位置或百分比
     */
    private void setBookType(int bookType) {
        // Reading books use whole page numbers with a number-only keyboard and start at
        // currentPage.
        if (bookType == 0) {//看书
            inputStartEdt.setHint("本次开始页码");
            inputEndEdt.setHint("本次结束页码");
            progressTypeTv.setText("页码");//进度类型
            inputStartEdt.setInputType(InputType.TYPE_CLASS_NUMBER);//只能输入数字
            inputEndEdt.setInputType(InputType.TYPE_CLASS_NUMBER);//只能输入数字
            inputStartEdt.setText(bookDetail.getCurrentPage() + "");
        } else {//听书
            // Position progress also uses whole numbers; both branches below prefill currentPage.
            if (progressType == 0) {//位置
                progressTypeTv.setText("位置");//进度类型
                inputStartEdt.setHint("本次开始位置");
                inputEndEdt.setHint("本次结束位置");
                inputStartEdt.setInputType(InputType.TYPE_CLASS_NUMBER);//只能输入数字
                inputEndEdt.setInputType(InputType.TYPE_CLASS_NUMBER);//只能输入数字
                //判断是读书，还是看书
                if (bookDetail.getBookType() == 0) {//看书
                    inputStartEdt.setText(bookDetail.getCurrentPage() + "");
                } else {//听书
                    inputStartEdt.setText(bookDetail.getCurrentPage() + "");
                }
            } else {//百分比
                progressTypeTv.setText("百分比");//进度类型
                inputStartEdt.setHint("本次开始百分比");
                inputEndEdt.setHint("本次结束百分比");
                // The decimal flag allows values like 12.5 for percentages.
                inputStartEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//可以输入数字和小数点
                inputEndEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//可以输入数字和小数点
                // The stored currentPage is shown as the starting percentage unchanged.
                inputStartEdt.setText(bookDetail.getCurrentPage() + "");
                if (bookDetail.getBookType() == 0) {//看书
                    if (bookDetail.getProgressType() == 0) {//位置
                        inputStartEdt.setText(bookDetail.getCurrentPage() + "");
                    } else {//百分比
                        double i = (bookDetail.getCurrentPage() * 100.00 / bookDetail.getTotalPages());
                        inputStartEdt.setText(i + "");
                    }
                }
            }
        }
    }

    /**
     * Builds the duration picker with hour, minute and second columns only. Its upper bound is
     * today plus the timed length. With at least one whole hour (per TimeUtils), the hour comes
     * from it and minutes and seconds are 59. Otherwise, with whole minutes, the minute comes from
     * it and seconds are 59; otherwise only the seconds are set. Each call replaces pvTime and
     * reads allTime and ordersecond as they are at that moment.
     */
    private void showClickDialog() {
        Calendar currentDate = Calendar.getInstance();//系统当前时间
        int year = currentDate.get(Calendar.YEAR);
        int month = currentDate.get(Calendar.MONTH);
        int day = currentDate.get(Calendar.DAY_OF_MONTH);
        Calendar startDate = Calendar.getInstance();//时间起点
        Calendar endDate = Calendar.getInstance();//时间终点
        // Lower bound of the picker's range; only the time columns are visible.
        startDate.set(2019, 0, 1, 0, 0, 0);
        if (TimeUtils.getInstance().changeIntHour(allTime / 1000) >= 1) {
            endDate.set(year, month, day, TimeUtils.getInstance().changeIntHour(allTime / 1000), 59, 59);
        } else if (TimeUtils.getInstance().changeIntMin(allTime / 1000) >= 1) {
            endDate.set(year, month, day, 0, TimeUtils.getInstance().changeIntMin(allTime / 1000), 59);
        } else {
            endDate.set(year, month, day, 0, 0, TimeUtils.getInstance().changeIntSecond(allTime / 1000));
        }
        //时间选择器
        selectedDate = Calendar.getInstance();
        selectedDate.set(year, month, day, 0, 0, 0);
        pvTime = new MyTimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked time of day is turned into seconds and checked against two bounds.
                // Example with allTime 1,500,000 ms: a value of 1200 is accepted, 1800 exceeds
                // 1500 and is rejected, and exactly 60 is rejected by the <= 60 test. Only an
                // accepted value updates ordersecond and the label.
                long second = TimeUtils.getInstance().formatTurnSecond(new SimpleDateFormat("HH:mm:ss").format(date));
                if (second <= 60) {
                    ToastUtils.showLongToast(activity, "选择时间不能小于1分钟");
                } else if (second > allTime / 1000) {
                    ToastUtils.showLongToast(activity, "选择时间不能超过实际的计时时间");
                } else {
                    timeAllTv.setText(TimeUtils.getInstance().change(second, true) + "");
                    ordersecond = second;
                }
            }
        })
                .setTextXOffset(0, 0, 0, 50, 0, -50)
                .setType(new boolean[]{false, false, false, true, true, true})
                .setLabel("", "", "", "时", "分", "秒")
                .setLineSpacingMultiplier(2.0f)
                .setDate(selectedDate)
                .isRangTime(true)
                .setRangDate(startDate, endDate)
                .setTitleText("本次实际计时" + TimeUtils.getInstance().change(ordersecond, true))
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_f3d2c2))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.color_f3d2c2))//取消按钮文字颜色
                .isDialog(true)
                .build();
        // Makes the dialog full width at the bottom, with zero side margins, a slide animation and
        // a light dim. The two other pickers use the same setup.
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

    /*
     *清除倒计时相关的SP值
     */
    private void cancelDaoji() {
        // Resets the countdown keys in SPUtils: daoJi and daoJiStart to 0, and showDaoDialog to
        // false.
        SPUtils.put(activity, "daoJi", 0L);
        SPUtils.put(activity, "daoJiStart", 0L);
        SPUtils.put(activity, "showDaoDialog", false);
    }

    /**
     * 退出计时
     */
    private void exitTime() {
        // Runs from the quit dialog. It clears the countdown state and finishes with RESULT_OK and
        // no data, so no record is saved and no continue flag is sent.
        cancelDaoji();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * 初始化手动方式阅读日期选择器
     */
    private void initHandDateSelector() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        int hour = selectedDate.get(Calendar.HOUR_OF_DAY);
        int min = selectedDate.get(Calendar.MINUTE);
        Calendar startDate = Calendar.getInstance();//时间起点
        Calendar endDate = Calendar.getInstance();//时间终点
        // The range runs from 2000-01-01 to the current minute, so a future date cannot be picked.
        // The default is the current hour with minutes at 0.
        startDate.set(2000, 0, 1, 0, 0, 0);
        endDate.set(year, month, day, hour, min, 0);
        Calendar defaultDate = Calendar.getInstance();
        defaultDate.set(year, month, day, hour, 0, 0);
        handDate = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked time becomes both the shown date and startTime, which saveLocation
                // stores as the record date.
                handReadDateTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
                startTime = date.getTime();
            }
        })
                .setTextXOffset(0, 50, 0, 0, -50, 0)
                .setType(new boolean[]{true, true, true, true, false, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .setLineSpacingMultiplier(2.0f)
                .setDate(defaultDate)
                .setRangDate(startDate, endDate)
                .setCancelText("取消")
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_f3d2c2))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.color_f3d2c2))//取消按钮文字颜色
                .isDialog(true)
                .build();
        Dialog mDialog = handDate.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            handDate.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * 初始化手动方式阅读时长选择器
     */
    private void initHandTimeSelector() {
        // Raw lists hold label strings. minuteLists repeats the same minute list once per hour for
        // the linked picker.
        final ArrayList hourList = new ArrayList<>();
        final ArrayList minuteList = new ArrayList<>();
        final ArrayList minuteLists = new ArrayList<>();
        // Yields 11 minute labels, 5 through 55 in steps of 5. Neither 0 nor 60 is offered, so the
        // shortest choice is 0 hours 5 minutes.
        for (int i = 5; i < 60; i++) {
            if (i % 5 == 0) {
                minuteList.add(i + "分");
            }
        }
        // 24 hour labels, 0 through 23, each paired with the shared minute list.
        for (int i = 0; i < 24; i++) {
            hourList.add(i + "时");
            minuteLists.add(minuteList);
        }
        optionsPickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                handReadTimeTv.setText(hourList.get(options1) + "" + minuteList.get(options2));
                // Drops the trailing unit character from each label and parses the number. 1时 and
                // 30分 give 3600 + 1800 = 5400 seconds; the largest choice, 23 hours 55 minutes,
                // gives 86,100 seconds.
                ordersecond = Integer.parseInt(hourList.get(options1).toString().substring(0, hourList.get(options1).toString().length() - 1)) * 3600
                        + Integer.parseInt(minuteList.get(options2).toString().substring(0, minuteList.get(options2).toString().length() - 1)) * 60;
                optionsPickerView.dismiss();
            }
        })
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerView.dismiss();
                    }
                })
                .setTextXOffset(50, 50, 0)
                .setCancelText("取消")
                .setLineSpacingMultiplier(2.0f)//行距
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_f3d2c2))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.color_f3d2c2))//取消按钮文字颜色
                .isDialog(true)
                .build();
        //两级联动：时、分
        optionsPickerView.setPicker(hourList, minuteLists);
        //选项选择器
        if (optionsPickerView.getDialog() != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            optionsPickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = optionsPickerView.getDialog().getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /*
     *返回计时页面继续计时，并带回已计时长
     */
    private void continueTiming() {
        // Returns RESULT_OK with the flag 继续 and the original allTime, not any duration picked on
        // this screen.
        Intent intent = new Intent();
        intent.putExtra("flag", "继续");
        intent.putExtra("timingInterval", allTime);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /*
     *将当前阅读进度保存至本地
     */
    private void saveTime() {
        // isUpload is raised before writing, so save ignores further taps; the writes themselves
        // happen in saveLocation.
        isUpload = true;
        ToastUtils.showShortToast(activity, "已保存");
        saveLocation();
    }

    private void saveLocation() {
        // Clears push_id and the countdown keys before the database updates.
        SPUtils.put(activity, "push_id", "");
        SPUtils.put(activity, "daoJi", 0L);
        SPUtils.put(activity, "daoJiStart", 0L);
        //1.更新图书的当前页码
        BookInfoBeanDbManager.getInstance().updateBookByCurPage(bookDetail.getId(), (int) Double.parseDouble(inputEndEdt.getText().toString()));
        //2.添加阅读记录
        long id = System.currentTimeMillis();
        ReadRecordBean readRecordBean = new ReadRecordBean();
        readRecordBean.setId(id);
        readRecordBean.setBookId(bookDetail.getId());
        // The cast applies to ordersecond before the division, so seconds truncate to whole
        // minutes: 5400 gives 90, and 119 gives 1.
        readRecordBean.setMinute((int) ordersecond / 60);
        readRecordBean.setStartPage((int) Double.parseDouble(inputStartEdt.getText().toString()));
        readRecordBean.setEndPage((int) Double.parseDouble(inputEndEdt.getText().toString()));
        // Each side is truncated before subtracting: start 12.9 and end 30.2 give 30 − 12 = 18.
        readRecordBean.setPages((int) Double.parseDouble(inputEndEdt.getText().toString()) - (int) Double.parseDouble(inputStartEdt.getText().toString()));
        readRecordBean.setCreateDate(TimeUtils.getInstance().getStrTime(id));
        readRecordBean.setUpdateDate(TimeUtils.getInstance().getStrTime(id));
        // The record date comes from startTime, the session start, not the moment of saving.
        readRecordBean.setDate(TimeUtils.getInstance().getStrTime(startTime));
        readRecordBean.setType(bookDetail.getProgressType());
        ReadRecordBeanDbManager.getInstance().insert(readRecordBean);

        // Two events go out, a plain string and an EventBookInfoChange, for subscribers of either
        // form.
        EventBus.getDefault().post("刷新图书信息");
        EventBus.getDefault().post(new EventBookInfoChange());//图书信息
        // Also clears showDaoDialog, which the writes above did not touch.
        cancelDaoji();

        // Resets the guard, then closes with RESULT_OK and no data.
        isUpload = false;
        setResult(Activity.RESULT_OK);
        finish();
    }


}
