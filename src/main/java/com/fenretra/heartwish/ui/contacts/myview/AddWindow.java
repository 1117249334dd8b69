/*
 * Shows a small drop-down popup with two clickable rows, reports which row was tapped to a
 * TitleLisener, and then closes. The constructor inflates the layout, configures the PopupWindow,
 * and binds the rows through ButterKnife. show and dismiss act only when the popup's current state
 * makes the call meaningful. The isShow flag is set in show and cleared by the dismiss listener,
 * so it also follows dismissals from outside touches or the back key.
 */
package com.fenretra.heartwish.ui.contacts.myview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.view.TitleLisener;

public class AddWindow {
    private Context activity;
    /**
     * Tracks visibility for callers of isShow(); it is written only by show() and by the dismiss
     * listener.
     */
    private boolean isShow = false;
    PopupWindow popupWindow;

    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    public AddWindow(Context act) {
        this.activity = act;
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_add_window, null);
        popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable is combined with focusable and outside-touchable, so a
        // touch outside the popup closes it.
        ColorDrawable dw = new ColorDrawable(activity.getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Dismissals from outside touches do not go through dismiss(), so the flag is reset here
        // for every path that closes the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShow = false;
            }
        });
        // Binding has to wait until the view is inflated. It fills llAdd and routes clicks on both
        // rows to onViewClicked.
        ButterKnife.bind(this, view);
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * The showAsDropDown overload that takes a gravity argument needs API 19, which is why this
     * annotation is present.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void show(View view) {
        // When the popup is already showing, nothing happens, and it is not re-anchored.
        if (popupWindow != null && !popupWindow.isShowing()) {
            isShow = true;
            // The popup is anchored under the given view with zero x and y offsets, and the
            // drop-down is aligned to the anchor by Gravity.RIGHT.
            popupWindow.showAsDropDown(view, 0,  0,  Gravity.RIGHT);
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    TitleLisener titleLisener;
    public void setTitleLisener(TitleLisener titleLisener){
        this.titleLisener=titleLisener;
    }

    /**
     * The add row sends "1" and the send-message row sends "2". The listener is optional, and the
     * popup closes either way.
     */
    @OnClick({R.id.ll_add, R.id.ll_send_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                if(titleLisener!=null)
                    titleLisener.onClick("1");
                dismiss();
                break;
            case R.id.ll_send_msg:
                if(titleLisener!=null)
                    titleLisener.onClick("2");
                dismiss();
                break;
        }
    }
}
