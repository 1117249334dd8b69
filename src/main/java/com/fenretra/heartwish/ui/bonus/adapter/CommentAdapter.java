/*
 * Shows each Comment as a row with avatar, name, the content styled together with its creation
 * time, a like count and a like icon. The like icon is registered as a child click target, so
 * whoever owns the adapter handles the tap; MoreWishAdapter is one such owner.
 */
package com.fenretra.heartwish.ui.bonus.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.entity.Comment;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.SpanUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    public CommentAdapter(@Nullable List<Comment> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        CircleImageView cvHead = helper.getView(R.id.cv_head);
        ImageLoadUtil.loadUserHead(cvHead, item.getAvatar());
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_content,SpanUtil.getWishCommentSpan(item.getContent(), item.getCreate_time(), mContext));
        helper.setText(R.id.tv_like_num, item.getNum());
        ImageView ivLike = helper.getView(R.id.iv_like);
        // Taps reach this adapter's OnItemChildClickListener with the row position; the adapter
        // changes no state itself.
        helper.addOnClickListener(R.id.iv_like);
        // is_heart "1" shows the filled like icon; any other value, null included, shows the empty
        // one.
        if (TextUtils.equals("1", item.getIs_heart())) {
            ivLike.setImageResource(R.mipmap.ic_like);
        } else {
            ivLike.setImageResource(R.mipmap.ic_unlike);
        }
    }
}
