/*
 * Binds a BookDesklFragment to the view hierarchy passed as source. Five required views (the
 * image, info text, no-result layout, list and refresh layout) are cast and stored in the
 * fragment. The add-book icon, search frame and analysis frame are only looked up to receive
 * debounced click listeners and are remembered in this binding's own fields. unbind clears the
 * five fragment fields, then detaches and forgets the three clickable views, and it throws if
 * called again.
 */
package com.caldalia.diarynotes.ui.fragment.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.caldalia.diarynotes.R;

public class BookDesklFragment_ViewBinding implements Unbinder {
    private BookDesklFragment fragment;
    /**
     * These three views have no fragment field, so these references are the only way unbind can
     * reach them to remove their listeners.
     */
    private View addBookView;
    private View searchView;
    private View analysisView;

    @UiThread
    public BookDesklFragment_ViewBinding(BookDesklFragment fragment, View source) {
        this.fragment = fragment;

        View view;
        // Every lookup is required, so construction throws at the first missing ID and leaves set
        // only the fields assigned before it.
        view = Utils.findRequiredView(source, R.id.imgIv, "field 'imgIv'");
        fragment.imgIv = Utils.castView(view, R.id.imgIv, "field 'imgIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.infoTv, "field 'infoTv'");
        fragment.infoTv = Utils.castView(view, R.id.infoTv, "field 'infoTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.no_result_ll, "field 'noResultLl'");
        fragment.noResultLl = Utils.castView(view, R.id.no_result_ll, "field 'noResultLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        fragment.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        fragment.refreshLayout = Utils.castView(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The label names only a method because the add-book icon is not stored in the fragment.
        view = Utils.findRequiredView(source, R.id.addBookIv, "method 'onViewClicked'");
        addBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            }
        });
        view = Utils.findRequiredView(source, R.id.search_fl, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_analysis, "method 'onViewClicked'");
        analysisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookDesklFragment fragment = this.fragment;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this first makes a repeat call hit the check above instead of touching views
        // that were already released.
        this.fragment = null;
        fragment.imgIv = null;
        fragment.infoTv = null;
        fragment.noResultLl = null;
        fragment.recyclerView = null;
        fragment.refreshLayout = null;

        // Listeners are removed before the references are dropped, so afterwards the three views
        // no longer hold the listener objects.
        addBookView.setOnClickListener(null);
        addBookView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        analysisView.setOnClickListener(null);
        analysisView = null;
    }
}
