/*
 * Builds a share card for one book's reading record and shares it as a JPEG image. initEvent fills
 * the on-screen card from the ShareBookBean passed in the intent and composes the multi-line
 * reading summary into readRecordDetail. Once Glide delivers the cover, initSharePage inflates a
 * second, detached copy of the card, fills it with the same data and lays it out at screen width.
 * Tapping share draws that detached ScrollView into a bitmap and writes it to a fixed file in the
 * external cache directory. The file is then offered to other apps through a FileProvider content
 * URI and a chooser.
 */
package com.caldalia.diarynotes.ui.activity.book.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.ShareBookBean;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.StringUtil;
import com.caldalia.diarynotes.utils.TimeUtils;
import com.caldalia.diarynotes.view.StarBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图书分享
 */
public class BookReadShareActivity extends BaseActivity {
    /**
     * Average progress per reading day, current_progress divided by total_read_days; it stays 0
     * when no days are recorded and is shown as whole pages or as a percentage depending on
     * progress_type.
     */
    private double page = 0;
    private String readRecordDetail = "";
    /**
     * Extra "read so far" line, left empty unless the book is being read (status 0) and some
     * progress exists.
     */
    private String readed = "";
    /**
     * Average minutes per day as total_read_times / 60 / total_read_days with integer division:
     * 7200 / 60 = 120, then 120 / 4 days = 30; 100 / 60 truncates to 1.
     */
    private int time = 0;

    TextView share;
    StarBar mStarBar;
    TextView cancle;
    TextView bookReadState;
    ImageView bookPhoto;
    TextView bookName;
    TextView bookDes;
    TextView bookAuthor;

    /**
     * Root of the detached share layout built in initSharePage; it stays null until the cover has
     * loaded, and the share button does nothing while it is null.
     */
    private ScrollView scrollView;
    private Bitmap shareBitmap;

    private ShareBookBean bean;

    @Override
    public void initView() {
        share = (TextView) findViewById(R.id.share_share);
        mStarBar = (StarBar) findViewById(R.id.star_bar);
        cancle = (TextView) findViewById(R.id.share_cancle);
        bookReadState = (TextView) findViewById(R.id.share_bookOver);
        bookPhoto = (ImageView) findViewById(R.id.share_bookPhoto);
        bookName = (TextView) findViewById(R.id.share_bookName);
        bookDes = (TextView) findViewById(R.id.share_bookDes);
        bookAuthor = (TextView) findViewById(R.id.share_bookAuthor);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_share_bookread;
    }

