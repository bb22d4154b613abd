/*
 * Edits a nickname. The field is prefilled from the incoming name extra with the cursor at its
 * end, and delRl empties it. shareRl returns the current text as the name extra with RESULT_OK and
 * closes the screen. Both back controls close without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.StatusBarUtil;

public class SettingNameActivity extends BaseActivity {
    ImageView backIv;
    RelativeLayout backRl;
    EditText nameTv;
    ImageView rightIv;
    TextView rightTv;

    TextView titleTv;
    private String TAG = "SettingNameActivity";


    @Override
    public void initView() {
        backIv = findViewById(R.id.backIv);
        backRl = findViewById(R.id.backRl);
        nameTv = findViewById(R.id.nameTv);
        rightIv = findViewById(R.id.rightIv);
        rightTv = findViewById(R.id.rightTv);
        titleTv = findViewById(R.id.titleTv);
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        findViewById(R.id.backRl).setOnClickListener(v -> finish());
        // Clears only the field, and nothing is returned until the user confirms.
        findViewById(R.id.delRl).setOnClickListener(v -> nameTv.setText(""));
        // The text is returned exactly as typed, including an empty string, since no trimming or
        // checking happens here.
        findViewById(R.id.shareRl).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("name",nameTv.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void initEvent() {
        StatusBarUtil.setMI(getWindow());
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusTextColor(true, this);
        titleTv.setText("设置昵称");
        rightTv.setText("确定");
        rightTv.setVisibility(View.VISIBLE);
        rightIv.setVisibility(View.GONE);
        // If the extra is absent, getStringExtra returns null, setText shows an empty field and
        // the cursor goes to position 0.
        nameTv.setText(getIntent().getStringExtra("name"));
        nameTv.setSelection(nameTv.getText().toString().length());
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting_name;
    }


}
