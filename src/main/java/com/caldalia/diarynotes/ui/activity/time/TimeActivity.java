/*
 * Screen for one reading session in three modes: counting up, counting down from a picked length,
 * and a tomato timer that counts down like the countdown mode. Timing settings go into SPUtils
 * before an EventTimingStauts is posted, and TimingService reports elapsed seconds back through
 * EventTiming. The activity's own state field moves idle → timing → pause or finish, and showState
 * redraws every control from that field and timingType. Ending a session opens TimeDesActivity,
 * and its result decides whether the session stops or resumes.
 */
package com.caldalia.diarynotes.ui.activity.time;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.jackandphantom.circularprogressbar.CircleProgressbar;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookInfoBean;
import com.caldalia.diarynotes.db.util.BookDBUtils;
import com.caldalia.diarynotes.event.EventTiming;
import com.caldalia.diarynotes.event.EventTimingStauts;
import com.caldalia.diarynotes.thirdly.qqshare.Constants;
import com.caldalia.diarynotes.ui.activity.book.EditBookNoteActivity;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.oss.TimeUtils;
import com.caldalia.diarynotes.view.RippleView;
import com.caldalia.diarynotes.view.SwitchMultiButton;
import com.caldalia.diarynotes.view.TypefaceTextView;
import com.caldalia.diarynotes.view.dialog.QuitTimeDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读计时：正计时、倒计时、番茄钟。TimingService 每秒发出 EventTiming（已计秒数），
 * 结束时暂停计时并打开 TimeDesActivity 记录本次阅读，返回后继续或退出计时。
 */
public class TimeActivity extends BaseActivity {

    /**
     * Request code that marks results coming back from TimeDesActivity in onActivityResult.
     */
    private static final int REQUEST_TIME_DES = 100;

    /*计时状态：未开始、计时中、暂停、倒计时结束*/
    private static final int STATE_IDLE = 0;
    /**
     * Only STATE_TIMING lets onTimingEvent update the display; ticks in every other state are
     * ignored.
     */
    private static final int STATE_TIMING = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_FINISH = 3;

    RippleView rippleView;
    TypefaceTextView tvTiming;
    /*倒计时时长选择*/
    LinearLayout viewTimeSelectContainer;
    WheelPicker wpTimeHour;
    WheelPicker wpTimeMinute;
    CircleProgressbar cpbCountDown;
    /*计时方式*/
    SwitchMultiButton smbTimingType;
    /*开始、暂停*/
    TextView mStartTv;
    /*结束*/
    FrameLayout mTimeEndFl;
    /*继续*/
    FrameLayout mGonOnFl;
    TextView writeNoteTv;

    /**
     * Falls back to 0 when the starting intent has no "bookId" extra.
     */
    private long bookId;
    /**
     * Not used for timing; only passed on to the note editor.
     */
    private int pageTotal;
    private int timingType = Constants.TimingType.TIMING_TYPE_TIME;
    /**
     * Always starts idle, so a new screen shows the mode switch and the start button.
     */
    private int state = STATE_IDLE;
    /*已计时长（秒）*/
    private long timedSecond = 0;
    /*倒计时总时长（秒）*/
    private long countDownSecond = 0;
    /*本次阅读开始时间*/
    private long startTime = 0;
    private QuitTimeDialog quitTimeDialog;

    @Override
    public int getContentLayout() {
        return R.layout.activity_time;
    }

    @Override
    public void initView() {
        rippleView = findViewById(R.id.ripple_view);
        tvTiming = findViewById(R.id.tv_timing);
        viewTimeSelectContainer = findViewById(R.id.ll_time_select_container);
        wpTimeHour = findViewById(R.id.wp_time_hour);
        wpTimeMinute = findViewById(R.id.wp_time_minute);
        cpbCountDown = findViewById(R.id.cpb);
        smbTimingType = findViewById(R.id.switchmultibutton);
        mStartTv = findViewById(R.id.startTv);
        mTimeEndFl = findViewById(R.id.timeEndFl);
        mGonOnFl = findViewById(R.id.gonOnFl);
        writeNoteTv = findViewById(R.id.writeNoteTv);
        View.OnClickListener listener = this::onViewClicked;
        mStartTv.setOnClickListener(listener);
        mTimeEndFl.setOnClickListener(listener);
        mGonOnFl.setOnClickListener(listener);
        writeNoteTv.setOnClickListener(listener);
        findViewById(R.id.zoomIv).setOnClickListener(listener);
        findViewById(R.id.backIv).setOnClickListener(listener);
    }

