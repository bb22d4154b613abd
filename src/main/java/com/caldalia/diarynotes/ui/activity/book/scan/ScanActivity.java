/*
 * Barcode scanner screen built on ZXing classes that shows the camera preview in a SurfaceView.
 * The camera can only open once the surface exists, so setSurfaceView opens it at once when
 * hasSurface is set, or else registers this activity as the SurfaceHolder callback and waits for
 * surfaceCreated. Once the camera is open, a CaptureActivityHandler is created with this activity.
 * handleDecode, getHandler, getViewfinderView and drawViewfinder are public for use outside this
 * class. handleDecode beeps, vibrates and forwards non-empty text to BookDetailScanActivity.
 * onPause stops the handler and closes the camera; onDestroy stops the inactivity timer and
 * releases the beep player.
 */
package com.caldalia.diarynotes.ui.activity.book.scan;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.decoding.CaptureActivityHandler;
import com.google.zxing.decoding.InactivityTimer;
import com.google.zxing.view.ViewfinderView;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.DensityUtil;
import com.caldalia.diarynotes.utils.ScreenUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;

import java.io.IOException;
import java.util.Vector;

/**
 * 二维码/条形码扫描界面
 */
public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback {

    private final String TAG = "ScanActivity";

    /**
     * Created in initCamera only when null and cleared in onPause, so each resume builds a fresh
     * one.
     */
    private CaptureActivityHandler handler;

    private InactivityTimer inactivityTimer;

    private MediaPlayer mediaPlayer;

    /**
     * Recomputed on every resume from the current ringer mode.
     */
    private boolean playBeep;

    /**
     * Volume factor for both channels, 10% of the stream volume.
     */
    private static final float BEEP_VOLUME = 0.10f;

    private boolean vibrate;
    private TextView txtInfo;
    private ViewfinderView viewfinderView;
    private ImageView backIv;
    private TextView titleTv;

    @Override
    public void initView() {
        //初始化控件
        backIv = (ImageView) findViewById(R.id.backIv);
        previewView = (SurfaceView) findViewById(R.id.preview_view);
        titleTv = (TextView) findViewById(R.id.titleTv);
        txtInfo = (TextView) findViewById(R.id.txt_info);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);


        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.backRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private SurfaceView previewView;

    @Override
    public void initEvent() {
        //扫描初始化
        StatusBarUtil.setMI(getWindow());
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusTextColor(true, this);

        backIv.setImageResource(R.drawable.img_back);
        titleTv.setText("识别条形码");
        // Must run before CameraManager.get() is used in initCamera and onPause.
        CameraManager.init(this);

        inactivityTimer = new InactivityTimer(this);
        // The cast requires txtInfo's parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) txtInfo.getLayoutParams();
        //获取屏幕高度
        int screenHeight = ScreenUtils.getScreenHeight(this);
        //设置扫描框的顶点，即文字相对于手机顶部位置
        int maginTop = (screenHeight * 3 / 4 - DensityUtil.dip2px(this, 70))
                / 2 + screenHeight / 4;
        params.setMargins(0, maginTop, 0, 0);
        txtInfo.setLayoutParams(params);

    }

    @Override
    public void onResume() {
        super.onResume();
        setSurfaceView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // The handler is stopped before the camera driver closes below, and it is nulled so
            // initCamera creates a new one later.
            handler.quitSynchronously();
            handler = null;
        }
        if (CameraManager.get() != null) {
            CameraManager.get().closeDriver();
        }
    }

    @Override
    public void onDestroy() {
        // The timer and player are released before super.onDestroy.
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    private void setSurfaceView() {
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // The surface can outlive a pause, so hasSurface decides whether to open the camera now or
        // wait.
        if (hasSurface) {
            // activity在paused时但不会stopped,因此surface仍旧存在；
            // surfaceCreated()不会调用，因此在这里初始化camera
            initCamera(surfaceHolder);
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this);//SurfaceHolder回调通知（surfaceCreated等）
            // This surface type call is deprecated on the platform and ignored on newer Android
            // versions.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Both stay null, so the handler receives no format list or character set.
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Silent or vibrate ringer modes switch the beep off for this session.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();//初始化扫描成功后的蜂鸣器
        // Vibration on success is always on.
        vibrate = true;

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_scan;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public void handleDecode(Result obj, Bitmap barcode) {
        // Each decode restarts the inactivity countdown.
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        String result = obj.getText();
        // Only an exactly empty string counts as failure; the scanner then stays open after the
        // toast.
        if ("".equals(result)) {
            Toast.makeText(ScanActivity.this, "识别失败，可能是图片拍的不清晰哦。", Toast.LENGTH_LONG).show();
        } else {

            Log.i(TAG, "Result:=====================================" + result);
            Intent intent = new Intent(ScanActivity.this, BookDetailScanActivity.class);
            intent.putExtra("isbn", result);
            intent.putExtra("addType", "0");
            intent.putExtra("from",0);
            startActivity(intent);
            // Finishing means Back from the detail screen skips this scanner.
            finish();

        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
            if (handler == null) {
                handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
            }

        } catch (IOException ioe) {
            ioe.printStackTrace();

        }
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }


    public Handler getHandler() {
        return handler;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Repeated surfaceCreated calls do not reopen the camera.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next resume waits for a new surface instead of using a dead one.
        hasSurface = false;

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    private boolean hasSurface = false;

    private Vector<BarcodeFormat> decodeFormats;

    private String characterSet;

    private void initBeepSound() {
        // The player is built at most once and reused. If the first resume was silent, a later
        // resume with the normal ringer creates it then.
        if (playBeep && mediaPlayer == null) {

            // 蜂鸣音走媒体音量
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);//播放结束后回到开头
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // The descriptor is closed once setDataSource has been handed its file, offset and
                // length.
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On failure the player is dropped to null, so playBeepSoundAndVibrate skips the
                // sound.
                mediaPlayer = null;
            }
        }
    }

    //when the beep has finished playing, rewind to queue up another one
    private final MediaPlayer.OnCompletionListener beepListener = (player) -> {
        // Rewinds to the start so the next start() plays the full beep.
        player.seekTo(0);
    };

    /**
     * Vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;

    private void playBeepSoundAndVibrate() {
        //扫码音
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        //扫码震动
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrating needs the VIBRATE permission from the app manifest.
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }
}
