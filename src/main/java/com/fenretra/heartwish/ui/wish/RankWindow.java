/*
 * Shows a small dropdown menu under a given view for picking a level filter, with five level
 * entries and one entry for all. The constructor inflates and binds the menu layout and displays
 * the popup at once, so creating the object is what opens it. A tap reports a position and a label
 * to the registered listener and closes the popup.
 */
package com.fenretra.heartwish.ui.wish;

import android.content.Context;
import android.graphics.Color;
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

public class RankWindow {

    private PopupWindow pw;
    private Context mContext;
    private View view;

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tvAll)
    TextView tvAll;

    /**
     * The popup is 100dp wide and as tall as its content. It is focusable and closes on touches
     * outside it, and it is shown as a dropdown anchored to view before the constructor returns.
     */
    public RankWindow(View view, Context mContext) {
        this.mContext = mContext;
        this.view = view;
        pw = new PopupWindow(mContext);
        View v = LayoutInflater.from(mContext).inflate(R.layout.popwindow_rank, null);
        ButterKnife.bind(this, v);
        pw.setContentView(v);
        pw.setWidth(DensityUtil.dip2px(mContext, 100f));
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setFocusable(true);
        // 设置点击窗口外边窗口消失
        pw.setOutsideTouchable(true);

        // 设置窗口可触摸，否则无法点击
        pw.setTouchable(true);
        pw.update();
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        pw.setAnimationStyle(R.style.AnimationPreview);
        pw.showAsDropDown(view);
    }

    /**
     * tv1 to tv5 report positions 1 to 5 with labels "V1" to "V5", and tvAll reports 0 with the
     * all label. The listener is called without a null check, so it must be set before any tap.
     */
    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tvAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                listener.onClick(1, "V1");
                pw.dismiss();
                break;
            case R.id.tv2:
                listener.onClick(2, "V2");
                pw.dismiss();
                break;
            case R.id.tv3:
                listener.onClick(3, "V3");
                pw.dismiss();
                break;
            case R.id.tv4:
                listener.onClick(4, "V4");
                pw.dismiss();
                break;
            case R.id.tv5:
                listener.onClick(5, "V5");
                pw.dismiss();
                break;
            case R.id.tvAll:
                listener.onClick(0, "全部");
                pw.dismiss();
                break;
        }
    }


    OnTitleListener listener;

    /**
     * Registers the receiver of selections; call this right after construction, because the menu
     * is already showing.
     */
    public void setOnTitleOnClickLisener(OnTitleListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the chosen position, 0 meaning all, and the label shown for it.
     */
    public interface OnTitleListener {
        void onClick(int position, String title);
    }

}
