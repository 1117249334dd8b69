/*
 * Binds SignupActivity's sixteen annotated fields to views in its layout and connects the seven
 * clickable ones (back, get code, protocol, sign up, agreement row, person tab, organisation tab)
 * to onViewClicked. Each lookup throws an exception naming the field when an id is missing or has
 * the wrong type. unbind undoes all of this once: it sets every field to null and removes every
 * listener, and a second call throws.
 */
package com.fenretra.heartwish.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class SignupActivity_ViewBinding implements Unbinder {
    private SignupActivity target;

    /**
     * Each clickable view is kept here so that unbind can remove its listener after the activity's
     * own fields are set to null.
     */
    private View ivBackView;
    private View tvGetVcodeView;
    private View tvProtocolView;
    private View btnSignupView;
    private View rlSelectView;
    private View tvPersonView;
    private View tvOrgView;

    @UiThread
    public SignupActivity_ViewBinding(SignupActivity target) {
        // With the decor view as the root, ids are searched across the whole content of the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignupActivity_ViewBinding(final SignupActivity target, View source) {
        this.target = target;

        View view;
        // If iv_back is missing, this description string goes into the exception message and names
        // both the field and the method that needed it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Every listener here is debouncing, so a second click that arrives before the first one
        // is handled is dropped instead of reaching onViewClicked again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_vcode, "field 'tvGetVcode' and method 'onViewClicked'");
        target.tvGetVcode = Utils.castView(view, R.id.tv_get_vcode, "field 'tvGetVcode'", TextView.class);
        tvGetVcodeView = view;
        // While onState has made this label unclickable, Android does not deliver its taps, so
        // this listener does not run during the countdown.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSetPsw = Utils.findRequiredViewAsType(source, R.id.et_set_psw, "field 'etSetPsw'", EditText.class);
        target.etEnterAgain = Utils.findRequiredViewAsType(source, R.id.et_enter_again, "field 'etEnterAgain'", EditText.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
        target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        tvProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_signup, "field 'btnSignup' and method 'onViewClicked'");
        target.btnSignup = Utils.castView(view, R.id.btn_signup, "field 'btnSignup'", Button.class);
        btnSignupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select, "field 'rlSelect' and method 'onViewClicked'");
        target.rlSelect = Utils.castView(view, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
        rlSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_person, "field 'tvPerson' and method 'onViewClicked'");
        target.tvPerson = Utils.castView(view, R.id.tv_person, "field 'tvPerson'", TextView.class);
        tvPersonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // linePerson and lineOrg are bound as plain Views without a cast, because the activity
        // only changes their visibility.
        target.linePerson = Utils.findRequiredView(source, R.id.line_person, "field 'linePerson'");
        view = Utils.findRequiredView(source, R.id.tv_org, "field 'tvOrg' and method 'onViewClicked'");
        target.tvOrg = Utils.castView(view, R.id.tv_org, "field 'tvOrg'", TextView.class);
        tvOrgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lineOrg = Utils.findRequiredView(source, R.id.line_org, "field 'lineOrg'");
        // The invite code field gets no click handler; signup only reads its text.
        target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignupActivity target = this.target;
        // Throws on a second call because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are set to null, the activity must not touch any bound view.
        target.ivBack = null;
        target.tvTitle = null;
        target.etNumber = null;
        target.etVcode = null;
        target.tvGetVcode = null;
        target.etSetPsw = null;
        target.etEnterAgain = null;
        target.ivSelect = null;
        target.tvProtocol = null;
        target.btnSignup = null;
        target.rlSelect = null;
        target.tvPerson = null;
        target.linePerson = null;
        target.tvOrg = null;
        target.lineOrg = null;
        target.etInviteCode = null;

        // Removing the listeners drops the references that the anonymous listeners hold to the
        // activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvGetVcodeView.setOnClickListener(null);
        tvGetVcodeView = null;
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;
        btnSignupView.setOnClickListener(null);
        btnSignupView = null;
        rlSelectView.setOnClickListener(null);
        rlSelectView = null;
        tvPersonView.setOnClickListener(null);
        tvPersonView = null;
        tvOrgView.setOnClickListener(null);
        tvOrgView = null;
    }
}
