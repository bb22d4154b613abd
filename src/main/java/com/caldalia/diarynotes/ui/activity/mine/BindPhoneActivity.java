/*
 * Binds the four form views by id and wires only the back icon, which finishes the screen; this
 * class sets no listeners on the code-request or confirm views, and initEvent adds nothing.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.base.BaseActivity;

/**
 * Phone-binding form (phone, SMS code, get-code and confirm buttons), written from its _ViewBinding.
 * Nothing opens it.
 */
public class BindPhoneActivity extends BaseActivity {
    TextView mGetCodeTv;
    EditText mPhoneEdit;
    EditText mSmsEdit;
    TextView mTrueTv;

    @Override
    public void initView() {
        mGetCodeTv = findViewById(R.id.get_code_tv);
        mPhoneEdit = findViewById(R.id.phone_edt);
        mSmsEdit = findViewById(R.id.sms_edt);
        mTrueTv = findViewById(R.id.true_tv);
        findViewById(R.id.back_iv).setOnClickListener(this::onClickViews);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_phone_change;
    }

    /**
     * Only back_iv is handled; any other view passed in is ignored.
     */
    public void onClickViews(View view) {
        if (view.getId() == R.id.back_iv) {
            finish();
        }
    }
}
