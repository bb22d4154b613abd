/*
 * Fragment base that builds its view once and reuses it. onCreateView returns the cached root
 * after removing it from its old parent. Otherwise it calls initView, registers with EventBus,
 * marks itself prepared and calls initData. setUserVisibleHint calls initData again each time the
 * fragment becomes visible once prepared. isActive combines both flags. The BaseView methods throw
 * ActivityNotAttachedException after onDetach clears activity and ct.
 */
package com.caldalia.diarynotes.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.caldalia.diarynotes.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class LazyFragment extends Fragment implements BaseView {
    public boolean isPrepared;
    public View root;
    /**
     * 标志位，标志Fragment是否已可见
     */
    public boolean isUIVisible;
    public FragmentActivity activity;
    public Context ct;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
        ct = activity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 缓存，防止重复new view
        if (root != null && root.getParent() != null && root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
            // A view can have only one parent, so the old one must release it. A cached root that
            // has no parent falls through and is built again.
            return root;
        }
        ct = activity;
        root = initView(inflater);
        // On a later rebuild the instance is still registered, so it must not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isPrepared = true;
        // initData runs as soon as the view exists, whether or not it is visible. For example, a
        // ViewPager tab gets initData once at creation and again when setUserVisibleHint(true)
        // arrives with isPrepared true.
        onFirstUserVisible();
        return root;
    }

    public abstract View initView(LayoutInflater inflater);

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, checkActivityAttached throws until the next onAttach.
        activity = null;
        ct = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
    }

    /**
     * This is an empty hook for subclasses.
     */
    public void getIntent(Bundle savedInstanceState) {
    }

    public abstract void initData();
    /**
     * 第一次对用户可见时进行请求数据.
     */
    private void onFirstUserVisible() {
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            if (isPrepared) {
                onFirstUserVisible();
            }
        } else {
            isUIVisible = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 判断是否执行请求
     */
    protected boolean isActive() {
        // isUIVisible is set only by setUserVisibleHint. If that is never called, this stays
        // false.
        return isPrepared && isUIVisible;
    }



    public static class ActivityNotAttachedException extends RuntimeException {
        ActivityNotAttachedException() {
            super("Fragment has disconnected from Activity ! - -.");
        }
    }

    @Override
    public void showToast(String msg) {
        checkActivityAttached();
        // ct always refers to the same object as activity, so the attach check also covers it.
        ToastUtils.showShortToast(ct, msg);
    }

    @Override
    public void showErr(int code, String msg) {
        checkActivityAttached();
        ToastUtils.showShortToast(ct, msg);
    }

    @Override
    public Context getContext() {
        checkActivityAttached();
        return activity;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    private boolean isAttachedContext() {
        return this.activity != null;
    }

    private void checkActivityAttached() {
        if (!isAttachedContext()) {
            throw new ActivityNotAttachedException();
        }
    }
}
