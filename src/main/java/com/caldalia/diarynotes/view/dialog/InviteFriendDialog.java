/*
 * Asks for an invitation code in a reused folder-creation layout and passes the non-empty text to
 * a String callback. The constructor builds an inner Dialog at once, and show and dismiss act on
 * that inner dialog. The back key cannot close it because show turns off cancelling. An empty
 * entry keeps the dialog open and shows a toast instead.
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
import com.caldalia.diarynotes.utils.ToastUtils;

public class InviteFriendDialog extends Dialog {
    private Dialog mDialog;
    private Context mcontext;
    private InviteFriendDialog.OnClickListener mListener;
    private EditText bookJiaNameEdt;
    private TextView cancelTv;
    private TextView OkTv;

    public InviteFriendDialog(Context context, InviteFriendDialog.OnClickListener listener) {
        super(context);
        this.mcontext = context;
        this.mListener = listener;
        initDialog();
    }


    @Override
    public void show() {
        mDialog.setCancelable(false);
        mDialog.show();
    }

    private void initDialog() {
        mDialog = new Dialog(mcontext, R.style.dialogNoSoft);
        mDialog.setContentView(R.layout.dialog_create_book_jia);
        bookJiaNameEdt = mDialog.findViewById(R.id.bookJiaNameEdt);
        cancelTv = mDialog.findViewById(R.id.cancelTv);
        OkTv = mDialog.findViewById(R.id.OkTv);
        // The shared layout's button label and hint are overwritten here so the same views serve
        // this prompt.
        OkTv.setText("确定");
        bookJiaNameEdt.setHint("请输入邀请码");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });
        // The callback runs before dismiss, and only when the text is not empty. Input made only
        // of spaces still counts as entered, because TextUtils.isEmpty checks length only.
        OkTv.setOnClickListener(v -> {
            if (TextUtils.isEmpty(bookJiaNameEdt.getText().toString())) {
                ToastUtils.showLongToast(mcontext, "请输入邀请码");
                return;
            }

            if (mListener != null) {
                mListener.onClick(bookJiaNameEdt.getText().toString());
            }
            if (mDialog != null) {
                mDialog.dismiss();
            }
        });

    }

    /**
     * Hides the soft keyboard from whichever view in the inner dialog holds focus, then closes
     * both dialogs. The button handlers close the inner dialog directly and so do not pass through
     * here.
     */
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = mDialog.getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        mDialog.dismiss();
        super.dismiss();
    }

    public interface OnClickListener {
        void onClick(String bookJiaName);
    }
}
