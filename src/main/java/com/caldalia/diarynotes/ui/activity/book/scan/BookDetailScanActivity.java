/*
 * Looks up a book by the ISBN passed in the intent, shows its details, and lets the user go on to
 * add it. initEvent reads the "addType" and "isbn" extras, prepares an "already on the shelf"
 * dialog, and starts the request. The success callback fills bookBean and the detail views. When
 * addType is "0" it checks the local database, so a stored book hides the add button and opens the
 * dialog. With no usable result, the no-result panel shows and the same button leads to manual
 * entry. A RESULT_OK from the add screen is passed on to this screen's caller, and this screen
 * closes.
 */
package com.caldalia.diarynotes.ui.activity.book.scan;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.scan.ISBNBookBean;
import com.caldalia.diarynotes.bean.book.scan.ISBNBookInfo;
import com.caldalia.diarynotes.db.manager.BookInfoBeanDbManager;
import com.caldalia.diarynotes.net.BookHttp;
import com.caldalia.diarynotes.net.base.NetManage;
import com.caldalia.diarynotes.ui.activity.book.AddNewBookActivity;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.GsonUtil;
import com.caldalia.diarynotes.utils.NoDoubleClickUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.StringUtil;
import com.caldalia.diarynotes.utils.ToastUtils;
import com.caldalia.diarynotes.view.dialog.ShowInfoDialog;

public class BookDetailScanActivity extends BaseActivity implements View.OnClickListener {


    LinearLayout scanLl;
    LinearLayout noResultLl;
    TextView infoTv;
    NestedScrollView netScrollView;
    ImageView backIv;
    private final String TAG = "BookDetailScanActivity";
    ImageView bookIv;
    TextView bookNameTv;
    TextView authorTv;
    TextView timeTv;
    TextView desTv;
    TextView publicherTv;
    /**
     * Stays null until a lookup returns a book with a non-empty title. onClick uses null to choose
     * manual entry over a prefilled add.
     */
    private ISBNBookInfo bookBean;//图书数据
    /**
     * Overwritten in initEvent by the "addType" extra, and null if that extra is missing. Only "0"
     * turns on the shelf check.
     */
    private String add_type = "0";//0扫码新增
    private String author = "未知";
    private int type = 1;
    private String isbn = "0";
    private ShowInfoDialog showInfoDialog;
    TextView isbnTv;


