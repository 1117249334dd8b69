/*
 * Offers a centered "open bonus" popup with a cover image and an open button. The popup is built
 * in the constructor but appears only when `show()` is called, and that call dims the activity to
 * 0.5 alpha. Tapping the open image notifies the `OpenBagListener` and closes the popup. The
 * dismiss listener then restores the activity alpha. The cover can be set at any time through
 * `setBonusCover`, and the id can be replaced through `setId`.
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
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.utils.ImageLoadUtil;

public class OpenBonusWindow implements View.OnClickListener {
    private Activity mActivity;
    PopupWindow mPopupWindow;
    ImageView ivCover, ivOpen;
    String id, imgUrl;
    View mView;
    final Window window;
    private static final String TAG = "OpenBonusWindow";

    /**
     * `view` is only stored here; `show` later centers the popup on it.
     */
    public OpenBonusWindow(Activity activity, View view, String id) {
        this.mActivity = activity;
        this.id = id;
        this.mView = view;
        mPopupWindow = new PopupWindow();
        window = activity.getWindow();

        View contentView = LayoutInflater.from(activity).inflate(R.layout.window_open_bonus, null);
        mPopupWindow.setContentView(contentView);

        ivCover = (ImageView) contentView.findViewById(R.id.iv_bonus_cover);
        ivOpen = (ImageView) contentView.findViewById(R.id.iv_open);
        // Only the open image gets a click listener, so it is the only view that reaches
        // `onClick`.
        ivOpen.setOnClickListener(this);

        // 设置参数
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可获取焦点
        mPopupWindow.setFocusable(true);
        // 设置外部不可触摸
        mPopupWindow.setOutsideTouchable(false);
        // 设置可点击
        mPopupWindow.setTouchable(true);
        // Restores full activity alpha on every close, including the close that follows a tap on
        // open.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1.0f;
                window.setAttributes(lp);
            }
        });
    }

    /**
     * Ignored while the popup is already showing. Otherwise it dims the activity, sets a
     * transparent background and centers the popup.
     */
    public void show() {
        if (mPopupWindow == null || mPopupWindow.isShowing()) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
        ColorDrawable drawable = new ColorDrawable(ContextCompat.getColor(mActivity, R.color.transparent));
        mPopupWindow.setBackgroundDrawable(drawable);
        mPopupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        if (mPopupWindow == null || !mPopupWindow.isShowing()) return;
        mPopupWindow.dismiss();
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Hands the image loading to `ImageLoadUtil.loadCover`. It can be called before or after
     * `show`, since `ivCover` is found in the constructor.
     */
    public void setBonusCover(String cover) {
        ImageLoadUtil.loadCover(ivCover, cover);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bonus_cover:
                break;
            case R.id.iv_open:
                //查看红包
                if (mOpenBagListener!=null){
                    mOpenBagListener.open();
                }
                dismiss();
                break;
        }
    }

    /**
     * Called when the user taps open, before the popup is dismissed.
     */
    public interface OpenBagListener {
        void open();
    }

    private OpenBagListener mOpenBagListener;

    public void setOpenBagListener(OpenBagListener openBagListener) {
        this.mOpenBagListener = openBagListener;
    }
}
