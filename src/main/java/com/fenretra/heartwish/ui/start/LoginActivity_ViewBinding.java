/*
 * Connects LoginActivity's layout to its fields and its click handler. The constructor finds each
 * required view by id, casts it to the field's widget type and stores it on the target. For the
 * five clickable views it installs a debouncing listener that forwards to onViewClicked, and it
 * keeps those views so unbind can detach the listeners. unbind nulls every target field and
 * listener, and it works once only; a second call throws.
 */
package com.fenretra.heartwish.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value means the bindings are already
     * cleared.
     */
    private LoginActivity target;

    /**
     * These click views are kept only so unbind can remove their listeners.
     */
    private View qsignupClick;
    private View qloginClick;
    private View forgetpswClick;
    private View loginClick;
    private View wechatClick;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // With no source view given, ids are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent. The description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tv_qsignup, "field 'tvQsignup' and method 'onViewClicked'");
        target.tvQsignup = Utils.castView(view, R.id.tv_qsignup, "field 'tvQsignup'", TextView.class);
        qsignupClick = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables, so a quick
        // double tap gives a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The two text fields have no click handler. They are found and cast in one step and are
        // not kept for unbind.
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_qlogin, "field 'tvQlogin' and method 'onViewClicked'");
        target.tvQlogin = Utils.castView(view, R.id.tv_qlogin, "field 'tvQlogin'", TextView.class);
        qloginClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_forgetpsw, "field 'tvForgetpsw' and method 'onViewClicked'");
        target.tvForgetpsw = Utils.castView(view, R.id.tv_forgetpsw, "field 'tvForgetpsw'", TextView.class);
        forgetpswClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        loginClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_login_wechat, "field 'tvLoginWechat' and method 'onViewClicked'");
        target.tvLoginWechat = Utils.castView(view, R.id.tv_login_wechat, "field 'tvLoginWechat'", TextView.class);
        wechatClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call hits the guard above.
        this.target = null;

        target.tvQsignup = null;
        target.etNumber = null;
        target.etPsw = null;
        target.tvQlogin = null;
        target.tvForgetpsw = null;
        target.btnLogin = null;
        target.tvLoginWechat = null;

        // Removing each listener drops the anonymous instance that holds the activity reference.
        qsignupClick.setOnClickListener(null);
        qsignupClick = null;

        qloginClick.setOnClickListener(null);
        qloginClick = null;

        forgetpswClick.setOnClickListener(null);
        forgetpswClick = null;

        loginClick.setOnClickListener(null);
        loginClick = null;

        wechatClick.setOnClickListener(null);
        wechatClick = null;
    }
}
