/*
 * Lists the questions of a match category and keeps each question's chosen answer id in its
 * selectId. The constructor seeds selectId from saved answers whose pid matches the question's id.
 * convert rebuilds the question's radio buttons, checks the one whose id equals selectId, and
 * writes later choices back to the item.
 */
package com.fenretra.heartwish.ui.friendcircle.adapter;

import android.support.annotation.Nullable;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.entity.MatchSaveEntity;
import com.fenretra.heartwish.entity.WishParmsEntity;

import java.util.List;

/**
 * The questions of one match category, each with its answers as radio buttons. The answers saved
 * before start out picked; picking one sets the question's selectId.
 */
public class MatchInfoAdapter extends BaseQuickAdapter<WishParmsEntity.DataBean.ListBeanX, BaseViewHolder> {

    public MatchInfoAdapter(@Nullable List<WishParmsEntity.DataBean.ListBeanX> data, @Nullable List<MatchSaveEntity.DataBean> saved) {
        super(R.layout.item_match_info, data);
        if (data != null && saved != null) {
            for (WishParmsEntity.DataBean.ListBeanX question : data) {
                for (MatchSaveEntity.DataBean answer : saved) {
                    // When several saved answers share a pid, the last one in saved wins.
                    if (question.getId().equals(answer.getPid())) {
                        question.setSelectId(answer.getId());
                    }
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final WishParmsEntity.DataBean.ListBeanX item) {
        helper.setText(R.id.tv_title, item.getText());
        RadioGroup group = helper.getView(R.id.rg);
        // Detached first because clearCheck would report id -1 to the old listener, which would
        // then index answers at -2 and write to the item this recycled row showed before.
        group.setOnCheckedChangeListener(null);
        group.clearCheck();
        group.removeAllViews();
        final List<WishParmsEntity.DataBean.ListBeanX.ListBean> answers = item.getList();
        for (int i = 0; i < answers.size(); i++) {
            RadioButton button = new RadioButton(mContext);
            // Ids start at 1 so that checkedId minus 1 indexes answers.
            button.setId(i + 1);
            button.setText(answers.get(i).getText());
            group.addView(button);
            if (answers.get(i).getId().equals(item.getSelectId())) {
                group.check(i + 1);
            }
        }
        // Attached only after the initial check, so restoring the saved choice does not call it.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                item.setSelectId(answers.get(checkedId - 1).getId());
            }
        });
    }
}
