/*
 * A small popup with comment, like and report actions for a post. The constructor builds and
 * configures the PopupWindow, binds ivZan and sets its selected state from isZan. show places the
 * popup next to an anchor view. Each action tap goes to the optional EventListener, which is set
 * through setEventListener, and then the popup closes.
 */
package com.fenretra.heartwish.ui.friendcircle.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.utils.DensityUtil;

/**
 * 弹窗 点赞 评论 举报
 */
public class CommentPraiseWindow {

    private static final String TAG = "CommentPraiseWindow";
    private Activity activity;
    Unbinder unbinder;
    PopupWindow popupWindow;
    private EventListener eventListener;
    /**
     * A value of "1" means the current user has already liked the post.
     */
    String isZan;

    /**
     * Each callback runs on the UI thread from onViewClicked just before the popup dismisses.
     */
    public interface EventListener {
        void praise();

        void comment();

        void report();
    }

    @BindView(R.id.iv_zan)
    ImageView ivZan;

    public CommentPraiseWindow(Activity activity, String isZan) {
        this.activity = activity;
        this.isZan = isZan;
        // Passing a parent with the default attach flag returns that FrameLayout, which wraps the
        // inflated layout and becomes the popup content.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.commentpraise_window, new FrameLayout(activity));
        popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(inflate);
        // A background is set along with outside-touchable so that taps outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Must run before ivZan is touched below, because binding is what assigns it.
        unbinder = ButterKnife.bind(this, inflate);
        // Any value other than "1" leaves the like icon unselected.
        if (isZan.equals("1")) {
            ivZan.setSelected(true);
        } else {
            ivZan.setSelected(false);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void show(View view) {
        // Skips a popup that is already showing or an activity that is finishing, so the popup is
        // never attached to a closing window.
        if (popupWindow != null && !popupWindow.isShowing() && !activity.isFinishing()) {
            // Offset 40dp right and 40dp up from the anchor's bottom-left. At a density of 2 that
            // is 80px each way.
            popupWindow.showAsDropDown(view, DensityUtil.dip2px(activity, 40), -DensityUtil.dip2px(activity, 40));
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Each branch calls the listener only if one is set, and the popup closes even when none is.
     */
    @OnClick({R.id.ll_comment, R.id.ll_praise, R.id.ll_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_comment:
                if (eventListener != null) {
                    eventListener.comment();
                }
                dismiss();
                break;
            case R.id.ll_praise:
                if (eventListener != null) {
                    eventListener.praise();
                }
                dismiss();
                break;
            case R.id.ll_report:
                if (eventListener != null) {
                    eventListener.report();
                }
                dismiss();
                break;
        }
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }
}
