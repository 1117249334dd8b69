/*
 * Binds comment rows with avatar, name, text, like count and time. Taps on the like icon and the
 * avatar are routed to the adapter's child-click listener.
 */
package com.fenretra.heartwish.ui.wish.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.entity.Comment;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PersonWishCommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

  public PersonWishCommentAdapter(@Nullable List<Comment> data) {
    super(R.layout.item_person_wish_comment, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, Comment item) {
    ImageLoadUtil.loadUserHead((CircleImageView) helper.getView(R.id.cv_head), item.getAvatar());
    helper.setText(R.id.tv_name, item.getNickname());
    helper.setText(R.id.tv_content, item.getContent());
    helper.setText(R.id.tv_like_num, item.getNum());
    helper.setText(R.id.tv_time, item.getCreate_time());
    ImageView like = helper.getView(R.id.iv_like);
    helper.addOnClickListener(R.id.iv_like);
    helper.addOnClickListener(R.id.cv_head);
    // TextUtils.equals accepts a null is_heart and treats it as not liked; only "1" shows ic_like.
    // Both images are set explicitly so a recycled row does not keep the previous state.
    if (TextUtils.equals("1", item.getIs_heart()))
      like.setImageResource(R.mipmap.ic_like);
    else like.setImageResource(R.mipmap.ic_unlike);
  }
}
