/*
 * Renders wish rows, each with author, text, time, an optional cover or video thumbnail sized to
 * the image's orientation, and a nested comment list. A like tapped in the nested CommentAdapter
 * is forwarded through LikeListener with the outer row position, the wish's bonus id and the
 * comment id. The comment icon is registered as a child click target for this adapter's own
 * item-child-click listener.
 */
package com.fenretra.heartwish.ui.bonus.adapter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.App;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.entity.Comment;
import com.fenretra.heartwish.entity.Wish;
import com.fenretra.heartwish.utils.DensityUtil;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MoreWishAdapter extends BaseQuickAdapter<Wish, BaseViewHolder> {
    /**
     * Optional; while it is null, like taps in the nested lists are ignored.
     */
    public LikeListener mLikeListener;

    public MoreWishAdapter(@Nullable List<Wish> data) {
        super(R.layout.item_more_wish, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Wish item) {
        CircleImageView cvHead = helper.getView(R.id.cv_head);
        ImageLoadUtil.loadCover(cvHead, item.getAvatar());
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_content, item.getWish());
        helper.setText(R.id.tv_time, item.getCreate_time());
        String cover = item.getCover();
        String video = item.getVideo();
        FrameLayout flCover = helper.getView(R.id.fl_cover);
        final ImageView ivCover = helper.getView(R.id.iv_cover);
        // The cover area is hidden only when both cover and video are empty; either one alone
        // shows it.
        if (TextUtils.isEmpty(cover) && TextUtils.isEmpty(video)) {
            flCover.setVisibility(View.GONE);
        } else {
            flCover.setVisibility(View.VISIBLE);
            // The cover path is appended to a fixed base address. The target belongs to the view,
            // so a reused row drops its last load and shows nothing until this one, or a failed
            // one, has come.
            String coverUrl = "https://media.example/" + item.getCover();
            Glide.with(mContext)
                    .asBitmap()
                    .load(coverUrl)
                    .into(new BitmapImageViewTarget(ivCover) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int height = resource.getHeight();
                            int width = resource.getWidth();
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivCover.getLayoutParams();
                            // The size comes from the loaded bitmap. A portrait image, e.g.
                            // 600x900, gets 130dp wide by 190dp tall, a landscape one 190 by 130,
                            // and a square one 130 by 130. The params are cast to FrameLayout's
                            // because ivCover sits inside fl_cover.
                            if (height > width) {
                                //高大于宽，竖直
                                layoutParams.height = DensityUtil.dip2px(App.getInstance(), 190);
                                layoutParams.width = DensityUtil.dip2px(App.getInstance(), 130);
                            } else if (height < width) {
                                //宽大于高，水平
                                layoutParams.height = DensityUtil.dip2px(App.getInstance(), 130);
                                layoutParams.width = DensityUtil.dip2px(App.getInstance(), 190);
                            } else {
                                //等于
                                layoutParams.height = DensityUtil.dip2px(App.getInstance(), 130);
                                layoutParams.width = DensityUtil.dip2px(App.getInstance(), 130);
                            }
                            // Needed because this override does not call the base method, so
                            // nothing else puts the bitmap into the view.
                            ivCover.setImageBitmap(resource);
                        }
                    });
            // The play icon marks rows that have a video; with a cover alone it is GONE.
            if (TextUtils.isEmpty(video)) {
                helper.setGone(R.id.iv_play, false);
            } else {
                helper.setVisible(R.id.iv_play, true);
            }
        }
        List<Comment> commentList = item.getCommentList();
        // An empty comment list hides the whole comment block.
        if (commentList.size() > 0) {
            helper.setVisible(R.id.rl_comments, true);
            RecyclerView rvComments = helper.getView(R.id.rv);
            // A new layout manager and CommentAdapter are created on every bind, so a recycled row
            // never shows the previous wish's comments.
            rvComments.setLayoutManager(new LinearLayoutManager(mContext));
            // With nested scrolling off, the inner list moves with the outer list instead of
            // scrolling on its own.
            rvComments.setNestedScrollingEnabled(false);
            CommentAdapter commentAdapter = new CommentAdapter(commentList);
            rvComments.setAdapter(commentAdapter);
            commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    List<Comment> comments = commentAdapter.getData();
                    String commentId = comments.get(position).getId();
                    if (mLikeListener != null) {
                        mLikeListener.like(helper.getLayoutPosition(), item.getBonusId(), commentId);
                    }
                }
            });
        } else {
            helper.setGone(R.id.rl_comments, false);
        }
        helper.addOnClickListener(R.id.iv_comment);
    }

    /**
     * Replaces any earlier listener; passing null stops the forwarding.
     */
    public void setLikeListener(LikeListener likeListener) {
        this.mLikeListener = likeListener;
    }

    /**
     * moreWishPosition is the row in MoreWishAdapter, bonusId belongs to that row's wish, and
     * commentId to the tapped comment.
     */
    public interface LikeListener {
        void like(int moreWishPosition, String bonusId, String commentId);
    }

}
