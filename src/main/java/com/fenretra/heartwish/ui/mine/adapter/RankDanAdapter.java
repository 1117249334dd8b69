package com.fenretra.heartwish.ui.mine.adapter;

import com.fenretra.heartwish.entity.RankEntity;

import java.util.List;

/**
 * The single-wish ranks below the carousel; the score is an amount.
 */
public class RankDanAdapter extends RankAdapter {

    public RankDanAdapter(List<RankEntity.DataBean.ListBean> data) {
        super(data);
    }

    @Override
    protected String score(String data) {
        return "¥" + data;
    }
}
