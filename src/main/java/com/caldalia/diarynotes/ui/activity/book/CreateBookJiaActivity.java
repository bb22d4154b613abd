/*
 * Lets the user create a new bookshelf entry or rename an existing one through a single text
 * field. initEvent reads an optional "id" and "name" from the launching intent, and the id decides
 * which path Save takes: a nonzero id renames and zero creates. Both paths reject an empty name,
 * write through BookShelfBeanDbManager, return the result to the caller with RESULT_OK and finish.
 * Only creation posts the "书架刷新" EventBus event.
 */
package com.caldalia.diarynotes.ui.activity.book;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookShelfBean;
import com.caldalia.diarynotes.db.manager.BookShelfBeanDbManager;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.module.login.InputMethodUtils;
import com.caldalia.diarynotes.utils.NoDoubleClickUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.StringUtil;
import com.caldalia.diarynotes.utils.TimeUtils;
import com.caldalia.diarynotes.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class CreateBookJiaActivity extends BaseActivity implements View.OnClickListener {

    TextView titleTv;
    EditText bookJiaNameEdt;
    /**
     * Zero means create mode. initEvent replaces it with the intent's "id" extra, so clicks read
     * it only after initEvent has run.
     */
    private long bookJiaId = 0;

    @Override
    public void initView() {

        titleTv = findViewById(R.id.titleTv);
        bookJiaNameEdt = findViewById(R.id.bookJiaNameEdt);

        findViewById(R.id.backRl).setOnClickListener(this);
        findViewById(R.id.saveRl).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed before the double-click check, so even a rejected second tap
        // hides it.
        InputMethodUtils.closeInputMethod(activity, bookJiaNameEdt);
        if (NoDoubleClickUtils.isDoubleClick())return;
        int viewId = v.getId();
        if (viewId == R.id.backRl) {
            finish();
        } else if (viewId == R.id.saveRl) {
            if (bookJiaId != 0) {
                updateBookJia();
            } else {
                createBookJia();
            }
        }
    }

    @Override
    public void initEvent() {

        StatusBarUtil.setMI(getWindow());
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.StatusBarLightMode(this);
        StatusBarUtil.setStatusTextColor(true, this);
        titleTv.setText("书架名称");
        // A missing "id" extra yields the default 0, which keeps the screen in create mode.
        bookJiaId = getIntent().getLongExtra("id", 0);
        String bookName = getIntent().getStringExtra("name");
        if (!StringUtil.isEmptyNull(bookName)) {
            bookJiaNameEdt.setText(bookName);
            // Moves the cursor to the end of the prefilled name, e.g. a four-character name puts
            // the selection at index 4.
            bookJiaNameEdt.setSelection(bookName.length());
        }

        // Keeps the soft keyboard shown on entry so the name can be typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        bookJiaNameEdt.requestFocus();

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_create_book_jia;
    }

    private void createBookJia() {
        if (TextUtils.isEmpty(bookJiaNameEdt.getText().toString())) {
            ToastUtils.showLongToast(this, "请输入名称");
            return;
        }
        BookShelfBean bookShelfBean = new BookShelfBean();
        // The id is the current time in milliseconds, read separately from the timestamp below.
        bookShelfBean.setId(System.currentTimeMillis());
        bookShelfBean.setName(bookJiaNameEdt.getText().toString());
        long time = System.currentTimeMillis();
        bookShelfBean.setCreateDate(TimeUtils.getInstance().getStrTime(time));
        bookShelfBean.setUpdateDate(TimeUtils.getInstance().getStrTime(time));
        // Posting the event, returning the result and finishing happen only when the insert
        // reports success. On false the screen simply stays open.
        if (BookShelfBeanDbManager.getInstance().insertBookJia(bookShelfBean)) {
            EventBus.getDefault().post("书架刷新");
            Intent intent = new Intent();
            // The whole new bean goes back to the caller under "bookJia", not just its name.
            intent.putExtra("bookJia", bookShelfBean);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void updateBookJia() {
        if (TextUtils.isEmpty(bookJiaNameEdt.getText().toString())) {
            ToastUtils.showLongToast(this, "请输入名称");
            return;
        }
        // The update's outcome is not checked. Only the new name is returned under "bookJiaName",
        // because the caller already holds the id.
        BookShelfBeanDbManager.getInstance().updateBookJia(bookJiaId, bookJiaNameEdt.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("bookJiaName", bookJiaNameEdt.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