    @Override
    public void initEvent() {
        StatusBarUtil.setStatusBarColor(activity, Color.parseColor("#2E5C51"));
        // The status bar colour is set before anything else is drawn.
        bookId = getIntent().getLongExtra("bookId", 0);
        pageTotal = getIntent().getIntExtra("pageTotal", 0);
        //倒计时时长：0-23时，0-59分，默认30分钟
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(i + "时");
        }
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minutes.add(i + "分");
        }
        wpTimeHour.setData(hours);
        wpTimeMinute.setData(minutes);
        // Picker positions equal their values because both lists start at 0, so position 30 means
        // 30 minutes and startTiming can multiply positions directly.
        wpTimeMinute.setSelectedItemPosition(30);
        smbTimingType.setSelectedTab(timingType);
        smbTimingType.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                //位置即计时方式：0正计时 1倒计时 2番茄钟
                timingType = position;
                showState();
            }
        });
        // Confirming the quit dialog stops the service's timing and clears the stored times before
        // closing.
        quitTimeDialog = new QuitTimeDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTiming();
                finish();
            }
        });
        // Draws the idle layout for the default mode before any click.
        showState();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.startTv) {
            // The same button starts from idle and pauses while timing; in pause or finish it is
            // hidden and clicks do nothing here.
            if (state == STATE_IDLE) {
                startTiming();
            } else if (state == STATE_TIMING) {
                pauseTiming();
            }
        } else if (id == R.id.gonOnFl) {
            // Resumes from the stored timedSecond rather than from zero.
            runTiming();
        } else if (id == R.id.timeEndFl) {
            endTiming();
        } else if (id == R.id.writeNoteTv) {
            // Looks up the book only to pass its progress type to the note editor.
            BookInfoBean book = BookDBUtils.getInstants().queryBookDetail(bookId);
            EditBookNoteActivity.start(activity, 0, bookId, book.getProgressType(), pageTotal);
        } else if (id == R.id.zoomIv) {
            //缩小：计时在后台继续，通知栏显示
            moveTaskToBack(true);
        } else if (id == R.id.backIv) {
            back();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Leaves at once when nothing is running; otherwise the quit dialog asks first, and only its
     * confirm button stops the timing.
     */
    private void back() {
        if (state == STATE_IDLE) {
            finish();
        } else {
            quitTimeDialog.show();
        }
    }

    /**
     * 开始计时：记下计时方式（倒计时记下时长，番茄钟从专注开始）
     */
    private void startTiming() {
        // Countdown length in seconds, from picker positions: 1 hour and 30 minutes gives 3600 +
        // 1800 = 5400.
        if (timingType == Constants.TimingType.TIMING_TYPE_COUNT_DOWN) {
            long second = wpTimeHour.getCurrentItemPosition() * 3600L + wpTimeMinute.getCurrentItemPosition() * 60L;
            // A zero length is refused and the state stays idle.
            if (second == 0) {
                toast("请选择倒计时时长");
                return;
            }
            SPUtils.put(activity, Constants.TIMING_COUNT_DOWN_TIME, second);
        } else if (timingType == Constants.TimingType.TIMING_TYPE_TOMATO) {
            SPUtils.put(activity, Constants.TOMATO_CURRENT_STATUS, Constants.TamatoStatus.TOMATO_STATUS_IN_TOMATO);
        }
        // The mode and length are stored before getCountDownTime is read, and before runTiming
        // starts the service.
        SPUtils.put(activity, Constants.TIMING_TYPE, timingType);
        countDownSecond = TimingHelper.getCountDownTime(activity);
        // Resets the count and the start time; only startTiming does this, so resuming keeps both.
        timedSecond = 0;
        startTime = System.currentTimeMillis();
        runTiming();
    }

    /**
     * 从已计时长开始（继续）计时
     */
    private void runTiming() {
        // The posted event has no fields set here, so the elapsed seconds, the resume moment and
        // the START status are written to SPUtils first.
        SPUtils.put(activity, Constants.TIMED_TIME, timedSecond);
        SPUtils.put(activity, Constants.TIMING_TIME, Calendar.getInstance().getTimeInMillis());
        SPUtils.put(activity, Constants.TIMING_STATUS, Constants.TimingStatus.TIMING_STATUS_START);
        // Starts the service when it is not running; the event below covers a service that is
        // already running.
        TimingService.start(activity);
        //服务已在运行时恢复计时
        EventBus.getDefault().post(new EventTimingStauts());
        state = STATE_TIMING;
        showState();
    }

    private void pauseTiming() {
        // Writes PAUSE and posts, so the service stops ticking while timedSecond keeps its last
        // value for runTiming.
        SPUtils.put(activity, Constants.TIMING_STATUS, Constants.TimingStatus.TIMING_STATUS_PAUSE);
        EventBus.getDefault().post(new EventTimingStauts());
        state = STATE_PAUSE;
        showState();
    }

    /**
     * 结束：暂停计时（倒计时已结束则先停止闹铃），到 TimeDesActivity 记录本次阅读
     */
    private void endTiming() {
        // After a finished countdown the status goes to START and is posted, then to PAUSE and is
        // posted again; the state field stays STATE_FINISH.
        if (state == STATE_FINISH) {
            SPUtils.put(activity, Constants.TIMING_STATUS, Constants.TimingStatus.TIMING_STATUS_START);
            EventBus.getDefault().post(new EventTimingStauts());
        }
        SPUtils.put(activity, Constants.TIMING_STATUS, Constants.TimingStatus.TIMING_STATUS_PAUSE);
        EventBus.getDefault().post(new EventTimingStauts());
        // Only a running session becomes paused; a finished one stays finished, so
        // onActivityResult will not resume it.
        if (state == STATE_TIMING) {
            state = STATE_PAUSE;
        }
        showState();
        Intent intent = new Intent(activity, TimeDesActivity.class);
        intent.putExtra("bookId", bookId);
        // Passed in milliseconds: 125 counted seconds give 125000.
        intent.putExtra("timingInterval", timedSecond * 1000);
        intent.putExtra("startTime", startTime);
        startActivityForResult(intent, REQUEST_TIME_DES);
    }

    /**
     * 停止计时服务并清除计时记录
     */
    private void stopTiming() {
        // STOP is posted before both stored times are reset to 0; showState is not called because
        // every caller then finishes the activity.
        SPUtils.put(activity, Constants.TIMING_STATUS, Constants.TimingStatus.TIMING_STATUS_STOP);
        EventBus.getDefault().post(new EventTimingStauts());
        SPUtils.put(activity, Constants.TIMING_TIME, 0L);
        SPUtils.put(activity, Constants.TIMED_TIME, 0L);
        state = STATE_IDLE;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TIME_DES) {
            return;
        }
        // OK with no data means the record was saved or the session was quit, so timing stops and
        // the screen closes.
        if (resultCode == Activity.RESULT_OK && data == null) {
            //已保存或退出计时
            stopTiming();
            finish();
        } else if (state != STATE_FINISH) {
            //继续计时
            if (data != null) {
                // The returned interval is in milliseconds and is cut to whole seconds: 90500
                // gives 90; with no extra the old count is kept.
                timedSecond = data.getLongExtra("timingInterval", timedSecond * 1000) / 1000;
            }
            // A finished session never reaches this line, so it stays on the end button.
            runTiming();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimingEvent(EventTiming event) {
        if (state != STATE_TIMING) {
            return;
        }
        // Tomato mode follows the countdown path below, like countdown mode.
        timedSecond = event.interval;
        if (timingType == Constants.TimingType.TIMING_TYPE_TIME) {
            tvTiming.setText(TimeUtils.getFormatTime(timedSecond));
            return;
        }
        // Remaining seconds, never below zero: a length of 1800 after 450 counted seconds shows
        // 1350 left and 25 percent progress.
        long remain = Math.max(0, countDownSecond - timedSecond);
        tvTiming.setText(TimeUtils.getFormatTime(remain));
        // A zero length shows the bar full instead of dividing by zero.
        cpbCountDown.setProgress(countDownSecond > 0 ? timedSecond * 100f / countDownSecond : 100f);
        // Reaching zero moves the state to finish, which hides pause and keeps the end button.
        if (remain == 0) {
            //时间到，闹铃由 TimingService 播放
            state = STATE_FINISH;
            showState();
        }
    }

    private void showState() {
        boolean idle = state == STATE_IDLE;
        // True for both countdown and tomato modes.
        boolean countDown = timingType != Constants.TimingType.TIMING_TYPE_TIME;
        smbTimingType.setVisibility(idle ? View.VISIBLE : View.GONE);
        viewTimeSelectContainer.setVisibility(idle && timingType == Constants.TimingType.TIMING_TYPE_COUNT_DOWN ? View.VISIBLE : View.GONE);
        // In an idle countdown the pickers take the timer text's place.
        tvTiming.setVisibility(idle && timingType == Constants.TimingType.TIMING_TYPE_COUNT_DOWN ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE in count-up mode, so the bar keeps its layout space.
        cpbCountDown.setVisibility(countDown ? View.VISIBLE : View.INVISIBLE);
        rippleView.setVisibility(state == STATE_TIMING ? View.VISIBLE : View.INVISIBLE);
        mStartTv.setVisibility(idle || state == STATE_TIMING ? View.VISIBLE : View.GONE);
        mStartTv.setText(idle ? "开始" : "暂停");
        mStartTv.setBackgroundResource(idle ? R.drawable.bg_time_start : R.drawable.bg_time_pause);
        mGonOnFl.setVisibility(state == STATE_PAUSE ? View.VISIBLE : View.GONE);
        // The end button shows in pause and finish as well as while timing.
        mTimeEndFl.setVisibility(idle ? View.GONE : View.VISIBLE);
        if (idle) {
            cpbCountDown.setProgress(0);
            if (timingType == Constants.TimingType.TIMING_TYPE_TOMATO) {
                // An idle tomato timer shows the stored work length in minutes as seconds: 25
                // minutes shows 1500.
                tvTiming.setText(TimeUtils.getFormatTime((int) SPUtils.get(activity, Constants.TOMATO_WORK_SESSION_DURATION,
                        Constants.DEFUALT_TOMATO_WORK_SESSION_DURATION) * 60L));
            } else {
                tvTiming.setText(TimeUtils.getFormatTime(0));
            }
        }
    }
}
