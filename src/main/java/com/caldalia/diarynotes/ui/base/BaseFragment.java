/*
 * Base for fragments. onAttach stores the host activity. onCreateView registers with EventBus,
 * inflates the subclass layout, then calls initView, getSP and setUpData in that order. Because
 * getSP comes after initView, the user fields still hold their initial values inside initView. For
 * example, userName is "" and userid is null. The BaseView methods throw
 * ActivityNotAttachedException when the stored activity is null.
 */
package com.caldalia.diarynotes.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements BaseView {
    public View mContentView;
    public Context mContext;
    public Activity activity;
    public String userid;
    public String userToken;
    public String userHead = "";
    public String userName = "";
    public String openDate;
    public String endDate;
    public String joinDate;
    public int vipType, vipState, openType;
    public double day = 0;

    protected abstract void setUpData();

    protected abstract void initView();

    protected abstract int setLayoutResourceId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This field is never cleared in this class. So checkActivityAttached fails only before
        // the first attach.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again on the same instance when its view is recreated. Registration
        // lasts until onDestroy, so registering a second time without this check would fail.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // attachToRoot is false because the fragment system adds the view to container itself.
        mContentView = inflater.inflate(setLayoutResourceId(), container, false);
        // This goes through the overridden getContext, which returns the stored activity.
        mContext = getContext();
        initView();
        getSP();
        setUpData();
        return mContentView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String push) {
    }

    public void getSP() {
        userid = (String) SPUtils.get(activity, "userId", "");
        userHead = (String) SPUtils.get(activity, "userHead", "");
        userName = (String) SPUtils.get(activity, "userName", "");
        userToken = (String) SPUtils.get(activity, "userToken", "");
        vipType = (int) SPUtils.get(activity, "vipType", 0);
        openDate = (String) SPUtils.get(activity, "openDate", "");
        endDate = (String) SPUtils.get(activity, "endDate", "");
        joinDate = (String) SPUtils.get(activity, "joinDate", "");
        vipState = (int) SPUtils.get(activity, "vipState", 0);
        openType = (int) SPUtils.get(activity, "openType", 2);
    }

    /**
     * Returns null until onCreateView has run.
     */
    public View getContentView() {
        return mContentView;
    }

    public Context getMContext() {
        return mContext;
    }

    @Override
    public void showToast(String msg) {
        checkActivityAttached();
        // requireActivity throws IllegalStateException when the fragment has no activity at that
        // moment.
        ToastUtils.showShortToast(requireActivity(), msg);
    }

    @Override
    public void showErr(int code, String msg) {
        checkActivityAttached();
        ToastUtils.showShortToast(requireActivity(), msg);
    }

    @Override
    public Context getContext() {
        checkActivityAttached();
        return activity;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        // Returns null while detached instead of throwing, unlike getContext.
        return getActivity();
    }

    private boolean isAttachedContext() {
        return this.activity != null;
    }

    private void checkActivityAttached() {
        if (!isAttachedContext()) {
            throw new BaseFragment.ActivityNotAttachedException();
        }
    }

    /**
     * Searches only the inflated content view and returns null before it exists. mContentView is
     * set before initView, so lookups work there.
     */
    public <T extends View> T findViewById(int id) {
        return mContentView != null ? mContentView.findViewById(id) : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onDestroy, not when the view is destroyed. So events still
        // arrive while the view is gone.
        EventBus.getDefault().unregister(this);
    }

    public static class ActivityNotAttachedException extends RuntimeException {
        ActivityNotAttachedException() {
            super("Fragment has disconnected from Activity ! - -.");
        }
    }
}
