/*
 * Connects WithdrawActivity's @BindView fields and its onViewClicked handler to the views under a
 * given root, and later clears them. The constructor looks up each view by id and casts it to the
 * field's type. For the eight clickable views it also installs a listener that forwards to
 * target.onViewClicked, and keeps each of those views in a field so unbind can remove the
 * listeners. unbind may run only once; afterwards the target's view fields are null.
 */
package com.fenretra.heartwish.ui.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null in unbind, which is how a second unbind call is
     * detected.
     */
    private WithdrawActivity target;

    /**
     * Each of these eight fields holds one clickable view, so unbind can detach its listener.
     */
    private View view2131231042;
    private View view2131231301;
    private View view2131231300;
    private View view2131231573;
    private View view2131230817;
    private View view2131230797;
    private View view2131230796;
    private View view2131231568;

    /**
     * Binds against the activity's window decor view, so the content layout must already be set,
     * or the first required lookup throws.
     */
    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException whose message includes the description
        // string when the id is not under source, so a missing layout view fails here instead of
        // later as a null.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView also throws, with the same description, when the found view is not of the
        // requested type.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131231042 = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables after
        // the previous one, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are looked up and cast in a single step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.cvHead = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'cvHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rb_wechat, "field 'rbWechat' and method 'onViewClicked'");
        target.rbWechat = Utils.castView(view, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
        view2131231301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_alipay, "field 'rbAlipay' and method 'onViewClicked'");
        target.rbAlipay = Utils.castView(view, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
        view2131231300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etRechargeAmount = Utils.findRequiredViewAsType(source, R.id.et_recharge_amount, "field 'etRechargeAmount'", EditText.class);
        target.tvCurrBalance = Utils.findRequiredViewAsType(source, R.id.tv_curr_balance, "field 'tvCurrBalance'", TextView.class);
        target.tvWithdrawTo = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_to, "field 'tvWithdrawTo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
        target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
        view2131230817 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cardWithdraw = Utils.findRequiredViewAsType(source, R.id.card_withdraw, "field 'cardWithdraw'", CardView.class);
        target.cardBindZfb = Utils.findRequiredViewAsType(source, R.id.card_bind_zfb, "field 'cardBindZfb'", CardView.class);
        target.cardBindWechat = Utils.findRequiredViewAsType(source, R.id.card_bind_wechat, "field 'cardBindWechat'", CardView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_change_bind, "field 'tvChangeBind' and method 'onViewClicked'");
        target.tvChangeBind = Utils.castView(view, R.id.tv_change_bind, "field 'tvChangeBind'", TextView.class);
        view2131231573 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBindInfo = Utils.findRequiredViewAsType(source, R.id.tv_bind_info, "field 'tvBindInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_bind_zfb, "field 'btnBindZfb' and method 'onViewClicked'");
        target.btnBindZfb = Utils.castView(view, R.id.btn_bind_zfb, "field 'btnBindZfb'", Button.class);
        view2131230797 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bind_wechat, "field 'btnBindWechat' and method 'onViewClicked'");
        target.btnBindWechat = Utils.castView(view, R.id.btn_bind_wechat, "field 'btnBindWechat'", Button.class);
        view2131230796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_cancel has no field in the activity; only its view is kept here for removing the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view2131231568 = view;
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
        // Copies and then clears target first, so a second call hits the null check and throws.
        WithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the activity's own null checks, such as the one in withdraw's
        // success callback, see that its views are gone.
        target.topView = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.cvHead = null;
        target.tvName = null;
        target.rbWechat = null;
        target.rbAlipay = null;
        target.etRechargeAmount = null;
        target.tvCurrBalance = null;
        target.tvWithdrawTo = null;
        target.btnWithdraw = null;
        target.cardWithdraw = null;
        target.cardBindZfb = null;
        target.cardBindWechat = null;
        target.etAccount = null;
        target.etName = null;
        target.tvChangeBind = null;
        target.tvBindInfo = null;
        target.btnBindZfb = null;
        target.btnBindWechat = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // forwarding callback; the stored view is then dropped.
        view2131231042.setOnClickListener(null);
        view2131231042 = null;
        view2131231301.setOnClickListener(null);
        view2131231301 = null;
        view2131231300.setOnClickListener(null);
        view2131231300 = null;
        view2131230817.setOnClickListener(null);
        view2131230817 = null;
        view2131231573.setOnClickListener(null);
        view2131231573 = null;
        view2131230797.setOnClickListener(null);
        view2131230797 = null;
        view2131230796.setOnClickListener(null);
        view2131230796 = null;
        view2131231568.setOnClickListener(null);
        view2131231568 = null;
    }
}
