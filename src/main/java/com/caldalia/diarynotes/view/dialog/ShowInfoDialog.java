/*
 * A message dialog with an optional description, shown either as text or as a numeric input, plus
 * OK and cancel buttons that both dismiss and then forward the tapped view to one listener. The
 * constructor calls initDialog, which builds an inner Dialog, and show makes that dialog
 * non-cancelable. The input is capped at 1200 as it is typed. getEditText and getEditString read
 * it back as an integer, the latter multiplied by 60.
 */
package com.caldalia.diarynotes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.utils.StringUtil;

public class ShowInfoDialog extends Dialog {
    private Dialog mDialog;
    private Context mcontext;
    private View.OnClickListener mListener;
    private TextView cancelTv;
    private TextView OkTv;
    private TextView infoTv;
    private TextView desTv;
    private EditText desEt;
    private View cutLine;

    public ShowInfoDialog(Context context, String info, View.OnClickListener listener) {
        super(context);
        this.mcontext = context;
        this.mListener = listener;
        initDialog(info);
    }

    public ShowInfoDialog(Context context, String info) {
        super(context);
        this.mcontext = context;
        initDialog(info);
    }

    @Override
    public void show() {
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Shows the description as fixed text and hides the input; setEditDes does the reverse, so
     * call only one of them.
     */
    public void setDes(String des) {
        desTv.setVisibility(View.VISIBLE);
        desEt.setVisibility(View.GONE);
        desTv.setText(des);
    }

    /**
     * The input gets focus before showSoftInput, so the keyboard opens for it.
     */
    public void setEditDes() {
        desEt.setVisibility(View.VISIBLE);
        InputMethodManager mInputMethodManager = (InputMethodManager) mcontext.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager!=null){
            desEt.requestFocus();
            mInputMethodManager.showSoftInput(desEt, InputMethodManager.SHOW_IMPLICIT);
        }

        desTv.setVisibility(View.GONE);
    }

    public void setSubmitInfo(String info) {
        OkTv.setText(info);
    }

    public void setCancelInfo(String info) {
        cancelTv.setText(info);
    }

    /**
     * Cancel and the divider share one visibility, so they never appear apart.
     */
    public void setCancelVis(boolean isvis) {
        if (isvis) {
            cancelTv.setVisibility(View.VISIBLE);
            cutLine.setVisibility(View.VISIBLE);
        } else {

            cancelTv.setVisibility(View.GONE);
            cutLine.setVisibility(View.GONE);
        }
    }

    /**
     * True only for a value above zero; for example, 0 gives false and 30 gives true.
     */
    public boolean getEditText() {

        if (Integer.parseInt(desEt.getText().toString()) > 0) {

            return true;
        } else {
            return false;
        }

    }

    /**
     * Returns the entered number times 60; for example, 1200, the largest value the watcher
     * allows, gives 72000.
     */
    public int getEditString() {

        return Integer.parseInt(desEt.getText().toString()) * 60;

    }

    private void initDialog(String info) {
        mDialog = new Dialog(mcontext, R.style.dialogNoSoft);
        mDialog.setContentView(R.layout.dialog_show_info);
        infoTv = mDialog.findViewById(R.id.infoTv);
        infoTv.setText(info);
        desTv = mDialog.findViewById(R.id.desTv);
        desEt = mDialog.findViewById(R.id.desEt);
        cancelTv = mDialog.findViewById(R.id.cancelTv);
        OkTv = mDialog.findViewById(R.id.OkTv);
        cutLine = mDialog.findViewById(R.id.cut_line);
        // Cancel and OK run the same steps, so the listener must check the view's id to know which
        // one was tapped.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }

                if (mListener != null) {
                    mListener.onClick(v);
                }

            }
        });
        OkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }

                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
        desEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writing 1200 back re-enters this watcher, but 1200 is not above the cap, so the
                // second call stops there. For example, typing 1500 shows the toast and replaces
                // the text with 1200.
                if (!StringUtil.isEmptyNull(s.toString())) {
                    if (Integer.parseInt(s.toString()) > 1200) {
                        Toast.makeText(mcontext, "最多不能超过20小时", Toast.LENGTH_SHORT).show();
                        desEt.setText("1200");

                    }
                }

            }
        });
    }

}
