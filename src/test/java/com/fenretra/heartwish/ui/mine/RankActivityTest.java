/*
 * Checks the ranking screen against wishes whose money totals are known. giver() creates an
 * account, issues it a token and posts one wish per amount, without signing in. Four organisation
 * accounts are seeded this way before the test user signs in and posts two wishes. The screen's
 * fragments are read by position. The first shows an organisation podium, the second the user's
 * own rank and total, and the third a list of single wishes under a banner.
 */
package com.fenretra.heartwish.ui.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.ui.bonus.Wishes;
import com.fenretra.heartwish.ui.mine.fragment.RankDanFragment;
import com.fenretra.heartwish.ui.mine.fragment.RankFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.AccountApi;

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    private static AccountApi.User giver(String name, String genre, String... wishes) {
        AccountApi.User user = TestSupport.backend().accounts.create(Mine.mobile(), "123456", name, genre);
        TestSupport.backend().accounts.issueToken(user);
        for (String money : wishes) {
            Wishes.post(user, money, "1", "1");
        }
        return user;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void podiumListAndMyRankFollowTheMoneyPutIntoWishes() {
        giver("OrgA", "2", "90000");
        giver("OrgB", "2", "80000");
        giver("OrgC", "2", "70000");
        giver("OrgD", "2", "60000");
        AccountApi.User me = TestSupport.signIn(Mine.mobile(), "Dora");
        Wishes.post(me, "50000", "1", "1");
        Wishes.post(me, "45000", "1", "1");

        RankActivity activity = Mine.open(RankActivity.class, new Intent(RuntimeEnvironment.getApplication(), RankActivity.class));
        // The wait needs four or more fragments and the second one's rank label reading 1. Only
        // then are all tabs filled in.
        TestSupport.waitFor("the podiums", () -> activity.getSupportFragmentManager().getFragments().size() >= 4
                && text(activity.getSupportFragmentManager().getFragments().get(1).getView(), R.id.tv_my_rank).equals("1"));
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        View orgs = tabs.get(0).getView();
        assertEquals("OrgA", text(orgs, R.id.tv_first_name));
        // Amounts are shown with two decimals, so 90000 reads 90000.00.
        assertEquals("90000.00", text(orgs, R.id.tv_first_num));
        // The seeded organisations rank 90000, 80000, 70000, 60000, so third place goes to the one
        // with 70000 and the fourth stays off the podium.
        assertEquals("OrgC", text(orgs, R.id.tv_third_name));
        assertEquals(View.GONE, orgs.findViewById(R.id.ll_bottom).getVisibility());
        // The user's two wishes add up to 50000 + 45000 = 95000, shown as 95000.00.
        assertEquals("95000.00", text(tabs.get(1).getView(), R.id.tv_my_num));

        View single = tabs.get(2).getView();
        assertEquals(RankDanFragment.class, tabs.get(2).getClass());
        // The single-wish list loads on its own, so the test waits for any item before counting
        // the banner's pages.
        TestSupport.waitFor("the single wishes", () -> ((RecyclerView) single.findViewById(R.id.rv)).getAdapter().getItemCount() > 0);
        // The banner view wraps a ViewPager as its first child, and that pager's adapter is
        // expected to hold three pages.
        ViewPager banner = (ViewPager) ((ViewGroup) single.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(RankFragment.class, tabs.get(0).getClass());
    }
}
