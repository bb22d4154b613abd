/*
 * Builds a bottom sheet on first show, holding a book header and action rows, and hands any row
 * tap back to the caller. setData and setRefreshBookVisible only store values, so changes made
 * while the sheet is open appear the next time it opens. showDialog builds the inner Dialog once
 * and, on every call, copies the stored cover, name, author and refresh flag into its views. The
 * sheet is a separate Dialog held in mDialog, built from the activity given here.
 */
package com.caldalia.diarynotes.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldalia.diarynotes.MainApplication;
import com.caldalia.diarynotes.R;

/**
 * Bottom sheet of the book detail screen: the book header, then book info, edit, refresh by ISBN,
 * delete and the TXT / PDF / Excel exports. Each row dismisses the sheet and forwards its view to
 * the listener, which tells the rows apart by v.getId().
 */
public class BookMoreDialog extends Dialog {
    private Dialog mDialog;
    private Activity mActivity;
    private View.OnClickListener mListener;

    private ImageView bookIv;
    private TextView bookNameTv;
    private TextView authorTv;
    private View refreshBookLl;

    private String coverUrl;
    private String bookName;
    private String author;
    private boolean refreshVisible;

    public BookMoreDialog(Activity activity, View.OnClickListener listener) {
        super(activity);
        mActivity = activity;
        mListener = listener;
    }

    public void setData(String coverUrl, String bookName, String author) {
        this.coverUrl = coverUrl;
        this.bookName = bookName;
        this.author = author;
    }

    public void setRefreshBookVisible(boolean visible) {
        this.refreshVisible = visible;
    }

    /**
     * initDialog must run first: the view fields used below stay null until it inflates the
     * layout.
     */
    public void showDialog() {
        if (mDialog == null) {
            initDialog();
        }
        // The cover is loaded again on every show, so a new coverUrl is picked up. The options
        // carry the empty-book drawable.
        Glide.with(mActivity).load(coverUrl).apply(MainApplication.getOptions(R.drawable.img_book_empty)).into(bookIv);
        bookNameTv.setText(bookName);
        authorTv.setText(author);
        // GONE removes the refresh row's space entirely when refresh is not offered.
        refreshBookLl.setVisibility(refreshVisible ? View.VISIBLE : View.GONE);
        mDialog.show();
    }

    private void initDialog() {
        mDialog = new Dialog(mActivity, R.style.dialog_bottom_full);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwin_anim_style);
        }
        View root = View.inflate(mActivity, R.layout.dialog_book_more, null);
        bookIv = root.findViewById(R.id.bookIv);
        bookNameTv = root.findViewById(R.id.bookNameTv);
        authorTv = root.findViewById(R.id.authorTv);
        refreshBookLl = root.findViewById(R.id.refreshBookLl);
        root.findViewById(R.id.cancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // This dismisses before forwarding, so the listener can open another dialog or screen
        // without this sheet on top. v is the tapped row, and its id tells the listener which
        // action was chosen.
        View.OnClickListener forward = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        };
        // One shared listener serves all seven rows. A new row needs its id here and a matching
        // case in the caller's listener.
        int[] rows = {R.id.rl_bookinfo, R.id.edtBookLl, R.id.refreshBookLl, R.id.delBookLl,
                R.id.txtLl, R.id.pdfLl, R.id.slxLl};
        for (int row : rows) {
            root.findViewById(row).setOnClickListener(forward);
        }
        // The inflated root reaches the screen only through the window, after every listener is
        // wired. The width is then stretched to the screen and the height fits the content.
        if (window != null) {
            window.setContentView(root);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
