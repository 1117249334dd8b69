/*
 * Provides a fragment that inflates the bonus-number rank layout, with no immersion bar and no
 * view setup of its own.
 */
package com.fenretra.heartwish.ui.mine.fragment;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseFragment;

public class BonusNumFragment extends BaseFragment {
    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_bonus_num;
    }

    @Override
    protected void initView() {

    }
}
