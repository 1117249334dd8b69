/*
 * Binds a post row from RecomSocialEntity.DataBean: it picks one preview image and formats the
 * like text and the counts text from string resources. Only the like text is registered as a child
 * click; a tap on the row itself goes to the screen's item listener.
 */
package com.fenretra.heartwish.ui.friendcircle.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.entity.RecomSocialEntity;
import com.fenretra.heartwish.utils.DateUtils;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import java.util.List;

/**
 * One post per row: author, time, text, the video cover or first picture, and the like, comment
 * and view counts. The like count (tv_zan) is the row's child click.
 */
public class FriendCircleAdapter extends BaseQuickAdapter<RecomSocialEntity.DataBean, BaseViewHolder> {

    public FriendCircleAdapter(@Nullable List<RecomSocialEntity.DataBean> data) {
        super(R.layout.item_circle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecomSocialEntity.DataBean item) {
        // A non-empty video wins over pictures: a post with both shows the video's cover, not its
        // first picture.
        boolean video = !TextUtils.isEmpty(item.getVideo());
        boolean pics = item.getImgs() != null && !item.getImgs().isEmpty();
        ImageLoadUtil.loadUserHead((ImageView) helper.getView(R.id.cv_head), item.getAvatar());
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_time, DateUtils.toNian(item.getCreate_time()))
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_zan, mContext.getString("1".equals(item.getIs_zan())
                        ? R.string.circle_zan_on : R.string.circle_zan_off, item.getZan()))
                .setText(R.id.tv_comment, mContext.getString(R.string.circle_counts, item.getComment(), item.getWatch()))
                .setGone(R.id.iv_cover, video || pics)
                .addOnClickListener(R.id.tv_zan);
        // Loading is skipped when the cover is hidden, since a post without pictures would fail on
        // get(0) of an empty list.
        if (video || pics) {
            ImageLoadUtil.loadCover((ImageView) helper.getView(R.id.iv_cover), video ? item.getCover() : item.getImgs().get(0));
        }
    }
}
