/*
 * Checks that a BookDigestFragment's hierarchy, passed as source, contains the list, refresh
 * layout, no-result layout, image and info views, and attaches a debounced click listener to the
 * add-recommend view. The first five lookups only confirm that the views exist, because
 * findRequiredView throws when one is missing. unbind clears the fragment reference and the
 * add-recommend listener, and throws if it was already cleared.
 */
package com.caldalia.diarynotes.ui.fragment.book;

import android.view.View;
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

public class BookDigestFragment_ViewBinding implements Unbinder {
    private BookDigestFragment fragment;
    private View addRecommendView;

    @UiThread
    public BookDigestFragment_ViewBinding(BookDigestFragment fragment, View source) {
        this.fragment = fragment;

        View view;
        // Each result overwrites view, so only the last lookup's view is used after this point;
        // the earlier calls make construction fail fast when an ID is absent.
        view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        view = Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        view = Utils.findRequiredView(source, R.id.no_result_ll, "field 'noResultLl'");
        view = Utils.findRequiredView(source, R.id.imgIv, "field 'imgIv'");
        view = Utils.findRequiredView(source, R.id.infoTv, "field 'infoTv'");
        view = Utils.findRequiredView(source, R.id.addRecommend, "method 'onViewClicked'");
        addRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookDigestFragment fragment = this.fragment;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        // The kept reference is the only route to this view, so the listener is removed here
        // before it is dropped.
        addRecommendView.setOnClickListener(null);
        addRecommendView = null;
    }
}
