/*
 * Binds a BookFragment to the view hierarchy passed as source. The view pager, add-book icon and
 * magic indicator are stored in the fragment, and the add-book icon, search frame and filter frame
 * get debounced click listeners. The add-book icon is both a fragment field and a clickable view,
 * so it is held twice: once in the fragment and once in addBookView. unbind clears the three
 * fragment fields, then detaches the three listeners, and throws on a second call.
 */
package com.caldalia.diarynotes.ui.fragment.book;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldalia.diarynotes.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookFragment_ViewBinding implements Unbinder {
    private BookFragment fragment;
    private View addBookView;
    private View searchView;
    private View filterView;

    @UiThread
    public BookFragment_ViewBinding(BookFragment fragment, View source) {
        this.fragment = fragment;

        View view;
        view = Utils.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        fragment.mViewPager = Utils.castView(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // The cast to ImageView applies only to the field; the listener is set on the same uncast
        // view.
        view = Utils.findRequiredView(source, R.id.addBookIv, "field 'addBookIv' and method 'onViewClicked'");
        fragment.addBookIv = Utils.castView(view, R.id.addBookIv, "field 'addBookIv'", ImageView.class);
        addBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            }
        });
        view = Utils.findRequiredView(source, R.id.magicIndicator, "field 'magicIndicator'");
        fragment.magicIndicator = Utils.castView(view, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        view = Utils.findRequiredView(source, R.id.search_fl, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            }
        });
        view = Utils.findRequiredView(source, R.id.filterFl, "method 'onViewClicked'");
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null here means unbind already ran, so the check throws before any field is touched.
        BookFragment fragment = this.fragment;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.mViewPager = null;
        fragment.addBookIv = null;
        fragment.magicIndicator = null;

        // Uses addBookView rather than fragment.addBookIv, which has just been nulled.
        addBookView.setOnClickListener(null);
        addBookView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        filterView.setOnClickListener(null);
        filterView = null;
    }
}
