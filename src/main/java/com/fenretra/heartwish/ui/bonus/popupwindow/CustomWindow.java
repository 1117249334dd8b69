/*
 * Shows a small drop-down under an anchor view with one label that switches between two title
 * types, "1" and anything else. The constructor binds the label with ButterKnife, picks its text
 * from the current type and shows the drop-down at once. Tapping the label reports the opposite
 * type to the `OnTitleListener` and closes the drop-down.
 */
package com.fenretra.heartwish.ui.bonus.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.utils.DensityUtil;

public class CustomWindow {
    private Context mContext;
    private PopupWindow pw;
    private View view;
    private String type;
    @BindView(R.id.tv)
    TextView tv;
    OnTitleListener listener;

    public CustomWindow(View view, Context context, String type) {
        mContext = context;
        this.view = view;
        this.type = type;
        pw = new PopupWindow(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_bonus, null);
        // Binding has to happen before the `tv.setText` calls below, because it is what fills
        // `tv`.
        ButterKnife.bind(this, contentView);
        pw.setContentView(contentView);
        // `type` must be non-null. Type "1" shows the `system` string; every other value shows
        // `custom`.
        if (type.equals("1")) {
            tv.setText(mContext.getString(R.string.system));
        } else {
            tv.setText(mContext.getString(R.string.custom));
        }
        pw.setWidth(DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 60));
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setFocusable(true);
        // Outside touches are allowed here, together with a background drawable, so tapping
        // outside closes the drop-down.
        pw.setOutsideTouchable(true);
        pw.setTouchable(true);
        pw.update();
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        pw.setAnimationStyle(R.style.AnimationPreview);
        // Anchored directly below `view`, with width equal to the screen minus 60dp.
        pw.showAsDropDown(view);
    }

    @OnClick(R.id.tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv:
                // Reports the type the label offers next: current "1" sends "2", and any other
                // current type sends "1". A listener must be set before the label is tapped.
                if (type.equals("1")) {
                    listener.onClick("2");
                } else {
                    listener.onClick("1");
                }
                pw.dismiss();
                break;
        }
    }

    public interface OnTitleListener {
        void onClick(String type);
    }

    public void setOnTitleOnClickLisener(OnTitleListener listener) {
        this.listener = listener;
    }
}
