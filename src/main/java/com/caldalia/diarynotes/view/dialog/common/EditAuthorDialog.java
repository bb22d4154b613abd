/*
 * A dialog that shows a title and a prefilled text field with cancel and confirm buttons. Both
 * buttons pass the clicked view and the field's current text to one listener, which tells the
 * buttons apart by view id. Neither button closes the dialog, so the listener must call dismiss.
 * setTitleName and setEditText only take effect if called before the dialog is first shown,
 * because onCreate copies them into the views once. When shown, it waits 300 ms and then asks the
 * input method to show the keyboard for the field; when dismissed, it waits 200 ms and then hides
 * the keyboard.
 */
package com.caldalia.diarynotes.view.dialog.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.caldalia.diarynotes.R;

/**
 * 编辑弹框
 */
public class EditAuthorDialog extends Dialog {
    /**
     * Starts as "" so that setSelection(editStr.length()) in onCreate works even when setEditText
     * is never called. Passing null to setEditText would make that length call throw.
     */
    private String editStr = "";  // 编辑内容
    private String mTitleName;  // 标题内容

    private Context mContext;

    TextView mTitleNameTv;  // 标题
    EditText mAuthorEdt;

    /**
     * May stay null; button clicks are then ignored and the dialog stays open.
     */
    private OnViewClickListener mListener;  // 弹框点击事件回调(获取输入框内容)

    public interface OnViewClickListener {
        void onViewClick(View view, String editString);
    }

    /**
     * 设置弹框点击事件回调
     * onViewClick(View view, String editString);
     * 通过 View.getId 来识别当前是什么按钮被点击了
     *
     * @param listener 被点击的事件
     */
    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置标题内容
     *
     * @param titleName 标题内容
     */
    public void setTitleName(String titleName) {
        this.mTitleName = titleName;
    }

    /**
     * 设置编辑框
     *
     * @param editStr 编辑内容
     */
    public void setEditText(String editStr) {
        this.editStr = editStr;
    }


    /**
     * Uses the shared R.style.dialog_common theme.
     */
    public EditAuthorDialog(Context context) {
        super(context, R.style.dialog_common);
        // Kept so that onShow can look up the input method service.
        mContext = context;
    }

    public EditAuthorDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_author_edit);

        mAuthorEdt = findViewById(R.id.dialog_edit_edt);
        mTitleNameTv = findViewById(R.id.dialog_title_name_tv);
        mTitleNameTv.setText(mTitleName);
        mAuthorEdt.setText(editStr);
        // Puts the cursor after the prefilled text. For example, "Tom" places it at index 3.
        mAuthorEdt.setSelection(editStr.length()); // 光标位置
        findViewById(R.id.dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so it includes the user's edits.
                if (null != mListener) {
                    mListener.onViewClick(v, mAuthorEdt.getText().toString());
                }
            }
        });
        findViewById(R.id.dialog_sure_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onViewClick(v, mAuthorEdt.getText().toString());
                }
            }
        });

        // 设置弹窗后自动呼起软键盘
        setOnShowListener(new OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                // The no-argument Handler posts to the looper of the thread running onShow, which
                // is the UI thread, so the delayed code can touch mAuthorEdt.
                Handler handler = new Handler();
                // The delay lets the dialog window take focus before the keyboard is requested for
                // the field.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // 调用软键盘
                        InputMethodManager inputManager = (InputMethodManager)
                                mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(mAuthorEdt, 0);
                    }

                }, 300); // 0.3秒后执行
            }
        });
        // 设置隐藏后自动收回软键盘
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Handler handler = new Handler();
                // The dismissed window's token still comes from mAuthorEdt, so the field is read
                // again after the 200 ms delay.
                handler.postDelayed(new Runnable() {
                    public void run() { //延时器，等待软键盘关闭完毕后再进行隐藏
                        //获取输入法服务
                        InputMethodManager inputMethodManager = (InputMethodManager) EditAuthorDialog.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        //隐藏键盘
                        inputMethodManager.hideSoftInputFromWindow(mAuthorEdt.getWindowToken(), 0); //强制隐藏键盘
                    }
                }, 200);
            }
        });
    }

}
