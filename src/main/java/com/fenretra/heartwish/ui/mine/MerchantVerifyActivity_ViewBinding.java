/*
 * Connects MerchantVerifyActivity's fields to views found by id under a root view. It also wires
 * five of those views (the agreement row, the protocol link, the picture picker, the start button
 * and the back icon) to the activity's onViewClicked through debouncing click listeners. Every
 * lookup is required and throws on a missing id, so the layout must already be set when the
 * constructor runs. unbind reverses the work: it nulls the activity's fields and detaches the
 * listeners, and it may be called only once.
 */
package com.fenretra.heartwish.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class MerchantVerifyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are already gone.
     */
    private MerchantVerifyActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners after the activity's own
     * fields are nulled.
     */
    private View rlAgreeView;
    private View merchantProtocolView;
    private View selectPicView;
    private View startVerifyView;
    private View backView;

    @UiThread
    public MerchantVerifyActivity_ViewBinding(MerchantVerifyActivity target) {
        // Uses the window's decor view as the root, so ids anywhere in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MerchantVerifyActivity_ViewBinding(final MerchantVerifyActivity target, View source) {
        this.target = target;

        View view;
        target.rbAgree = Utils.findRequiredViewAsType(source, R.id.rb_agree, "field 'rbAgree'", RadioButton.class);
        // Looked up as a plain View first, because the same view is both cast into the field and
        // given a click listener.
        view = Utils.findRequiredView(source, R.id.rl_agree, "field 'rlAgree' and method 'onViewClicked'");
        target.rlAgree = Utils.castView(view, R.id.rl_agree, "field 'rlAgree'", RelativeLayout.class);
        rlAgreeView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_merchant_protocol, "field 'tvMerchantProtocol' and method 'onViewClicked'");
        target.tvMerchantProtocol = Utils.castView(view, R.id.tv_merchant_protocol, "field 'tvMerchantProtocol'", TextView.class);
        merchantProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling are looked up and cast in a single call.
        target.etLicenseName = Utils.findRequiredViewAsType(source, R.id.et_license_name, "field 'etLicenseName'", EditText.class);
        target.etLicenseNo = Utils.findRequiredViewAsType(source, R.id.et_license_no, "field 'etLicenseNo'", EditText.class);
        target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
        target.etShopTell = Utils.findRequiredViewAsType(source, R.id.et_shop_tell, "field 'etShopTell'", EditText.class);
        view = Utils.findRequiredView(source, R.id.fl_select_pic, "field 'flSelectPic' and method 'onViewClicked'");
        target.flSelectPic = Utils.castView(view, R.id.fl_select_pic, "field 'flSelectPic'", FrameLayout.class);
        selectPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivSample = Utils.findRequiredViewAsType(source, R.id.iv_sample, "field 'ivSample'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_verify, "field 'tvStartVerify' and method 'onViewClicked'");
        target.tvStartVerify = Utils.castView(view, R.id.tv_start_verify, "field 'tvStartVerify'", TextView.class);
        startVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvUploadPic = Utils.findRequiredViewAsType(source, R.id.tv_upload_pic, "field 'tvUploadPic'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantVerifyActivity target = this.target;
        // A second call to unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the guard above trips on any later call.
        this.target = null;

        target.rbAgree = null;
        target.rlAgree = null;
        target.tvMerchantProtocol = null;
        target.etLicenseName = null;
        target.etLicenseNo = null;
        target.etShopName = null;
        target.etShopTell = null;
        target.flSelectPic = null;
        target.ivSample = null;
        target.tvStartVerify = null;
        target.ivPic = null;
        target.tvUploadPic = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvMore = null;

        // Detaching the listeners drops the anonymous listeners' references to the activity, which
        // each one captured as target.
        rlAgreeView.setOnClickListener(null);
        rlAgreeView = null;
        merchantProtocolView.setOnClickListener(null);
        merchantProtocolView = null;
        selectPicView.setOnClickListener(null);
        selectPicView = null;
        startVerifyView.setOnClickListener(null);
        startVerifyView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
