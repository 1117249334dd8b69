/*
 * Shows a bottom sheet for choosing a payment method, with the activity dimmed to 0.5 alpha while
 * it is open. The constructor shows the sheet immediately, so a `PickListener` set afterwards is
 * still in place before any tap. Tapping either option reports `WECHAT_PAY` (1) or `ALI_PAY` (2)
 * and closes the sheet. The dismiss listener then restores the activity's alpha.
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
import android.widget.TextView;

import com.fenretra.heartwish.R;

public class PayWindow implements View.OnClickListener {
    private Activity mActivity;
    PopupWindow mPopupWindow;
    TextView tvWechatPay, tvAlipay;
    /**
     * Codes passed to `pickPay`: 1 for the WeChat option and 2 for the Alipay option.
     */
    public static int WECHAT_PAY = 1, ALI_PAY = 2;

    public PayWindow(Activity activity, View view) {
        this.mActivity = activity;
        mPopupWindow = new PopupWindow();
        final Window window = activity.getWindow();
        // Dims the activity for as long as the sheet is open; only the dismiss listener undoes it.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.window_pay, null);
        mPopupWindow.setContentView(contentView);

        tvWechatPay = (TextView) contentView.findViewById(R.id.tv_wechatpay);
        tvAlipay = (TextView) contentView.findViewById(R.id.tv_alipay);

        tvWechatPay.setOnClickListener(this);
        tvAlipay.setOnClickListener(this);

        // 设置参数
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可获取焦点
        mPopupWindow.setFocusable(true);
        // 设置外部不可触摸
        mPopupWindow.setOutsideTouchable(false);
        // 设置可点击
        mPopupWindow.setTouchable(true);
        // 设置背景
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(activity, R.color.transparent));
        mPopupWindow.setBackgroundDrawable(dw);
        // Full width, content height, flush with the bottom edge.
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Registered after `showAtLocation`, which still comes before any close, so every close
        // path restores alpha 1.0.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1.0f;
                window.setAttributes(lp);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both options follow the same order: notify the listener if one is set, then close the
        // sheet. The sheet closes even without a listener.
        switch (v.getId()) {
            case R.id.tv_wechatpay:
                if (mPickListener != null) {
                    mPickListener.pickPay(WECHAT_PAY);
                }
                dismiss();
                break;
            case R.id.tv_alipay:
                if (mPickListener != null) {
                    mPickListener.pickPay(ALI_PAY);
                }
                dismiss();
                break;
        }
    }

    public interface PickListener {
        void pickPay(int type);
    }

    /**
     * Public and also settable through `setPickListener`; it is read only when an option is
     * tapped.
     */
    public PickListener mPickListener;

    /**
     * Closes only when the sheet is showing, which triggers the alpha restore.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    public void setPickListener(PickListener pickListener) {
        this.mPickListener = pickListener;
    }
}
