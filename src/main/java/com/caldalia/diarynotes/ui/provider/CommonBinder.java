/*
 * Base for the row binders here: it inflates the layout fixed at construction into a
 * RecyclerViewHolder and forwards each bind to convert, which subclasses implement.
 */
package com.caldalia.diarynotes.ui.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.caldalia.diarynotes.ui.provider.adapter.RecyclerViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public abstract class CommonBinder<T> extends ItemViewBinder<T, RecyclerViewHolder> {


    private final int mLayoutId;

    public CommonBinder(int layoutId) {
        this.mLayoutId = layoutId;
    }

    @NonNull
    @Override
    protected RecyclerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        // attachToRoot is false so the RecyclerView, not the inflater, adds the row to the parent;
        // the parent still supplies layout parameters.
        final View view = inflater.inflate(mLayoutId, parent, false);
        final RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(view);
        return recyclerViewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerViewHolder holder, @NonNull T item) {

        convert(holder, item);
    }

    public abstract void convert(RecyclerViewHolder holder, T item);

}
