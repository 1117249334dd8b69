/*
 * Connects SetPswActivity's annotated fields to views in its layout and sends clicks on the back
 * icon and the confirm button to onViewClicked; unbind later clears both. Each lookup throws an
 * exception that names the field if the id is missing or has the wrong type, so a layout change
 * fails here at binding instead of surfacing later as a null.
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

public class SetPswActivity_ViewBinding implements Unbinder {
    private SetPswActivity target;

    /**
     * Kept only so that unbind can detach the click listeners from these two views.
     */
    private View ivBackView;
    private View btnConfirmView;

    @UiThread
    public SetPswActivity_ViewBinding(SetPswActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPswActivity_ViewBinding(final SetPswActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The click goes through a debouncing listener, which drops a second click that arrives
        // before the first is handled, so a fast double tap on confirm does not run onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etSetPsw = Utils.findRequiredViewAsType(source, R.id.et_set_psw, "field 'etSetPsw'", EditText.class);
        target.etEnterAgain = Utils.findRequiredViewAsType(source, R.id.et_enter_again, "field 'etEnterAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPswActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first call sets target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.etSetPsw = null;
        target.etEnterAgain = null;
        target.btnConfirm = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
