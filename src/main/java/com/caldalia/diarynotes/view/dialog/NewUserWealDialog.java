/*
 * A prompt dialog with one action button and one close icon; its message can be replaced before it
 * is shown. The views are built in onCreate, which runs on first show, so setContent and
 * setOnViewClickListener must be called before show for them to take effect. Both taps dismiss the
 * dialog and then pass the tapped view to the listener, which tells them apart by id.
 */
package com.caldalia.diarynotes.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caldalia.diarynotes.R;

public class NewUserWealDialog extends Dialog {

    private OnViewClickListener mListener;
    /**
     * Default text, used when setContent is never called.
     */
    private String message = "非会员只能添加20本书籍哦，是否前往开通会员？";
    private Activity mActivity;
    private Context mContext;
    TextView dialogContentTv;


    public NewUserWealDialog(Context context) {
        // Uses the common dialog style unless a theme is passed to the other constructor.
        super(context, R.style.dialog_common);
        this.mContext = context;
    }

    public NewUserWealDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }



    /**
     * Only stores the text; once onCreate has run, a new value is not pushed into the view.
     */
    public void setContent(String message) {
        this.message = message;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        mListener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_weal_user_new);
        dialogContentTv = findViewById(R.id.dialog_content_tv);
        findViewById(R.id.dialog_draw_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewUserWealDialog.this.dismiss();
                if (mListener != null) {
                    mListener.onViewClick(v); //传给同级监听器 注意传入的是谁的点击
                }
            }
        });
        findViewById(R.id.dialog_exit_iv).setOnClickListener(new View.OnClickListener() {//点击关闭时调用一次自己的点击 然后在调用同级设置的
            @Override
            public void onClick(View v) {
                NewUserWealDialog.this.dismiss();
                if (mListener != null) {
                    mListener.onViewClick(v); //传给同级监听器 注意传入的是谁的点击
                }
            }
        });
        dialogContentTv.setText(message);
    }

    public interface OnViewClickListener {
        void onViewClick(View v);
    }
}
