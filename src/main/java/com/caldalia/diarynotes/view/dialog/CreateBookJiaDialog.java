/*
 * Shows a dialog that asks for a bookshelf category name and saves it as a new BookShelfBean. The
 * outer Dialog only wraps mDialog, which the constructor builds, so show can be called right away.
 * On OK an empty name raises a toast and the dialog stays open; otherwise the bean is inserted,
 * and only a successful insert posts a refresh string on EventBus, closes the dialog and passes
 * the clicked view to the caller's listener.
 */
package com.caldalia.diarynotes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookShelfBean;
import com.caldalia.diarynotes.db.manager.BookShelfBeanDbManager;
import com.caldalia.diarynotes.utils.TimeUtils;
import com.caldalia.diarynotes.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class CreateBookJiaDialog extends Dialog {

    private Context mcontext;
    private Dialog mDialog;
    private EditText bookJiaNameEdt;
    private TextView cancelTv;
    private TextView OkTv;

    private View.OnClickListener mListener;

    public CreateBookJiaDialog(Context context, final View.OnClickListener clickListener) {
        super(context);
        this.mcontext = context;
        this.mListener = clickListener;
        initDialog();
    }

    @Override
    public void show() {
        // The back key cannot close it; only cancel or a successful save does.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    private void initDialog() {
        mDialog = new Dialog(mcontext, R.style.dialogNoSoft);
        mDialog.setContentView(R.layout.dialog_create_book_jia);
        bookJiaNameEdt = (EditText) mDialog.findViewById(R.id.bookJiaNameEdt);
        cancelTv = (TextView) mDialog.findViewById(R.id.cancelTv);
        OkTv = (TextView) mDialog.findViewById(R.id.OkTv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        OkTv.setOnClickListener((v) -> {
            if (TextUtils.isEmpty(bookJiaNameEdt.getText().toString())) {
                ToastUtils.showLongToast(mcontext, "请输入书架分类名称");
                return;
            }
            BookShelfBean bookShelfBean = new BookShelfBean();
            // The shelf id is the current time in milliseconds; the create and update dates below
            // come from one later clock read, so they are equal.
            bookShelfBean.setId(System.currentTimeMillis());
            bookShelfBean.setName(bookJiaNameEdt.getText().toString());
            long currentTimeMillis = System.currentTimeMillis();
            bookShelfBean.setCreateDate(TimeUtils.getInstance().getStrTime(currentTimeMillis));
            bookShelfBean.setUpdateDate(TimeUtils.getInstance().getStrTime(currentTimeMillis));
            // A failed insert leaves the dialog open, with no event and no callback.
            if (BookShelfBeanDbManager.getInstance().insertBookJia(bookShelfBean)) {
                EventBus.getDefault().post("书架刷新");
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
        // Puts focus in the name field so typing can start at once.
        bookJiaNameEdt.requestFocus();
    }

    @Override
    public void dismiss() {
        // Uses the focus of the inner mDialog to hide the keyboard before closing.
        View focus = mDialog.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(),
                    0);
        }
        mDialog.dismiss();
        // Closes both the inner dialog and this wrapper, since show opens only mDialog.
        super.dismiss();
    }
}
