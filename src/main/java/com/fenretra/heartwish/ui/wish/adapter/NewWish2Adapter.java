/*
 * Fills each wish card of item_new_wish, sizing the cover and the background card from the screen
 * height on every bind. Every row shows the same rank label s. Clicks on the rank area and the
 * cover go to the adapter's child-click listener rather than being handled here.
 */
package com.fenretra.heartwish.ui.wish.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.entity.WishListEntity;
import com.fenretra.heartwish.utils.DensityUtil;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.LevelUtils;

import java.util.List;

public class NewWish2Adapter extends BaseQuickAdapter<WishListEntity.DataBean, BaseViewHolder> {
  private int heightCover;
  private int marginTop;
  private int paddingTop;

  public String s;

  public NewWish2Adapter(@Nullable List<WishListEntity.DataBean> data, String s) {
    super(R.layout.item_new_wish, data);
    this.s = s;
  }

  @Override
  protected void convert(BaseViewHolder helper, WishListEntity.DataBean item) {
    // Integer division runs before the multiply. With a screen height of 1920 and dip2px(170)
    // giving 510, (1920 - 510) / 27 = 52, and 52 times 14 gives 728.
    heightCover = (DensityUtil.getScreenHeight(mContext) - DensityUtil.dip2px(mContext, 170)) / 27 * 14;
    // The card_bg top margin and the ll_bg top padding both derive from half the cover height. In
    // the 728 example they are 364 plus dip2px(20), and 364.
    marginTop = heightCover / 2 + DensityUtil.dip2px(mContext, 20);
    paddingTop = heightCover / 2;

    ViewGroup.LayoutParams layoutParams = helper.getView(R.id.card_cover).getLayoutParams();
    layoutParams.height = heightCover;
    helper.getView(R.id.card_cover).setLayoutParams(layoutParams);

    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(helper.getView(R.id.card_bg).getLayoutParams());
    layoutParams1.setMargins(0, marginTop, 0, 0);
    helper.getView(R.id.card_bg).setLayoutParams(layoutParams1);
    ((LinearLayout) helper.getView(R.id.ll_bg)).setPadding(0,paddingTop,0,DensityUtil.dip2px(mContext, 20));
    helper.getView(R.id.card_bg).setLayoutParams(layoutParams1);
    helper.setText(R.id.tv_rank, s);

    ImageView iv = helper.getView(R.id.iv);
    ImageView iv_cover = helper.getView(R.id.iv_cover);
    helper.setText(R.id.tv_time, item.getCreate_time());
    helper.setText(R.id.tv_name, item.getNickname());
    helper.setText(R.id.tv_content, item.getWish());
    ImageLoadUtil.loadUserHead(iv, item.getAvatar());
    ImageLoadUtil.loadUserHead(iv_cover, item.getCover());
    // Type "1" hides the play icon with GONE and any other type shows it. Both cases are set
    // because recycled rows keep the previous item's visibility.
    if (item.getType().equals("1")) {
      helper.setGone(R.id.iv_play, false);
    } else {
      helper.setVisible(R.id.iv_play, true);
    }
    helper.setText(R.id.tv_view, item.getWatch());
    helper.setText(R.id.tv_praise, item.getZan());
    helper.setText(R.id.tv_comment, item.getComment());
    helper.addOnClickListener(R.id.rl_rank);
    helper.addOnClickListener(R.id.card_cover);
    LevelUtils.setLevel(helper, item.getLevel());
  }
}
