package com.fenretra.heartwish.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;

/**
 * Base for the bottom-sheet dialogs: onCreateView inflates setLayoutId() (subclasses bind their
 * views on it); once the view exists the dialog window (mWindow) fills the width at the bottom,
 * the status bar is set up through initImmersionBar(), and initData() runs.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Window mWindow;
    protected ImmersionBar mImmersionBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(setLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            mWindow = getDialog().getWindow();
            mWindow.setGravity(Gravity.BOTTOM);
            mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        initImmersionBar();
        initData();
    }

    protected abstract int setLayoutId();

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroyView();
    }
}
