/*
 * Puts four rank tabs into a ViewPager through MineScreens. The two RankFragment tabs get their
 * rank type as an argument. Titles and fragments are paired by position, so both lists must stay
 * in the same order.
 */
package com.fenretra.heartwish.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.ui.mine.fragment.BonusNumFragment;
import com.fenretra.heartwish.ui.mine.fragment.RankDanFragment;
import com.fenretra.heartwish.ui.mine.fragment.RankFragment;

/**
 * The rankings: organisations (rank type "1"), individuals ("2"), single wishes, packets.
 */
public class RankActivity extends BaseImmersionBarActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RankActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_mine_tabs;
    }

    @Override
    public void initView() {
        MineScreens.title(this, R.string.rank);
        MineScreens.tabs(this, new int[]{R.string.rank_org, R.string.rank_person, R.string.rank_single, R.string.rank_bonus_num},
                rank("1"), rank("2"), new RankDanFragment(), new BonusNumFragment());
    }

    /**
     * The type travels in the arguments bundle under "rank_type". Each call builds a new fragment
     * with its own bundle.
     */
    private static RankFragment rank(String type) {
        Bundle args = new Bundle();
        args.putString("rank_type", type);
        return (RankFragment) MineScreens.withArgs(new RankFragment(), args);
    }
}