    @Override
    public void initView() {
        authorTv = (TextView) findViewById(R.id.authorTv);
        backIv = (ImageView) findViewById(R.id.backIv);
        bookIv = (ImageView) findViewById(R.id.bookIv);
        bookNameTv = (TextView) findViewById(R.id.bookNameTv);
        desTv = (TextView) findViewById(R.id.desTv);
        infoTv = (TextView) findViewById(R.id.infoTv);
        timeTv = (TextView) findViewById(R.id.timeTv);
        scanLl = (LinearLayout) findViewById(R.id.scanLl);
        publicherTv = (TextView) findViewById(R.id.publicherTv);
        noResultLl = (LinearLayout) findViewById(R.id.no_result_ll);
        netScrollView = (NestedScrollView) findViewById(R.id.netScrollView);
        isbnTv = (TextView) findViewById(R.id.isbnTv);

        findViewById(R.id.backIv).setOnClickListener(this);
        findViewById(R.id.scanLl).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            int id = v.getId();
            if (id == R.id.backIv) {
                finish();
            } else if (id == R.id.scanLl) {
                // With a found book, the add screen is prefilled and started for a result (request
                // code 0) so onActivityResult can close this screen. Otherwise manual entry with
                // source_type "2" starts without waiting for a result.
                if (bookBean != null) {
                    MobclickAgent.onEvent(activity,"add_book_status_reading", "书籍添加-状态-正在读");
                    Intent intent = new Intent(activity, AddNewBookActivity.class);
                    intent.putExtra("formscanorsearch",true);
                    intent.putExtra("pageAll","0");
                    intent.putExtra("bean",bookBean);
                    intent.putExtra("state",0);
                    startActivityForResult(intent,0);
                }else {
                    MobclickAgent.onEvent(this,"add_book_manual", "书籍添加-手动");
                    Intent intent = new Intent(this, AddNewBookActivity.class);
                    intent.putExtra("source_type", "2");
                    startActivity(intent);
                }

            }
        }
    }

    @Override
    public void initEvent() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        QMUIStatusBarHelper.setStatusBarLightMode(activity);

        backIv.setImageResource(R.drawable.img_back);
        // Read before the lookup starts because the lookup callback tests add_type.
        add_type = getIntent().getStringExtra("addType");
        showInfoDialog = new ShowInfoDialog(activity, "温馨提示!");
        showInfoDialog.setDes("该书已添加至书架");
        showInfoDialog.setCancelVis(false);
        showInfoDialog.setSubmitInfo("确定");
        try {
            isbn = getIntent().getStringExtra("isbn");
            // If the callback has not yet set bookBean when this returns, the check below is
            // skipped and the callback does it instead.
            getBookInfo();
            if (bookBean != null) {
                checkBookInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each label keeps its prefix and shows an empty value when the field is null or empty. Author
     * is only tested for null, so an empty author shows just the prefix as well.
     */
    private void setBookInfo() {
        if (bookBean != null) {
            netScrollView.setVisibility(View.VISIBLE);
            noResultLl.setVisibility(View.GONE);
            if (!StringUtil.isEmptyNull(bookBean.getPublisher())) {
                publicherTv.setText("出版社：" + bookBean.getPublisher());
            } else {
                publicherTv.setText("出版社：");
            }
            if (!StringUtil.isEmptyNull(bookBean.getTitle())) {
                bookNameTv.setText(bookBean.getTitle());
            } else {
                bookNameTv.setText("");
            }
            if (!StringUtil.isEmptyNull(bookBean.getPubdate())) {
                timeTv.setText("出版时间：" + bookBean.getPubdate());
            } else {
                timeTv.setText("出版时间：");
            }
            if (bookBean.getAuthor() != null) {
                authorTv.setText("作    者：" + bookBean.getAuthor());
            } else {
                authorTv.setText("作    者：");
            }
            // The description always shows fixed placeholder text; no field of bookBean is used
            // for it.
            desTv.setText("暂无数据");
            if (!StringUtil.isEmptyNull(bookBean.getIsbn())) {
                isbnTv.setText("ISBN：" + bookBean.getIsbn());
            } else {
                isbnTv.setText("ISBN：");
            }
            // The cover URL loads into bookIv with options built around the empty-book drawable.
            Glide.with(activity).load(bookBean.getImage()).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(bookIv);

            if (!TextUtils.isEmpty(add_type) && "0".equals(add_type)) {
                checkBookInfo();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests were tagged with TAG in getBookInfo, so cancelling by tag keeps a late callback
        // from touching this finished screen's views.
        OkGo.getInstance().cancelTag(TAG);
    }

    private void getBookInfo() {
        BookHttp.getInstance().getBookISBN(this, isbn, TAG, true, new NetManage.OnRequestCallBack() {
            @Override
            public void onError(String number, String info) {
                ToastUtils.showLongToast(activity, info);
            }

            @Override
            public void onSuccess(String result) {
                ISBNBookBean bookBeans = GsonUtil.GsonToBean(result, ISBNBookBean.class);
                // A null anywhere along the chain, or an empty title, counts as no result.
                if (bookBeans != null && bookBeans.getData() != null && bookBeans.getData().getBookInfo() != null && !TextUtils.isEmpty(bookBeans.getData().getBookInfo().getTitle())) {
                    bookBean = bookBeans.getData().getBookInfo();
                    netScrollView.setVisibility(View.VISIBLE);
                    noResultLl.setVisibility(View.GONE);
                    // The add button is hidden first; checkBookInfo shows it again only when the
                    // book is not already stored.
                    scanLl.setVisibility(View.GONE);
                    setBookInfo();
                    if (!TextUtils.isEmpty(add_type) && "0".equals(add_type)) {
                        checkBookInfo();
                    }
                } else {
                    // On the failure path bookBean keeps its old value, so on a first lookup the
                    // visible button leads to manual entry.
                    infoTv.setText("获取图书信息失败");
                    scanLl.setVisibility(View.VISIBLE);
                    netScrollView.setVisibility(View.GONE);
                    noResultLl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void checkBookInfo() {
        // Matches on title, author and ISBN together. bookBean must be non-null here, and every
        // call site checks that first.
        boolean isExist = BookInfoBeanDbManager.getInstance().checkBookInfo(bookBean.getTitle(), bookBean.getAuthor(), bookBean.getIsbn());
        if (isExist) {
            scanLl.setVisibility(View.GONE);
            if (showInfoDialog != null) {
                showInfoDialog.show();
            }
        } else {
            scanLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_book_search_scan;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK closes this screen, whatever the request code was.
        if (resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
