/*
 * Connects MineFragment's fields and its onViewClicked handler to the views under one root. The
 * constructor looks up each field's view by id and stores it on the target, then finds every id in
 * CLICKS and attaches one shared listener. unbind reverses both, nulling the fields and detaching
 * the listeners, and may run only once.
 */
package com.fenretra.heartwish.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MineFragment's views and its one click handler (20 views, one of them by the number
 * 2131231754, which is @id/mine_extra) to the given root view; unbind() undoes it.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The ids whose taps all go to onViewClicked. Some, such as tv_more and rl_info, are also
     * stored as fields, while others, such as ll_exp and rl_youhui, are looked up only here.
     * clickViews uses the same indexes as this array.
     */
    private static final int[] CLICKS = {R.id.tv_more, R.id.rl_info, R.id.tv_my_store, R.id.tv_my_wallet,
            R.id.tv_my_wish, 2131231754, R.id.tv_all_order, R.id.tv_pending_pay, R.id.tv_pending_ship,
            R.id.tv_pending_receipt, R.id.tv_pending_comment, R.id.rl_profile, R.id.rl_my_msg,
            R.id.rl_invite_record, R.id.rl_rank, R.id.rl_org_verify, R.id.rl_setting, R.id.ll_exp,
            R.id.rl_vol_verify, R.id.rl_youhui};

    /**
     * Set to null by unbind; the null check there uses it to spot a second call.
     */
    private MineFragment target;
    /**
     * Parallel to CLICKS: entry i holds the view found for CLICKS[i], kept so that unbind can
     * remove its listener.
     */
    private final View[] clickViews = new View[CLICKS.length];

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;
        // Each lookup requires the view to exist under source with the given type. The quoted text
        // names the field in the error raised when it does not, so a layout missing any of these
        // ids fails at bind time.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.cvHead = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'cvHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSys = Utils.findRequiredViewAsType(source, R.id.tv_sys, "field 'tvSys'", TextView.class);
        target.tvSysInfo = Utils.findRequiredViewAsType(source, R.id.tv_sys_info, "field 'tvSysInfo'", TextView.class);
        target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
        target.tvSysMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_sys_msg_content, "field 'tvSysMsgContent'", TextView.class);
        target.tvAllOrder = Utils.findRequiredViewAsType(source, R.id.tv_all_order, "field 'tvAllOrder'", TextView.class);
        target.tvPendingPay = Utils.findRequiredViewAsType(source, R.id.tv_pending_pay, "field 'tvPendingPay'", TextView.class);
        target.tvPendingShip = Utils.findRequiredViewAsType(source, R.id.tv_pending_ship, "field 'tvPendingShip'", TextView.class);
        target.tvPendingReceipt = Utils.findRequiredViewAsType(source, R.id.tv_pending_receipt, "field 'tvPendingReceipt'", TextView.class);
        target.tvPendingComment = Utils.findRequiredViewAsType(source, R.id.tv_pending_comment, "field 'tvPendingComment'", TextView.class);
        target.tvNumPendingPay = Utils.findRequiredViewAsType(source, R.id.tv_num_pending_pay, "field 'tvNumPendingPay'", TextView.class);
        target.tvNumPendingShip = Utils.findRequiredViewAsType(source, R.id.tv_num_pending_ship, "field 'tvNumPendingShip'", TextView.class);
        target.tvNumPendingReceipt = Utils.findRequiredViewAsType(source, R.id.tv_num_pending_receipt, "field 'tvNumPendingReceipt'", TextView.class);
        target.tvNumPendingComment = Utils.findRequiredViewAsType(source, R.id.tv_num_pending_comment, "field 'tvNumPendingComment'", TextView.class);
        target.tvMyWallet = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet, "field 'tvMyWallet'", TextView.class);
        target.tvMyWish = Utils.findRequiredViewAsType(source, R.id.tv_my_wish, "field 'tvMyWish'", TextView.class);
        target.tvMyStore = Utils.findRequiredViewAsType(source, R.id.tv_my_store, "field 'tvMyStore'", TextView.class);
        target.pbExp = Utils.findRequiredViewAsType(source, R.id.pb_exp, "field 'pbExp'", ProgressBar.class);
        target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
        target.rlRank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'rlRank'", RelativeLayout.class);
        target.rlInviteRecord = Utils.findRequiredViewAsType(source, R.id.rl_invite_record, "field 'rlInviteRecord'", RelativeLayout.class);
        target.rlVolVerify = Utils.findRequiredViewAsType(source, R.id.rl_vol_verify, "field 'rlVolVerify'", RelativeLayout.class);
        target.tvVolStatus = Utils.findRequiredViewAsType(source, R.id.tv_vol_status, "field 'tvVolStatus'", TextView.class);
        target.rlOrgVerify = Utils.findRequiredViewAsType(source, R.id.rl_org_verify, "field 'rlOrgVerify'", RelativeLayout.class);
        target.rlMyMsg = Utils.findRequiredViewAsType(source, R.id.rl_my_msg, "field 'rlMyMsg'", RelativeLayout.class);
        target.rlProfile = Utils.findRequiredViewAsType(source, R.id.rl_profile, "field 'rlProfile'", RelativeLayout.class);
        target.rlSetting = Utils.findRequiredViewAsType(source, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
        target.ivOrg = Utils.findRequiredViewAsType(source, R.id.iv_org, "field 'ivOrg'", ImageView.class);
        // One debouncing listener serves every click view, so a tap that comes too quickly after
        // another is ignored. onViewClicked tells the views apart by the view it is handed.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        for (int i = 0; i < CLICKS.length; i++) {
            // Also a required lookup, so a missing click id stops the bind here.
            clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
            clickViews[i].setOnClickListener(listener);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before the field is cleared, so the lines below can still reach the
        // fragment.
        MineFragment target = this.target;
        // A second unbind throws here, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be collected even while the fragment object
        // lives on.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvMore = null;
        target.cvHead = null;
        target.tvName = null;
        target.tvSys = null;
        target.tvSysInfo = null;
        target.rlInfo = null;
        target.tvSysMsgContent = null;
        target.tvAllOrder = null;
        target.tvPendingPay = null;
        target.tvPendingShip = null;
        target.tvPendingReceipt = null;
        target.tvPendingComment = null;
        target.tvNumPendingPay = null;
        target.tvNumPendingShip = null;
        target.tvNumPendingReceipt = null;
        target.tvNumPendingComment = null;
        target.tvMyWallet = null;
        target.tvMyWish = null;
        target.tvMyStore = null;
        target.pbExp = null;
        target.tvExp = null;
        target.rlRank = null;
        target.rlInviteRecord = null;
        target.rlVolVerify = null;
        target.tvVolStatus = null;
        target.rlOrgVerify = null;
        target.rlMyMsg = null;
        target.rlProfile = null;
        target.rlSetting = null;
        target.ivOrg = null;
        // Removing the listeners breaks the link from each view back to the listener, which holds
        // the fragment; the array slots are cleared too.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
