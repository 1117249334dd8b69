/*
 * Wires QuickLoginActivity's layout to its fields. Each bound field gets the required view for its
 * id, cast to its widget type. The five clickable views (back, more, get code, login via, confirm)
 * get a debouncing listener that forwards to onViewClicked. Those five are held here so unbind can
 * remove their listeners. unbind also nulls all eight target fields and throws if it is called a
 * second time.
 */
package com.fenretra.heartwish.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class QuickLoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind. That null is what the guard in unbind checks.
     */
    private QuickLoginActivity target;

    private View backClick;
    private View moreClick;
    private View getVcodeClick;
    private View loginViaClick;
    private View confirmClick;

    @UiThread
    public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
        // Uses the decor view as the search root, so any id in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuickLoginActivity_ViewBinding(final QuickLoginActivity target, View source) {
        this.target = target;

        View view;
        // A missing id fails here, at bind time, instead of at first use.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backClick = view;
        // Each listener forwards the clicked view itself, and onViewClicked chooses the action
        // from its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The title field, like the number and code fields below, has no listener, so it is bound
        // without being kept in this class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        moreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
        // tvGetVcode is both a bound field, whose clickability onState toggles, and a click
        // source.
        view = Utils.findRequiredView(source, R.id.tv_get_vcode, "field 'tvGetVcode' and method 'onViewClicked'");
        target.tvGetVcode = Utils.castView(view, R.id.tv_get_vcode, "field 'tvGetVcode'", TextView.class);
        getVcodeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_login_via, "field 'tvLoginVia' and method 'onViewClicked'");
        target.tvLoginVia = Utils.castView(view, R.id.tv_login_via, "field 'tvLoginVia'", TextView.class);
        loginViaClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        confirmClick = view;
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
        QuickLoginActivity target = this.target;
        // A second unbind throws IllegalStateException instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these lets the views be released even while the activity object is still
        // referenced.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvMore = null;
        target.etNumber = null;
        target.etVcode = null;
        target.tvGetVcode = null;
        target.tvLoginVia = null;
        target.btnConfirm = null;

        // Each stored click view has its listener removed, which breaks the listener's reference
        // back to the activity.
        backClick.setOnClickListener(null);
        backClick = null;

        moreClick.setOnClickListener(null);
        moreClick = null;

        getVcodeClick.setOnClickListener(null);
        getVcodeClick = null;

        loginViaClick.setOnClickListener(null);
        loginViaClick = null;

        confirmClick.setOnClickListener(null);
        confirmClick = null;
    }
}
