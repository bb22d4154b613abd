/*
 * Shows a sheet of export choices anchored to the bottom of the screen and hands the tapped choice
 * to one click listener supplied by the caller. The outer Dialog only holds the state: showDialog
 * builds an inner Dialog on first use and shows that one, so later calls reuse the same views and
 * listeners. Each of the four option rows first dismisses the inner dialog and then forwards its
 * own view, so the listener tells the choices apart by the view's id. The cancel text only
 * dismisses.
 */
package com.caldalia.diarynotes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldalia.diarynotes.R;

public class ExportNoteMoreDialog extends Dialog {
    private Dialog mDialog;
    private Context mcontext;
    /**
     * Null when the one-argument constructor is used; the option rows then only close the sheet.
     */
    private View.OnClickListener mListener;
    private TextView cancelTv;

    private LinearLayout pdfLl;
    private LinearLayout slxLl;
    private LinearLayout llPic;
    private LinearLayout txtLl;

    public ExportNoteMoreDialog(Context context, View.OnClickListener listener) {
        super(context);
        mcontext = context;
        this.mListener = listener;
    }

    public ExportNoteMoreDialog(Context context) {
        super(context);
        mcontext = context;
    }

    /**
     * Builds the inner dialog only while it is null, so the layout is inflated once per instance.
     */
    public void showDialog() {
        if (mDialog == null) {
            initShareDialog();
        }
        mDialog.show();
    }

    private void initShareDialog() {
        // The gravity, animation and layout set on this inner window give a full-width sheet at
        // the bottom that moves with the popup animation style.
        mDialog = new Dialog(mcontext, R.style.dialog_bottom_full);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwin_anim_style);
        }
        View root = View.inflate(mcontext, R.layout.dialog_export_note_more, null);
        cancelTv = root.findViewById(R.id.cancelTv);
        pdfLl = root.findViewById(R.id.pdfLl);
        slxLl = root.findViewById(R.id.slxLl);
        llPic = root.findViewById(R.id.ll_pic);
        txtLl = root.findViewById(R.id.txtLl);
        cancelTv = root.findViewById(R.id.cancelTv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog!=null){
                    mDialog.dismiss();
                }
            }
        });
        // Dismiss comes before the callback, so a listener that opens another screen or dialog
        // does so while the sheet is already closing.
        pdfLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog!=null){
                    mDialog.dismiss();
                }
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
        slxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog!=null){
                    mDialog.dismiss();
                }
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
        txtLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog!=null){
                    mDialog.dismiss();
                }
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
        llPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog!=null){
                    mDialog.dismiss();
                }
                if (mListener!=null){
                    mListener.onClick(v);
                }
            }
        });
        // The content is attached only after all listeners are wired. MATCH_PARENT width with
        // WRAP_CONTENT height lets the sheet span the screen and be as tall as its rows.
        if (window != null) {
            window.setContentView(root);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setData(String token,String signStr,String timestamp) {
    }
}
