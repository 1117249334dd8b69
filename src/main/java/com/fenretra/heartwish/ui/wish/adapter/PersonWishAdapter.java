/*
 * Binds a person's wish rows: avatar, name, creation time passed through DateUtils.toNian, title,
 * cover and comment count. The play icon is shown only for items whose type is not "1".
 */
package com.fenretra.heartwish.ui.wish.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.entity.HeartWishIndexEntity;
import com.fenretra.heartwish.utils.DateUtils;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PersonWishAdapter extends BaseQuickAdapter<HeartWishIndexEntity.DataBean.ListBean, BaseViewHolder> {

  public PersonWishAdapter(@Nullable List<HeartWishIndexEntity.DataBean.ListBean> data) {
    super(R.layout.item_person_wish, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, HeartWishIndexEntity.DataBean.ListBean item) {
    ImageView cover = helper.getView(R.id.iv_cover);
    // cv_head is cast to CircleImageView, so the layout must declare it with that class or binding
    // fails with ClassCastException.
    ImageLoadUtil.loadCover((CircleImageView) helper.getView(R.id.cv_head), item.getAvatar());
    helper.setText(R.id.tv_name, item.getNickname());
    helper.setText(R.id.tv_time, DateUtils.toNian(item.getCreate_time()));
    helper.setText(R.id.tv_title, item.getWish());
    ImageLoadUtil.loadCover(cover, item.getCover(), R.mipmap.picvideo);
    // For type "1", setGone with false removes the icon from layout; the else branch restores it
    // for recycled rows.
    if (item.getType().equals("1")) {
      helper.setGone(R.id.iv_play, false);
    } else {
      helper.setVisible(R.id.iv_play, true);
    }
    helper.setText(R.id.tv_comment, item.getComment());
  }
}
