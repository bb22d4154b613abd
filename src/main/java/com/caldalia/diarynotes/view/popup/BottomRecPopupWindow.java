/*
 * A full-width popup that rises from the bottom, with a header line, a vertical list of strings
 * and a cancel button. Callers build it with an Activity context and header text, call setDatas,
 * then call showPopupWindow. That method toggles: if the popup is hidden it shows it and dims the
 * activity window to alpha 0.5, otherwise it dismisses it. Every dismiss restores alpha 1.0 and
 * clears the dim flag. Row clicks go through the adapter from getAdapter; the cancel button
 * dismisses and then calls the listener passed to the three-argument showPopupWindow.
 */
package com.caldalia.diarynotes.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.ui.base.BaseRecycleViewAdapter;

import java.util.List;

/**
 * 底部弹出一个简单recyclerview 的 单项选择popup
 * 包含一个顶部提示栏
 * 一个RecyclerView选择列表框
 * 和一个底部关闭按钮
 */

public class BottomRecPopupWindow extends PopupWindow {
    RecyclerView recyclerView;
    TextView infoTopTv;
    private String infoTop;
    /**
     * Created once; setDatas feeds new lists into this same instance.
     */
    private WorkBottomRecAdapter adapter = new WorkBottomRecAdapter();
    /**
     * Cast to Activity whenever the window alpha is restored, so it must be an Activity.
     */
    private Context context = null;
    /**
     * Set only by the three-argument showPopupWindow, and kept through later two-argument calls.
     */
    private View.OnClickListener mListener;

    public BottomRecPopupWindow(Context context, String infoTop) {
        super();
        this.context = context;
        this.infoTop = infoTop;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_bottom_rec, null);
        setContentView(contentView);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        infoTopTv = contentView.findViewById(R.id.infoTopTv);
        // Dismisses first, so the listener runs with the popup already closed and the alpha
        // restored.
        contentView.findViewById(R.id.cancelTv).setOnClickListener(v -> {
                    dismiss();
                    if (null != mListener) {
                        mListener.onClick(v);
                    }
                }
        );
        // 设置弹窗宽和高及焦点效果
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key input, such as the back key.
        setFocusable(true);
        // 设置popupwindow透明背景
        setBackgroundDrawable(new ColorDrawable(0x33FFFFFF));
        // 设置动画

        setAnimationStyle(R.style.popwin_anim_style);
        // This replaces the 0x33FFFFFF drawable set above, so the final background is a default,
        // fully transparent ColorDrawable.
        setBackgroundDrawable(new ColorDrawable());

        // 监听dismiss事件
        setOnDismissListener(() -> {
            if (this.context != null) {
                setBackgroundAlpha((Activity) this.context, 1.0f);
            }
        });
        infoTopTv.setText(infoTop);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

    }

    public void setInfoTop(String infoTop) {
        infoTopTv.setText(infoTop);
    }

    /**
     * Reattaching the adapter makes the RecyclerView rebind every row from the new list.
     */
    public void setDatas(List<String> datas) {
        adapter.setDatas(datas);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Alpha applies to the whole activity window. A value of 1 clears FLAG_DIM_BEHIND and any
     * other value, such as the 0.5 used when showing, adds it. The changed attributes only take
     * effect once passed back through setAttributes.
     */
    private static void setBackgroundAlpha(Activity context, float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // The alpha is restored after the base dismiss, whether the popup closed through cancel,
        // toggle or code.
        super.dismiss();
        if (context != null) {
            setBackgroundAlpha((Activity) context, 1.0f);
        }
    }

    /**
     * mParentView 例如:linearLayout,button on
     */
    public void showPopupWindow(Context mActivity, View mParentView) {
        // Calling this while the popup is showing closes it instead.
        if (!isShowing()) {
            // x,y偏移量
            showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
            setBackgroundAlpha((Activity) mActivity, 0.5f);
        } else {
            dismiss();
        }
    }

    public void showPopupWindow(Context mActivity, View mParentView, View.OnClickListener l) {
        // The listener is stored even when this call only dismisses.
        mListener = l;
        if (!isShowing()) {
            // x,y偏移量
            showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
            setBackgroundAlpha((Activity) mActivity, 0.5f);
        } else {
            dismiss();
        }
    }

    /**
     * Binds each string to a centered TextView and reports row clicks with the row position to the
     * inherited item listener, if one is set.
     */
    public static class WorkBottomRecAdapter extends BaseRecycleViewAdapter {

        WorkBottomRecAdapter() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pop_bottom_rec, parent, false);
            WorkBottomRecHolder holder = new WorkBottomRecHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            WorkBottomRecHolder recHolder = (WorkBottomRecHolder) holder;
            // The list must hold Strings, or this cast throws.
            recHolder.nameTv.setText((String) datas.get(position));
            recHolder.nameTv.setGravity(Gravity.CENTER);
            recHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        // Reports the position captured when the row was bound.
                        itemListener.onItemClick(v, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        static class WorkBottomRecHolder extends RecyclerView.ViewHolder {

            TextView nameTv;

            WorkBottomRecHolder(@NonNull View itemView) {
                super(itemView);
                nameTv = itemView.findViewById(R.id.name_textview);
            }
        }


    }

    public WorkBottomRecAdapter getAdapter() {
        // The field is initialized at declaration and never reassigned here, so this returns the
        // same adapter that setDatas fills.
        return adapter != null ? adapter : new WorkBottomRecAdapter();
    }

}
