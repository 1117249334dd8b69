/*
 * Binds each recommended user into one item_you_like row: avatar, signature, sex icon, nickname,
 * age and a rank badge. The list base class calls convert once per visible row with that row's
 * bean, and every field is set on each call so recycled rows never keep an earlier user's values.
 */
package com.fenretra.heartwish.ui.friendcircle.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.entity.RecommendUserEntity;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class YouLikeAdapter extends BaseQuickAdapter<RecommendUserEntity.DataBean, BaseViewHolder> {


    /**
     * The data list may be null, and every row inflates item_you_like.
     */
    public YouLikeAdapter(@Nullable List<RecommendUserEntity.DataBean> data) {
        super(R.layout.item_you_like, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendUserEntity.DataBean bean) {
        ImageLoadUtil.loadUserHead((CircleImageView) helper.getView(R.id.iv_user), bean.getAvatar());
        // An empty or null signature shows the localized prompt text instead of a blank line.
        if (TextUtils.isEmpty(bean.getSign())) {
            helper.setText(R.id.tv_sign, mContext.getString(R.string.sign_tip));
        } else {
            helper.setText(R.id.tv_sign, bean.getSign());
        }
        // Only "1" picks the boy icon; any other value, including an empty string, picks the girl
        // icon.
        if (bean.getSex().equals("1")) {
            helper.setImageResource(R.id.iv_sex, R.mipmap.circle_boy);
        } else {
            helper.setImageResource(R.id.iv_sex, R.mipmap.circle_girl);
        }
        helper.setText(R.id.tv_name, bean.getNickname());
        // The unit string is appended right after the age, so an age of "23" shows as "23"
        // followed by the unit text.
        helper.setText(R.id.tv_age, bean.getAge() + mContext.getString(R.string.sui));
        // Levels "1" to "4" each have their own badge, while "5" to "8" all share v5_0. Any other
        // value falls back to v1_0, so "7" shows v5_0 and "0" shows v1_0.
        switch (bean.getLevel()) {
            case "1":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v1_0);
                break;
            case "2":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v2_0);
                break;
            case "3":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v3_0);
                break;
            case "4":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v4_0);
                break;
            case "5":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v5_0);
                break;
            case "6":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v5_0);
                break;
            case "7":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v5_0);
                break;
            case "8":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v5_0);
                break;
            default:
                helper.setImageResource(R.id.iv_rank, R.mipmap.v1_0);
                break;
        }
    }
}
