/*
 * Holds a RecyclerView adapter's item list and its click listeners. Subclasses supply the view
 * holders and binding.
 */
package com.caldalia.diarynotes.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldalia.diarynotes.view.listener.RecycleViewItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:recycle通用adapter
 */

public abstract class BaseRecycleViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * setDatas can replace this list with null. getDatas recreates an empty list in that case,
     * while addDatas and clearDatas do nothing.
     */
    public List<T> datas = new ArrayList<>();
    public RecycleViewItemListener itemListener;
    public ItemChildrenListener childrenListener;


    public List<T> getDatas() {
        if (datas == null){
            datas = new ArrayList<>();
        }
        return datas;
    }

    /**
     * The caller's list is stored by reference. None of these methods notify the adapter, so the
     * caller must refresh it.
     */
    public void setDatas(List<T> datas){
        this.datas = datas;
    }

    public void addDatas(List<T> list){
        if(datas != null){
            datas.addAll(list);
        }
    }

    public void clearDatas(){
        if(datas != null){
            datas.clear();
        }
    }

    /**
     * This appends rather than replaces. Going through getDatas means it also works after the list
     * was set to null.
     */
    public void setAllDatas(List<T> lists){
        getDatas().addAll(lists);
    }


    public void setItemListener(RecycleViewItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setChildrenListener(ItemChildrenListener childrenListener){
        this.childrenListener = childrenListener;
    }

    public interface ItemChildrenListener{
        void onItemChildrenClick(View view, int position);
    }
}
