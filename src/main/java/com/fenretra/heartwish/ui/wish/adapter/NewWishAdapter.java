/*
 * Binds wish rows of item_fragment_wish, which holds two alternative view sets. Type "1" shows iv
 * with ll_bottom and v1, any other type shows card with ll_bottom2 and v2, and the unused set is
 * made GONE. Name, comment count and time are written to both sets, so whichever set is shown is
 * filled.
 */
package com.fenretra.heartwish.ui.wish.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.entity.WishListEntity;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import java.util.List;

public class NewWishAdapter extends BaseQuickAdapter<WishListEntity.DataBean, BaseViewHolder> {

  public NewWishAdapter(@Nullable List<WishListEntity.DataBean> data) {
    super(R.layout.item_fragment_wish, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, WishListEntity.DataBean item) {
    ImageView iv = helper.getView(R.id.iv);
    ImageView iv_cover = helper.getView(R.id.iv_cover);
    helper.setText(R.id.tv_title, item.getWish());
    // Every toggled view is set in both branches because rows are recycled. getType() is
    // dereferenced here, so it must not be null.
    if (item.getType().equals("1")) {
      helper.setVisible(R.id.iv, true);
      helper.setGone(R.id.card, false);
      ImageLoadUtil.loadUserHead(iv, item.getCover());
      helper.setVisible(R.id.ll_bottom, true);
      helper.setGone(R.id.ll_bottom2, false);
      helper.setVisible(R.id.v1, true);
      helper.setGone(R.id.v2, false);
    } else {
      helper.setGone(R.id.iv, false);
      helper.setVisible(R.id.card, true);
      ImageLoadUtil.loadUserHead(iv_cover, item.getCover());
      helper.setVisible(R.id.ll_bottom2, true);
      helper.setGone(R.id.ll_bottom, false);
      helper.setVisible(R.id.v2, true);
      helper.setGone(R.id.v1, false);
    }
    // item1
    helper.setText(R.id.tv_name, item.getNickname());
    // The comment count is joined directly to the comment string resource, for example "5"
    // followed by that text.
    helper.setText(R.id.tv_num, item.getComment() + mContext.getString(R.string.comment));
    helper.setText(R.id.tv_time, item.getCreate_time());
    // item2
    helper.setText(R.id.tv_name2, item.getNickname());
    helper.setText(R.id.tv_num2, item.getComment() + mContext.getString(R.string.comment));
    helper.setText(R.id.tv_time2, item.getCreate_time());
  }
}