    @Override
    public void initEvent() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#f0f4f6"));
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        bean = (ShareBookBean) getIntent().getSerializableExtra("bean");
        // The share image is built only in this callback, so a cover that never loads leaves the
        // share button without effect.
        Glide.with(this).load(bean.getDataBean().getBook_cover())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        bookPhoto.setImageDrawable(resource);
                        // post defers building to a later main-thread turn, so readRecordDetail,
                        // assigned further down in initEvent, is already set even if Glide
                        // delivers the cover during the into call.
                        bookPhoto.post(() -> initSharePage(resource));
                    }
                });
        bookName.setText("《" + bean.getDataBean().getBook_name() + "》");
        bookAuthor.setText(bean.getDataBean().getBook_author());
        // A score of 0 hides the stars; any other score is drawn as whole stars.
        if (bean.getDataBean().getScore() == 0) {
            mStarBar.setVisibility(View.GONE);
        } else {
            mStarBar.setIntegerMark(true);
            mStarBar.setStarMark(bean.getDataBean().getScore());
        }

        // Status 0 shows the "reading" line, status 3 keeps the layout's own text, and every other
        // status hides the line.
        if (bean.getDataBean().getRead_status() == 0) {
            bookReadState.setText("我正在阅读这本书");
        } else if (bean.getDataBean().getRead_status() == 3) {

        } else {
            bookReadState.setVisibility(View.GONE);
        }

        String readTime = " ";
        // Each timestamp contributes its first ten characters with "-" turned into "/", so a
        // non-empty value shorter than ten characters throws. With both ends present the line
        // shows start~end, otherwise only the known end, and with neither it stays a single space.
        if (!TextUtils.isEmpty(bean.getDataBean().getRead_start()) && !TextUtils.isEmpty(bean.getDataBean().getRead_end())) {
            readTime = "读于" + bean.getDataBean().getRead_start().substring(0, 10).replace("-", "/") + "~" +
                    bean.getDataBean().getRead_end().substring(0, 10).replace("-", "/");
        } else if (!TextUtils.isEmpty(bean.getDataBean().getRead_start())) {
            readTime = bean.getDataBean().getRead_start().substring(0, 10).replace("-", "/") + "开始阅读";
        } else if (!TextUtils.isEmpty(bean.getDataBean().getRead_end())) {
            readTime = bean.getDataBean().getRead_end().substring(0, 10).replace("-", "/") + "读完";
        }

        // Guards both averages against division by zero days; without recorded days they stay 0.
        if (bean.getDataBean().getTotal_read_days() != 0) {
            page = bean.getDataBean().getCurrent_progress() / bean.getDataBean().getTotal_read_days();
            time = bean.getDataBean().getTotal_read_times() / 60 / bean.getDataBean().getTotal_read_days();
        }

        // progress_type 0 counts progress in pages (current_progress cast to int); any other value
        // treats it as a percentage, formatted by StringUtil.getSmallNum against a total of 100%.
        if (bean.getDataBean().getProgress_type() == 0) {
            if (bean.getDataBean().getRead_status() == 0) {
                if (bean.getDataBean().getCurrent_progress() > 0)
                    readed = "已读" + (int) bean.getDataBean().getCurrent_progress() + "页\n";
            }
            // Hours and minutes come from TimeUtils applied to total_read_times; the summary lists
            // total, read so far, time spent, days, daily average, note count and the date range,
            // one per line.
            readRecordDetail = "本书共" + bean.getDataBean().getTotal_progress() + "页\n" + readed +
                    "共用时" + TimeUtils.getInstance().changeHour(bean.getDataBean().getTotal_read_times()) + "小时" +
                    TimeUtils.getInstance().changeMin(bean.getDataBean().getTotal_read_times()) + "分钟\n" + "阅读了" + bean.getDataBean().getTotal_read_days() + "天\n"
                    + "平均每天" + time + "分钟/" + (int) page + "页\n" + "记录下"
                    + bean.getDataBean().getNotes_number() + "条书摘\n" + readTime;
        } else {
            if (bean.getDataBean().getRead_status() == 0) {
                if (bean.getDataBean().getCurrent_progress() > 0)
                    readed = "已读" + StringUtil.getSmallNum(bean.getDataBean().getCurrent_progress()) + "%\n";
            }
            readRecordDetail = "本书共100%\n" + readed +
                    "共用时" + TimeUtils.getInstance().changeHour(bean.getDataBean().getTotal_read_times()) + "小时" +
                    TimeUtils.getInstance().changeMin(bean.getDataBean().getTotal_read_times()) + "分钟\n" + "阅读了" + bean.getDataBean().getTotal_read_days() + "天\n"
                    + "平均每天" + time + "分钟/" + StringUtil.getSmallNum(page) + "%\n" + "记录下"
                    + bean.getDataBean().getNotes_number() + "条书摘\n" + readTime;
        }

        bookDes.setText(readRecordDetail);

        cancle.setOnClickListener(view -> finish());
        initListener();
    }

    private void initSharePage(Drawable resource) {
        // Inflated without a parent and never attached, so it must be measured and laid out by
        // hand before it can be drawn.
        View v = View.inflate(BookReadShareActivity.this, R.layout.layout_share_book, null);
        scrollView = v.findViewById(R.id.share_scroll);
        TextView bookOver1 = v.findViewById(R.id.share_bookOver);
        TextView bookDes1 = v.findViewById(R.id.share_bookDes);
        StarBar mStarBar1 = v.findViewById(R.id.star_bar);
        ImageView bookPhoto1 = v.findViewById(R.id.share_bookPhoto);
        bookPhoto1.setImageDrawable(resource);
        TextView bookName1 = v.findViewById(R.id.share_bookName);
        bookName1.setText("《" + bean.getDataBean().getBook_name() + "》");
        TextView bookAuthor1 = v.findViewById(R.id.share_bookAuthor);
        bookAuthor1.setText(bean.getDataBean().getBook_author());
        if (bean.getDataBean().getScore() == 0) {
            mStarBar1.setVisibility(View.GONE);
        } else {
            mStarBar1.setIntegerMark(true);
            mStarBar1.setStarMark(bean.getDataBean().getScore());
        }
        // Only status 0 changes this line; other statuses keep the layout's default text and
        // visibility, unlike the on-screen card.
        if (bean.getDataBean().getRead_status() == 0) {
            bookOver1.setText("我正在阅读这本书");
        }
        bookDes1.setText(readRecordDetail);
        // Width is forced to the screen width so the drawn image is a full-width card;
        // getBitmapByView later sizes the bitmap from this laid-out width and the children's
        // heights.
        scrollView.setDrawingCacheEnabled(true);
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(QMUIDisplayHelper.getScreenWidth(this),
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(scrollView.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        scrollView.layout(0, 0, QMUIDisplayHelper.getScreenWidth(this), scrollView.getMeasuredHeight());
    }

    private void initListener() {
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (scrollView == null) {
                    return;
                }
                // Each tap redraws the card and overwrites the same file name, so only the latest
                // image is kept.
                shareBitmap = getBitmapByView(scrollView);
                String path = getExternalCacheDir() + "/share_book_info.jpg";
                saveBitmap(shareBitmap, path);
            }
        });
    }


    /**
     * 将生成的bitmap, 保存到手机目录.
     */
    private void saveBitmap(Bitmap bitmap, String filePath) {
        File file = null;
        // Writes only when external storage is mounted; otherwise it just logs, nothing is shared
        // and no toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                file = new File(filePath);

                // Creates the folder and an empty file on first use; an existing file is
                // overwritten by the FileOutputStream below.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }

                FileOutputStream fos = new FileOutputStream(file);
                try {
                    // JPEG at quality 100; the stream is closed in finally even if compress or
                    // flush throws, and sharing starts only after the write succeeded.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                // An IOException from writing or sharing is caught below, shown as a toast, and
                // skips the success log.
                sharePic(filePath);
            } catch (IOException e) {
                Log.e("tag", "saveBitmap: " + e.getMessage());
                toast("图片保存失败");
                return;
            }
            Log.i("tag", "saveBitmap success: " + file.getAbsolutePath());
        } else {
            Log.e("tag", "saveBitmap failure : sdcard not mounted");
        }
    }

    /**
     * 分享图片
     */
    private boolean sharePic(String filePath) {
        File f = new File(filePath);
        if (!f.exists()) {
            return false;
        }
        // Returns false only when the file is missing; it returns true even when no app can
        // receive the share.
        Intent intent = new Intent(Intent.ACTION_SEND);
        String authority = "com.caldalia.diarynotes.fileprovider";
        // The authority must match the FileProvider the app declares, and the read-grant flag lets
        // the receiving app open the content URI.
        Uri photoURI = FileProvider.getUriForFile(context, authority, f);
        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/jpeg");
        Intent chooseIntent = Intent.createChooser(intent, context.getString(R.string.share_title));
        // The chooser is started only if some activity resolves the underlying send intent.
        chooseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            this.activity.startActivity(chooseIntent);
        }
        return true;
    }

    /**
     * Height is the sum of the children's laid-out heights, so the image covers the whole
     * scrollable content and not just the viewport; RGB_565 drops alpha and uses 2 bytes per
     * pixel, so 1080 x 3000 needs about 6.5 MB.
     */
    public Bitmap getBitmapByView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Drawing relies on the measure and layout done in initSharePage, since the view is never
        // attached to a window.
        scrollView.draw(canvas);
        return bitmap;
    }

}
