/*
 * Lets the user pick a book and submit recommendation text for it. Tapping the book field starts
 * AllBookAddBookActivity for result, and onActivityResult stores the returned BookJiaBookBean and
 * shows its name. The submit control sends that book's ISBN, name, cover and author with the typed
 * text through BookHttp. On success it posts an EventBus string event and closes, and submitting
 * before a book is picked only shows a prompt.
 */
package com.caldalia.diarynotes.ui.activity.book.book;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.bean.book.BookJiaBookBean;
import com.caldalia.diarynotes.net.BookHttp;
import com.caldalia.diarynotes.net.base.NetManage;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class RecommendBookActivity extends BaseActivity implements View.OnClickListener {


    EditText bookaeEtBookname;
    TextView bookaeTvInfoTxt;
    /**
     * Stays null until a book comes back from the picker. Submitting is blocked while it is null.
     */
    private BookJiaBookBean bookJiaBookBean;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bookae_iv_back) {
            finish();
        } else if (id == R.id.bookae_tv_booktype) {
            Intent intent = new Intent(activity, AllBookAddBookActivity.class);
            intent.putExtra("isEdit", false);
            // Request code 1 must match the check in onActivityResult, or the picked book is never
            // stored.
            startActivityForResult(intent, 1);
        } else if (id == R.id.scanLl) {
            if (bookJiaBookBean == null) {
                toast("请选择一本书");
                return;
            }
            // The recommendation text is taken from the edit text as typed, and an empty string is
            // still sent.
            BookHttp.getInstance().postRecommendBook(activity, bookJiaBookBean.getISBN(), bookJiaBookBean.getBookName(), bookJiaBookBean.getCoverUrl(), bookJiaBookBean.getBookAuthor(),
                    bookaeEtBookname.getText().toString(), "", false, new NetManage.OnRequestCallBack() {
                        @Override
                        public void onError(String code, String msg) {
                            toast(msg);
                        }

                        @Override
                        public void onSuccess(String response) {
                            toast("推荐成功");
                            // Posts a plain string event so any subscriber to it can reload its
                            // recommendation list.
                            EventBus.getDefault().post("刷新推荐列表");
                            finish();
                        }
                    });
        }
    }

    @Override
    public void initView() {
        bookaeEtBookname = (EditText) findViewById(R.id.bookae_et_bookname);
        bookaeTvInfoTxt = (TextView) findViewById(R.id.bookae_tv_booktype);
        findViewById(R.id.bookae_iv_back).setOnClickListener(this);
        findViewById(R.id.bookae_tv_booktype).setOnClickListener(this);
        findViewById(R.id.scanLl).setOnClickListener(this);
    }

    @Override
    public void initEvent() {
        StatusBarUtil.setMI(getWindow());
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusTextColor(true, this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_recommend_book;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // A cancelled pick or a missing result intent leaves the earlier selection in place.
            if (resultCode == RESULT_OK && data != null) {
                // The extra key "BookJiaBookBean" must match the key the picker uses when it
                // returns the book.
                bookJiaBookBean = (BookJiaBookBean) data.getSerializableExtra("BookJiaBookBean");
                if (bookJiaBookBean != null) {
                    bookaeTvInfoTxt.setText(bookJiaBookBean.getBookName());
                }
            }
        }
    }
}
