/*
 * Barcode scanner screen built on the CodeScanner library that forwards a decoded code to
 * BookDetailScanActivity as an ISBN. initEvent creates the scanner over the layout's
 * CodeScannerView and sets the decode callback. onResume starts the preview, and onPause releases
 * the camera. A decode switches to the UI thread, then either opens the detail screen with addType
 * "0" and finishes, or shows a toast on empty text. Tapping the view restarts the preview.
 */
package com.caldalia.diarynotes.ui.activity.book.scan;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.NoDoubleClickUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;

public class NewScanActivity extends BaseActivity implements View.OnClickListener {


    ImageView backIv;
    TextView titleTv;


    private CodeScanner mCodeScanner;


    @Override
    public void initView() {
        backIv = (ImageView) findViewById(R.id.backIv);
        titleTv = (TextView) findViewById(R.id.titleTv);

        findViewById(R.id.backIv).setOnClickListener(this);
        findViewById(R.id.backRl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            int id = v.getId();
            if (id == R.id.backIv || id == R.id.backRl) {
                finish();
            }
        }
    }

    @Override
    public void initEvent() {
        StatusBarUtil.setMI(getWindow());
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusTextColor(true, this);

        backIv.setImageResource(R.drawable.img_back);
        titleTv.setText("扫码藏书");


        CodeScannerView scannerView = (CodeScannerView) findViewById(R.id.scanner_view);
        // A 2.2:1 frame is wide and short, which fits linear barcodes such as book ISBNs.
        scannerView.setFrameAspectRatio(2.2f, 1f);
        mCodeScanner = new CodeScanner(this, scannerView);
        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(final Result result) {
                // The callback is moved onto the UI thread before starting an activity or showing
                // a toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && !TextUtils.isEmpty(result.getText())) {
                            Intent intent = new Intent(NewScanActivity.this, BookDetailScanActivity.class);
                            intent.putExtra("isbn", result.getText());
                            // addType "0" makes the detail screen check whether the book is
                            // already on the shelf.
                            intent.putExtra("addType", "0");
                            intent.putExtra("from",0);
                            startActivity(intent);
                            // Finishing means Back from the detail screen skips this scanner.
                            finish();
                        } else {
                            Toast.makeText(NewScanActivity.this, "识别失败，可能是图片拍的不清晰哦。", Toast.LENGTH_LONG).show();
                        }

                    }
                });
            }
        });
        // Lets the user restart scanning by tapping the preview, for example after a failed
        // decode.
        scannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCodeScanner.startPreview();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preview is started on every resume because onPause released the camera.
        mCodeScanner.startPreview();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here frees the camera while the screen is not in front.
        mCodeScanner.releaseResources();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_new_scan;
    }

}
