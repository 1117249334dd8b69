/*
 * Builds a drop-down popup and shows it at once below the anchor view, listing goods sort entries
 * in a vertical RecyclerView. Picking an entry closes the popup and reports the picked position to
 * the registered OnTitleListener. Tapping the extra view v only closes the popup. The constructor
 * does all of this work, so the listener has to be set right after construction, before the user
 * can pick anything.
 */
package com.fenretra.heartwish.ui.mall.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.adapter.StorePopTypeAdapter;
import com.fenretra.heartwish.ui.mall.entity.GoodsSortEntity;
import com.fenretra.heartwish.utils.DensityUtil;

public class StoreTypeWindow {
    private View view;
    private Context mContext;
    private PopupWindow pw;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.v)
    View v;
    private StorePopTypeAdapter adapter;
    private int position;
    private int selectedPosition;
    private int screenHeight,statusHeight;
    OnTitleListener listener;

    public StoreTypeWindow(View view, Context context, int pos, GoodsSortEntity entity){

        this.mContext=context;
        this.view = view;
        this.position = pos;
        pw = new PopupWindow(mContext);
        View popView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_type,null);
        // This fills rv and v from the inflated layout, and both are used further down, so the
        // binding has to come before the adapter and click setup.
        ButterKnife.bind(this,popView);
        pw.setContentView(popView);
        //获取屏幕的高利用自定义更改高度
        screenHeight = DensityUtil.getScreenHeight(mContext);
        //获取手机状态栏高度
        statusHeight = DensityUtil.getStatusHeight(mContext);
        pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置popwindow窗口的高度
        pw.setHeight(screenHeight - statusHeight- DensityUtil.dip2px(mContext,94));


        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.setTouchable(true);
        pw.update();
        // A fully transparent ARGB colour, so only the inflated layout is visible.
        pw.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        pw.setAnimationStyle(R.style.AnimationPreview);
        pw.showAsDropDown(view);
        // pos is passed on to the adapter, which reports taps back through SubClickListener.
        adapter = new StorePopTypeAdapter(mContext,pos);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        adapter.setList(entity.getData());
        adapter.setsubClickListener(new StorePopTypeAdapter.SubClickListener() {
            @Override
            public void setSelect(int pos) {
                selectedPosition = pos;
                // The popup is dismissed before the callback runs, so the listener always sees it
                // already closed.
                pw.dismiss();
                listener.onClick(selectedPosition);
            }
        });
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                pw.dismiss();
            }
        });
    }


    /**
     * 点击事件回调接口
     */
    public interface OnTitleListener{
        void onClick(int position);
    };

    /**
     * 设置点击事件回调
     */
    public void setOnTitleOnClickLisener(OnTitleListener listener){
        this.listener=listener;
    }
}
