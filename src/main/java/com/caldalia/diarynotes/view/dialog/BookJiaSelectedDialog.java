/*
 * Shows a bottom-anchored dialog listing shelves for a book and reports which one is tapped. The
 * constructor builds the dialog and its adapter once. setData then refills the shared items list
 * and sets the marked name, and showDialog only shows what is already loaded. A tap on a row or on
 * the create entry first dismisses the dialog and then calls out. The listeners are read at tap
 * time, so setOnDataListener may be called before or after setData.
 */
package com.caldalia.diarynotes.view.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.BookShelfBean;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.provider.CommonBinder;
import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Bottom list of the shelves to put a book on. The shelf whose name equals the current one is
 * marked; a tap on a shelf hands its id and name to the OnDataListener and closes. The "new shelf"
 * entry closes and passes its view to the click listener given to the constructor.
 */
public class BookJiaSelectedDialog {

    private BaseActivity mActivity;
    private Dialog mDialog;
    private View.OnClickListener mListener;
    private OnDataListener onDataListener;
    private MultiTypeAdapter adapter;
    /**
     * This is the same list object the adapter is built over, so setData fills it in place rather
     * than replacing it.
     */
    private Items items = new Items();
    private String selectedName = "";

    public BookJiaSelectedDialog(BaseActivity activity, View.OnClickListener clickListener) {
        this.mActivity = activity;
        this.mListener = clickListener;
        initDialog();
    }

    private void initDialog() {
        mDialog = new Dialog(mActivity, R.style.dialogNoSoft);
        mDialog.setContentView(R.layout.dialog_book_jia_selected);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        RecyclerView recyclerView = mDialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MultiTypeAdapter(items);
        adapter.register(BookShelfBean.class, new CommonBinder<BookShelfBean>(R.layout.item_book_jia_selected) {
            @Override
            public void convert(RecyclerViewHolder holder, BookShelfBean bean) {
                TextView nameTv = holder.getView(R.id.nameTv);
                ImageView selectedIv = holder.getView(R.id.selectedIv);
                nameTv.setText(bean.getName());
                // INVISIBLE rather than GONE keeps the mark's space in every row. A null shelf
                // name, or a null selectedName, leaves the row unmarked, since equals returns
                // false for null.
                selectedIv.setVisibility(bean.getName() != null && bean.getName().equals(selectedName) ? View.VISIBLE : View.INVISIBLE);
                // bean is the item bound in this call, so a recycled holder gets a fresh listener
                // for the shelf it now shows.
                holder.itemView.setOnClickListener(v -> {
                    mDialog.dismiss();
                    if (onDataListener != null) {
                        onDataListener.setData(bean.getId(), bean.getName());
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
        mDialog.findViewById(R.id.closeIv).setOnClickListener(v -> mDialog.dismiss());
        mDialog.findViewById(R.id.creatBookJiaTv).setOnClickListener(v -> {
            mDialog.dismiss();
            if (mListener != null) {
                mListener.onClick(v);
            }
        });
    }

    /**
     * Clearing before addAll means repeated calls do not duplicate shelves. notifyDataSetChanged
     * rebinds the visible rows, so the check mark moves to the new selectedName.
     */
    public void setData(String selectedName, List<BookShelfBean> list) {
        this.selectedName = selectedName;
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void setOnDataListener(OnDataListener onDataListener) {
        this.onDataListener = onDataListener;
    }

    public void showDialog() {
        mDialog.show();
    }

    public interface OnDataListener {
        void setData(long id, String name);
    }
}
