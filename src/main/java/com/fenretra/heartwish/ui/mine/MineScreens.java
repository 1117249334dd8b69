package com.fenretra.heartwish.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.utils.JsonUtil;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * What the Mine screens share: the title bar (layout_mine_title) and fragments as tabs.
 */
public final class MineScreens {

    private MineScreens() {
    }

    /**
     * Sets the title; the back icon closes the screen.
     */
    public static void title(Activity activity, int title) {
        ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
        activity.findViewById(R.id.iv_back).setOnClickListener(v -> activity.finish());
    }

    /**
     * Shows the fragments as the tabs of the screen's ViewPager (ids tab and vp), all kept alive.
     */
    public static void tabs(AppCompatActivity activity, int[] titles, Fragment... fragments) {
        ViewPager vp = activity.findViewById(R.id.vp);
        vp.setOffscreenPageLimit(fragments.length);
        vp.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return activity.getString(titles[position]);
            }
        });
        ((TabLayout) activity.findViewById(R.id.tab)).setupWithViewPager(vp);
    }

    /**
     * Puts the reply's data, a list of type, into the adapter; tv_empty shows when it is empty.
     */
    public static <T> void fill(Activity activity, BaseQuickAdapter<T, ?> adapter, String response, Type type) {
        List<T> list = new Gson().fromJson(JsonUtil.getData(response), type);
        adapter.setNewData(list);
        activity.findViewById(R.id.tv_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static Fragment withArgs(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        return fragment;
    }
}
