/*
 * Supplies the fragment lifecycle skeleton: inflation comes first, then EventBus registration and
 * status bar setup once the view exists. All of these are undone in onDestroyView, so a fragment
 * whose view is rebuilt registers and releases them again each time. context is captured in
 * onAttach for subclasses, and a lazily created progress dialog is shared by showProgressDialog
 * and dismissLoadingProgress.
 */
package com.fenretra.heartwish.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenretra.heartwish.entity.CommonMsg;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for the app's fragments: onCreateView inflates getLayoutId() (subclasses bind their views
 * on the returned view), then, once the view exists, the status bar is set up when
 * isImmersionBarEnabled() and initView() runs. Fragments hear EventBus messages while they live;
 * CommonMsg reaches handleMsg.
 */
public abstract class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();
    protected Context context;
    protected ImmersionBar mImmersionBar;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard avoids EventBus's error on a second register. Registering here and
        // unregistering in onDestroyView keeps the two paired per view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initView();
    }

    public abstract int getLayoutId();

    protected abstract void initView();

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(CommonMsg commonMsg) {
    }

    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            // getActivity() is non-null only while attached, so call this between onAttach and
            // onDetach.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissLoadingProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view goes, then the bus stops delivering to this
        // fragment.
        dismissLoadingProgress();
        EventBus.getDefault().unregister(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroyView();
    }
}
