/*
 * A generic RecyclerView adapter over a List<T> with a single item layout; subclasses fill each
 * row in convert. When a subclass makes needMultiType return true, view types come from
 * returnItemViewType and holders from onCreateView. Such a subclass must override onCreateView,
 * because the base version returns null. Click and long-click listeners set before binding are
 * attached on each bind and look the item up at the holder's current position. A null list counts
 * as empty.
 */
package com.caldalia.diarynotes.ui.provider.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ComRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected List<T> list;
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected final int mItemLayoutId;

    //单击
    public interface OnItemClickListener<T> {
        void onItemClick(View view, T t, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    //长按
    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, T t, int position);
    }

    private OnItemLongClickListener mOnItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public ComRecyclerViewAdapter(Context context, List<T> list, int mItemLayoutId) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.list = list;
        this.mItemLayoutId = mItemLayoutId;
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        if(needMultiType()){
            return onCreateView(viewGroup,position);
        }else {
            View view = mInflater.inflate(mItemLayoutId, viewGroup, false);
            RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
            return viewHolder;
        }
    }

    public boolean needMultiType() {
        return false;
    }

    protected RecyclerViewHolder onCreateView(ViewGroup group, int position) {
        return null;
    }

    @Override
    public int getItemViewType(int position){
        if(needMultiType()){
            return returnItemViewType(position);
        }else {
            return super.getItemViewType(position);
        }
    }

    public int returnItemViewType(int position){
        return 0;
    }

    /**
     * A null list yields null. Otherwise list.get throws for an index outside 0..size-1.
     */
    public T getItem(int position) {
        if (list == null) {
            return null;
        } else {
            return list.get(position);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder viewHolder, int i) {
        convert(viewHolder, getItem(i), i);
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens, not taken from the bind index i,
                    // so a row that moved since binding reports the item it now shows.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(viewHolder.itemView, list.get(pos), pos);
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemLongClickListener.onItemLongClick(viewHolder.itemView, list.get(pos), pos);
                    // Returning false leaves the long press unconsumed, so the click listener can
                    // still fire when the finger lifts.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Only the reference is replaced. The caller must notify the adapter for the change to appear.
     */
    public void setData(List<T> list) {
        this.list = list;
    }

    public abstract void convert(RecyclerViewHolder holder, T item, int position);
}
