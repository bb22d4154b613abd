/*
 * Makes a screen slide up from the bottom when it opens and slide back down when it finishes.
 */
package com.caldalia.diarynotes.ui.base;

import android.os.Bundle;

import com.caldalia.diarynotes.R;

/**
 * desc: 底部划入
 */

public abstract class BaseBottomInActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.playerdetail_push_bottom_in, R.anim.playerdetail_no_anim);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void finish() {
        super.finish();
        // This must follow super.finish so it overrides the closing animation.
        overridePendingTransition(R.anim.playerdetail_no_anim, R.anim.playerdetail_push_bottom_out);
    }
}
