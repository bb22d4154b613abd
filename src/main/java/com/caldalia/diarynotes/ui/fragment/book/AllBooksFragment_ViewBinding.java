/*
 * Binds an AllBooksFragment to the view hierarchy passed as source. Six required views are looked
 * up by ID, cast and stored in the fragment's fields, and the book-type text and the category
 * frame also receive debounced click listeners. Those two views are kept in this binding's own
 * fields. unbind clears the fragment fields, detaches both listeners and nulls the kept views. A
 * second call throws because the fragment reference is already null.
 */
package com.caldalia.diarynotes.ui.fragment.book;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caldalia.diarynotes.R;

public class AllBooksFragment_ViewBinding implements Unbinder {
    private AllBooksFragment fragment;
    /**
     * The same view as fragment.tvBookType, held separately so unbind can detach its listener
     * after the fragment field has been nulled.
     */
    private View tvBookTypeView;
    private View flBookCategoryView;

    @UiThread
    public AllBooksFragment_ViewBinding(AllBooksFragment fragment, View source) {
        this.fragment = fragment;

        View view;
        // This view is both stored in a field and given a click listener, which is why its error
        // label names a field and a method.
        view = Utils.findRequiredView(source, R.id.tv_book_type, "field 'tvBookType' and method 'onViewClicked'");
        fragment.tvBookType = Utils.castView(view, R.id.tv_book_type, "field 'tvBookType'", TextView.class);
        tvBookTypeView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a double tap delivers a single doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_book_category, "field 'flBookCategory' and method 'onViewClicked'");
        fragment.flBookCategory = Utils.castView(view, R.id.fl_book_category, "field 'flBookCategory'", FrameLayout.class);
        flBookCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            }
        });
        view = Utils.findRequiredView(source, R.id.imgIv, "field 'imgIv'");
        fragment.imgIv = Utils.castView(view, R.id.imgIv, "field 'imgIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.infoTv, "field 'infoTv'");
        fragment.infoTv = Utils.castView(view, R.id.infoTv, "field 'infoTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        fragment.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        fragment.refreshLayout = Utils.castView(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the reference to a local before clearing it, so the fragment's fields can still
        // be reset after this.fragment is null.
        AllBooksFragment fragment = this.fragment;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.tvBookType = null;
        fragment.flBookCategory = null;
        fragment.imgIv = null;
        fragment.infoTv = null;
        fragment.recyclerView = null;
        fragment.refreshLayout = null;

        // Listeners are detached through the kept views because the matching fragment fields were
        // nulled above.
        tvBookTypeView.setOnClickListener(null);
        tvBookTypeView = null;
        flBookCategoryView.setOnClickListener(null);
        flBookCategoryView = null;
    }
}
