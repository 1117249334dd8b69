/*
 * Sets up every screen in one fixed order in onCreate: layout, view binding, EventBus
 * registration, status bar, then initView(). Subclasses therefore find views bound and the bar
 * configured when initView runs. onDestroy undoes the dialog, bus registration and bar. Also
 * offers a reusable progress dialog, keyboard hiding and the double-back exit.
 */
package com.fenretra.heartwish.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.entity.CommonMsg;
import com.fenretra.heartwish.utils.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base for the app's screens: shows getLayout(), binds the views, keeps the starting Intent in
 * mIntent, sets up the status bar through initImmersionBar(), then runs initView(). Screens hear
 * EventBus messages while they live; CommonMsg reaches handleMsg.
 */
public abstract class BaseImmersionBarActivity extends AppCompatActivity {

    private static final long EXIT_INTERVAL = 2000;

    protected final String TAG = getClass().getSimpleName();
    protected ImmersionBar mImmersionBar;
    protected Intent mIntent;
    private ProgressDialog progressDialog;
    private long lastBackTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIntent = getIntent();
        setContentView(getLayout());
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Created before initImmersionBar, so overrides can configure mImmersionBar and then call
        // init() themselves.
        mImmersionBar = ImmersionBar.with(this);
        initImmersionBar();
        initView();
    }

    public abstract int getLayout();

    protected void initImmersionBar() {
        mImmersionBar.init();
    }

    public void initView() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(CommonMsg commonMsg) {
    }

    public void showProgressDialog(int resId) {
        showProgressDialog(getString(resId));
    }

    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        // The message is still updated, but showing is skipped for a finishing activity, whose
        // window may already be going away.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissLoadingProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideSoftKeyBoard() {
        View focus = getCurrentFocus();
        // With nothing focused there is no window token to hide from, so the call does nothing.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Back twice within two seconds leaves the app; the first press only says so.
     */
    public void exit() {
        long now = System.currentTimeMillis();
        // Example: lastBackTime starts at 0, so a first press at 10000 ms toasts and stores 10000.
        // A press at 11500 (1500 ms later) calls finishAffinity, closing this activity and those
        // below it with the same affinity. A press at 12500 would toast again and restart the
        // window.
        if (now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now;
            ToastUtil.showShort(this, R.string.press_again_exit);
        } else {
            finishAffinity();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, since a dialog still showing when its activity is
        // destroyed leaks its window.
        dismissLoadingProgress();
        EventBus.getDefault().unregister(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }
}
