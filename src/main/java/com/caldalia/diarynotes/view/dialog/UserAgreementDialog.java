/*
 * A two-button consent dialog whose title, body and button labels can be replaced, with two links
 * that open bundled HTML pages in CommonWebViewActivity. An inner Dialog is built in the
 * constructor, and show makes it non-cancelable. Neither button closes it: both only pass their
 * view to the listener, which must call dismiss itself, so the dialog stays up until the caller
 * acts.
 */
package com.caldalia.diarynotes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.net.Url;
import com.caldalia.diarynotes.ui.activity.web.CommonWebViewActivity;

import java.util.Objects;

public class UserAgreementDialog extends Dialog {
    private Dialog mDialog;
    private Context mContext;
    private View.OnClickListener mListener;
    private TextView cancelTv;
    private TextView okTv;
    private TextView infoTv;
    private TextView desTv;

    public UserAgreementDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        initDialog();
    }

    @Override
    public void show() {
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Closes the inner dialog, which is the one on screen, and then the outer one.
     */
    @Override
    public void dismiss() {
        mDialog.dismiss();
        super.dismiss();
    }

    /**
     * Declares a String overload beside Dialog's CharSequence and resource-id versions, so a call
     * with a String argument lands here and sets the text view rather than a window title.
     */
    public void setTitle(String s) {
        infoTv.setText(s);
    }

    public void setDes(String s) {
        desTv.setText(s);
    }

    public void setSubmitInfo(String info) {
        okTv.setText(info);
    }

    public void setCancelInfo(String info) {
        cancelTv.setText(info);
    }

    private void initDialog() {
        mDialog = new Dialog(mContext, R.style.dialogNoSoft);
        mDialog.setContentView(R.layout.dialog_user_agreement);

        infoTv = mDialog.findViewById(R.id.infoTv);
        desTv = mDialog.findViewById(R.id.desTv);
        TextView toUserAgreementTv = mDialog.findViewById(R.id.to_user_agreement_tv);
        TextView toPrivateAgreementTv = mDialog.findViewById(R.id.to_private_agreement_tv);
        cancelTv = mDialog.findViewById(R.id.cancelTv);
        okTv = mDialog.findViewById(R.id.OkTv);


        // The links start the activity from the stored context while this dialog stays showing,
        // loading file URLs from the app's assets folder.
        toUserAgreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(Url.getInstance());
                CommonWebViewActivity.start(mContext, "file:///android_asset/service.html", "用户协议");
            }
        });
        toPrivateAgreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(Url.getInstance());
                CommonWebViewActivity.start(mContext, "file:///android_asset/privacy.html", "隐私政策");
            }
        });
        // No dismiss here; the listener receives the view and tells the two buttons apart by id.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
    }


}
