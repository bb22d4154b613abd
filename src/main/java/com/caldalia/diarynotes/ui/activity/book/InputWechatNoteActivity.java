/*
 * Shows a four-page swipeable guide with a row of indicator dots and a step title, and checks the
 * clipboard for pasted note text. Each resume schedules copydata, which stores the first clip
 * item's text in copyStr and, when there is text, has setNoteNum parse it into a summary line.
 * Tapping the input button needs copyStr to be non-empty; uploadWechatNote then clears the
 * clipboard text, shows the completion label and toast, and logs an analytics event. Page changes
 * move the enabled dot and swap the title.
 */
package com.caldalia.diarynotes.ui.activity.book;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class InputWechatNoteActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "InputWechatNoteActivity";

    /**
     * Index of the dot that is currently enabled; it starts at 0 to match the first dot enabled in
     * initEvent and is updated by onPageSelected.
     */
    private int              mNum = 0;
    private ArrayList<Integer> imgList;


    /**
     * First clipboard item's text as read by copydata, or an empty string when there is none;
     * onClick stops with a toast while it is empty.
     */
    private String copyStr;
    TextView titleTv;

    ViewPager stepVp;
    LinearLayout stepLl;
    TextView noteNumTv;

    @Override
    public void initView() {
        titleTv = findViewById(R.id.wechatnote_tv_title);
        stepVp  = findViewById(R.id.wechatnote_vp_step);
        stepLl = findViewById(R.id.wechatnote_ll_step);
        noteNumTv = findViewById(R.id.wechatnote_tv_checknotenum);
        findViewById(R.id.wechatnote_iv_back).setOnClickListener(this);
        findViewById(R.id.wechatnote_tv_input).setOnClickListener(this);
    }

    @Override
    public void initEvent() {
        initStatusBar();
        imgList = new ArrayList<>();
        imgList.add(R.drawable.img_wechatnote_step1);
        imgList.add(R.drawable.img_wechatnote_step2);
        imgList.add(R.drawable.img_wechatnote_step3);
        imgList.add(R.drawable.img_wechatnote_step4);

        // One dot per image, 20 by 20 pixels with a 16 pixel left gap after the first; only the
        // enabled flag is toggled later to mark the current page.
        for (int i = 0; i < imgList.size(); i++) {
            View view = new View(activity);
            view.setBackgroundResource(R.drawable.background);
            view.setEnabled(false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            if (i != 0) {
                layoutParams.leftMargin = 16;
            }
            stepLl.addView(view, layoutParams);
            // Runs on every pass, so once the loop ends only the first dot is enabled, matching
            // mNum of 0.
            stepLl.getChildAt(0).setEnabled(true);
        }
        stepVp.setAdapter(new ViewPagerAdapter(imgList));
        stepVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Disabling the old dot before enabling the new one keeps the dot lit even when
                // position equals mNum.
                stepLl.getChildAt(mNum).setEnabled(false);
                stepLl.getChildAt(position).setEnabled(true);
                mNum = position;
                // Positions outside 0 to 3 leave the title unchanged.
                if (position == 0) {
                    titleTv.setText(getString(R.string.wechatnote_input_step1));
                } else if (position == 1) {
                    titleTv.setText(getString(R.string.wechatnote_input_step2));
                } else if (position == 2) {
                    titleTv.setText(getString(R.string.wechatnote_input_step3));
                } else if (position == 3){
                    titleTv.setText(getString(R.string.wechatnote_input_step4));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.wechatnote_iv_back) {
            finish();
        } else if (id == R.id.wechatnote_tv_input) {
            if (StringUtil.isEmptyNull(copyStr)) {
                toast("没发现可以导入的内容");
                return;
            }
            uploadWechatNote();
        }
    }

    //完成微信笔记导入并清空剪贴板
    private void uploadWechatNote() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //将ClipData内容放到系统剪贴板里。
        if (cm != null) {
            // Writes the current clip back and then replaces it with null text; exceptions are
            // only logged, so the completion label, toast and analytics event below still run.
            try {
                ClipData clipData = cm.getPrimaryClip();
                cm.setPrimaryClip(clipData);
                cm.setText(null);
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
        noteNumTv.setText("微信笔记完成导入");
        toast("导入成功");
        MobclickAgent.onEvent(activity, "wxNote_success", "微信导入-完成");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_input_wechatnote;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The clipboard is read 300 ms after each resume through the window's decor view, so
        // copyStr and the summary reflect the clipboard as it is just after the screen returns.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                copydata(activity);
            }
        };
        getWindow().getDecorView().postDelayed(runnable, 300);
    }

    //检查剪贴内容
    private void copydata(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A null manager, no clip, or a clip with zero items each reset copyStr to an empty
        // string.
        if (cmb != null && cmb.hasPrimaryClip() && cmb.getPrimaryClip().getItemCount() > 0) {
            CharSequence addedText = cmb.getPrimaryClip().getItemAt(0).getText();
            String addedTextString = String.valueOf(addedText);
            if (!TextUtils.isEmpty(addedTextString)) {
                copyStr = addedTextString;
                setNoteNum();
            } else {
                copyStr = "";
            }
        } else {
            copyStr = "";
        }

    }

    private void setNoteNum() {
        if (!StringUtil.isEmptyNull(copyStr)) {
            // Needs at least four lines, since String.split drops trailing empty ones; the third
            // line must contain one of the two keywords and be at least 3 characters long.
            String[] split = copyStr.split("\n");
            if (split.length > 3) {
                if ((split[2].contains("想法") || split[2].contains("笔记")) && split[2].length() >= 3) {
                    // Shows the first line as the title and the third line minus its last three
                    // characters, so a third line of 12条笔记 yields 12.
                    noteNumTv.setText("系统已检测到《"+split[0]+"》"+split[2].substring(0, split[2].length()-3)+"条微信笔记");
                } else {
                    noteNumTv.setText("系统未检测到有效的微信笔记数据");
                }
            } else {
                noteNumTv.setText("系统未检测到有效的微信笔记数据");
            }
        } else {
            noteNumTv.setText("系统未检测到有效的微信笔记数据");
        }
    }

    /**
     * Pages each drawable id from the list into its own inflated item_guide view.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private List<Integer> images;

        ViewPagerAdapter(List<Integer> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A fresh view is inflated for each position without a parent and added to the
            // container; returning the view itself lets isViewFromObject compare by identity and
            // destroyItem remove it directly.
            View inflate = getLayoutInflater().inflate(R.layout.item_guide, null, false);
            ImageView imgIv = inflate.findViewById(R.id.imgIv);
            imgIv.setImageResource(images.get(position));
            container.addView(inflate);
            return inflate;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
