/*
 * A view holder that caches child views by id in a SparseArray, so findViewById runs once per id
 * for each holder. The item view is tagged with its holder. The setText and setImageResource
 * helpers fetch through the same cache and return the holder for chaining.
 */
package com.caldalia.diarynotes.ui.provider.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews ;
    private View mConvertView;

    public RecyclerViewHolder(View itemView) {
        super(itemView);
        mViews =new SparseArray<>();
        this.mConvertView = itemView;
        itemView.setTag(this);
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id stores null, so the lookup is repeated on every later call for that id.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked; asking for the wrong view type throws ClassCastException where
        // the caller assigns the result.
        return (T) view;
    }
    public View getConvertView() {
        return mConvertView;
    }

    public RecyclerViewHolder setText(int viewId, String text){
        TextView tv= (TextView) getView(viewId);
        tv.setText(text);
        return this;
    }

    public RecyclerViewHolder setText(int viewId, int textRes){
        TextView tv= (TextView) getView(viewId);
        tv.setText(textRes);
        return this;
    }

    public RecyclerViewHolder setImageResource(int viewId, int imageResid){
        ImageView tv= (ImageView) getView(viewId);
        tv.setImageResource(imageResid);
        return this;
    }
}
