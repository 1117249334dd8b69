/*
 * Shows a list of offer tips from CreateDataUtil.createTip in a dialog topped by a toolbar, with a
 * custom window animation, and the submit button only closes it. Views are bound in onCreateView
 * and released in onDestroyView, and the list is filled in initData.
 */
package com.fenretra.heartwish.ui.mall.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseDialogFragment;
import com.fenretra.heartwish.ui.mall.adapter.DialogYouhuiAdapter;
import com.fenretra.heartwish.utils.CreateDataUtil;

public class YouhuiDialog extends BaseDialogFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Unbinder unbinder;
    DialogYouhuiAdapter youhuiAdapter;

    @Override
    public void onStart() {
        super.onStart();
        // The window animation is set in onStart, once the dialog window exists.
        mWindow.setWindowAnimations(R.style.dialogAnim);
    }
    @Override
    protected int setLayoutId() {
        return R.layout.youhui_dialog;
    }
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The immersion bar is told about the toolbar so the toolbar stays clear of the status
        // bar.
        mImmersionBar
                .titleBar(toolbar)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter gets its data once, when built, and nothing here refreshes it later.
        youhuiAdapter = new DialogYouhuiAdapter(CreateDataUtil.createTip());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(youhuiAdapter);
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }
    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Kept so onDestroyView can clear the bindings; unbind throws if run a second time.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

}
