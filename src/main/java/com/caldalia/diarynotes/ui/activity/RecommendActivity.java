/*
 * Thin host screen: it applies a white, light-mode status bar, sets its title and places a
 * RecommendFragment into the content container, and its back area finishes it.
 */
package com.caldalia.diarynotes.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.fragment.recommend.RecommendFragment;
import com.caldalia.diarynotes.utils.StatusBarUtil;

public class RecommendActivity extends BaseActivity {

    TextView titleNameTv;

    @Override
    public int getContentLayout() {
        return R.layout.activity_recommend;
    }

    @Override
    public void initView() {
        titleNameTv = findViewById(R.id.title_name_tv);

        findViewById(R.id.title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initEvent() {
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        StatusBarUtil.setStatusBarColor(activity, Color.WHITE);
        titleNameTv.setText("书籍推荐");
        // commitAllowingStateLoss does not throw if the state was already saved; each initEvent
        // call adds another fragment to the container.
        getSupportFragmentManager().beginTransaction().add(R.id.content, new RecommendFragment()).commitAllowingStateLoss();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RecommendActivity.class);
        // Unlike QAActivity.start, no NEW_TASK flag is added, so callers need to pass an Activity
        // context.
        context.startActivity(intent);
    }
}
