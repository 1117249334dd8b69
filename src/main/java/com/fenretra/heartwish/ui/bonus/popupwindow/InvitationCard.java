/*
 * Prepares a centered invitation card popup that is shown and hidden on demand. The constructor
 * only inflates and configures the popup. `show()` dims the activity to 0.5 alpha and centers the
 * card on the stored anchor view, while closing the card, from any cause, brings the alpha back to
 * 1.0.
 */
package com.fenretra.heartwish.ui.bonus.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenretra.heartwish.R;

public class InvitationCard {
    private Activity mActivity;
    PopupWindow mPopupWindow;
    View mView;
    /**
     * The activity window whose alpha `show` lowers and the dismiss listener restores.
     */
    final Window window;

    public InvitationCard(Activity activity, View view) {
        this.mActivity = activity;
        this.mView = view;
        // Unlike the popups that show themselves in their constructors, nothing is displayed here
        // until `show()` is called.
        mPopupWindow = new PopupWindow();
        window = activity.getWindow();

        View contentView = LayoutInflater.from(activity).inflate(R.layout.window_invitation_card, null);
        mPopupWindow.setContentView(contentView);

        // 设置参数
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可获取焦点
        mPopupWindow.setFocusable(true);
        // 设置外部不可触摸
        mPopupWindow.setOutsideTouchable(false);
        // 设置可点击
        mPopupWindow.setTouchable(true);
        // Handles every close path, so the dim is undone however the card goes away.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1.0f;
                window.setAttributes(lp);
            }
        });
    }

    public void show() {
        // Calling `show` again while the card is visible does nothing, so the dim and the
        // background are not reapplied.
        if (mPopupWindow == null || mPopupWindow.isShowing()) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
        ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(mActivity, R.color.transparent));
        mPopupWindow.setBackgroundDrawable(drawable);
        mPopupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        // A no-op when the card is not showing.
        if (mPopupWindow == null || !mPopupWindow.isShowing()) return;
        mPopupWindow.dismiss();
    }
}
