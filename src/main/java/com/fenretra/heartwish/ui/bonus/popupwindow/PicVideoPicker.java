/*
 * Shows a bottom sheet offering a picture or a video choice, with the activity dimmed to 0.5 alpha
 * while it is open. The constructor displays the sheet at once. Taps on the two rows are forwarded
 * to the `PickListener` as `selectPic` or `selectVideo`. Unlike the payment sheet, a tap does not
 * close this sheet, so the caller closes it with `dismiss()`, and the dismiss listener then
 * restores the activity alpha.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenretra.heartwish.R;

public class PicVideoPicker implements View.OnClickListener {
    private Activity mActivity;
    public PickListener mPickListener;
    PopupWindow mPopupWindow;
    TextView tvPic, tvVideo;
    RelativeLayout rlPic, rlVideo;

    public PicVideoPicker(Activity activity, View view) {
        this.mActivity = activity;
        mPopupWindow = new PopupWindow();
        final Window window = activity.getWindow();
        // Dims the activity until the sheet is dismissed.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.window_picvideo, null);
        mPopupWindow.setContentView(contentView);

        tvPic = (TextView) contentView.findViewById(R.id.tv_pic);
        tvVideo = (TextView) contentView.findViewById(R.id.tv_video);
        rlPic = (RelativeLayout) contentView.findViewById(R.id.rl_pic);
        rlVideo = (RelativeLayout) contentView.findViewById(R.id.rl_video);
        // Clicks are taken on the whole rows rather than only on their text views.
        rlPic.setOnClickListener(this);
        rlVideo.setOnClickListener(this);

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
        // Full width, content height, flush with the bottom edge, shown before the constructor
        // returns.
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Runs on every close path and puts the activity alpha back to 1.0.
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
        // Each row calls only its matching callback and is skipped when no listener is set. The
        // sheet stays open either way.
        switch (v.getId()) {
            case R.id.rl_pic:
                if (mPickListener != null) {
                    mPickListener.selectPic();
                }
                break;
            case R.id.rl_video:
                if (mPickListener != null) {
                    mPickListener.selectVideo();
                }
                break;
        }
    }

    /**
     * Callbacks for the two rows; the implementer decides when to close the sheet.
     */
    public interface PickListener {
        void selectPic();
        void selectVideo();
    }

    /**
     * The only path in this class that closes the sheet; it is a no-op when the sheet is not
     * showing.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    /**
     * Can be set after construction, because the listener is read only when a row is tapped.
     */
    public void setPickListener(PickListener pickListener) {
        this.mPickListener = pickListener;
    }
}
