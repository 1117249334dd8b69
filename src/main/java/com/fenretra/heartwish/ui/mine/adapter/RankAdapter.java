/*
 * Fills the rank row from each list entry. Subclasses can change only how the score text looks,
 * and they do it through score.
 */
package com.fenretra.heartwish.ui.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.entity.RankEntity;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import java.util.List;

/**
 * The ranks below the podium: place, avatar, nickname and score.
 */
public class RankAdapter extends BaseQuickAdapter<RankEntity.DataBean.ListBean, BaseViewHolder> {

    public RankAdapter(List<RankEntity.DataBean.ListBean> data) {
        super(R.layout.item_mine_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankEntity.DataBean.ListBean item) {
        // The place, nickname and score come from the entry as the server gives them. The score
        // passes through score first.
        helper.setText(R.id.tv_rank, item.getSort())
                .setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_num, score(item.getData()));
        ImageLoadUtil.loadUserHead((ImageView) helper.getView(R.id.cv_head), item.getAvatar());
    }

    /**
     * A hook for subclasses that returns the value unchanged here, so "120" stays "120".
     * RankDanAdapter puts a currency sign in front.
     */
    protected String score(String data) {
        return data;
    }
}
