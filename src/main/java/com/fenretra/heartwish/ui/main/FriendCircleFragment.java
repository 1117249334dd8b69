/*
 * Hosts a tab strip and a six-page ViewPager for the circle screen, and keeps the two in step.
 * initView sets up the horizontal strip and its listeners, then requests the top list under this
 * fragment's TAG. When the list arrives, setFra fills the strip and builds the pages: three
 * configured from the first three entries, plus three contact pages. The static typeAdapter's pos
 * field is the shared selection, and both a tap and a page swipe write it and then call
 * changeType.
 */
package com.fenretra.heartwish.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpNew;
import com.fenretra.heartwish.base.BaseFragment;
import com.fenretra.heartwish.contacts.PreConst;
import com.fenretra.heartwish.entity.TopListEntity;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.contacts.AddressBookFragment;
import com.fenretra.heartwish.ui.contacts.ChatListFragment;
import com.fenretra.heartwish.ui.contacts.NewFriendFragment;
import com.fenretra.heartwish.ui.friendcircle.CircleFabuActivity;
import com.fenretra.heartwish.ui.friendcircle.FriendMarriageFragment;
import com.fenretra.heartwish.ui.friendcircle.adapter.CircleTypeAdapter;
import com.fenretra.heartwish.ui.mall.adapter.MsgAdapter;
import com.fenretra.heartwish.ui.wish.MatchTreeActivity;

import java.util.ArrayList;
import java.util.List;

public class FriendCircleFragment extends BaseFragment {

    Unbinder unbinder;
    HttpNew httpNew;

    /**
     * Page list in ViewPager order. It is filled only by setFra, so the pager has no adapter until
     * the top list loads.
     */
    private ArrayList<Fragment> fragments;
    FriendMarriageFragment friendMarriageFragment;
    FriendMarriageFragment friendBusinessFragment;
    FriendMarriageFragment friendLifeFragment;
    NewFriendFragment newFriendFragment;
    AddressBookFragment addressBookFragment;
    ChatListFragment chatListFragment;


    @BindView(R.id.rv_type)
    RecyclerView rvType;
    /**
     * Static so the static changeType() can refresh it; it refers to whichever instance ran
     * initView last, and is cleared when that instance's view is destroyed.
     */
    static CircleTypeAdapter typeAdapter;
    FragmentManager mFragmentManager;
    @BindView(R.id.viewpage)
    ViewPager vp;
    Bundle bundle;
    List<TopListEntity.DataBean> topBean;
    /**
     * The page to open on, copied from the "position" argument and passed on to NewFriendFragment.
     */
    String position = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true,0.2f)
                .init();

    }
    @Override
    protected void initView() {
        // Arguments must carry a non-null "position" string, since setFra calls equals on it.
        position = getArguments().getString("position");
        mFragmentManager = getChildFragmentManager();
        typeAdapter = new CircleTypeAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvType.setLayoutManager(manager);
        rvType.setAdapter(typeAdapter);
        rvType.setNestedScrollingEnabled(false);
        initListener();
        httpNew = new HttpNew(getContext());
        initTopList();
        fragments = new ArrayList<>();
    }

    private void initTopList() {

        // fail, start and finish do nothing, so a failed request leaves the strip empty and the
        // pager without pages.
        httpNew.socialTopList(TAG, new BaseCallback() {
            @Override
            public void success(String result) {
                Gson gson = new Gson();
                TopListEntity topListEntity = gson.fromJson(result, TopListEntity.class);
                topBean = topListEntity.getData();
                // The parsed list is both the strip's data and the source for the first three
                // pages.
                typeAdapter.setNewData(topBean);

                setFra();
            }

            @Override
            public void fail(String result) {

            }

            @Override
            public void start() {

            }

            @Override
            public void finish() {

            }
        });
    }

    private void initListener() {
        //typeAdapter添加点击事件
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // pos is written before changeType so the strip redraws around the tapped entry.
                // Moving the pager afterwards also fires onPageSelected when the page actually
                // changes.
                typeAdapter.pos =position;

                changeType();

                vp.setCurrentItem(position);

            }
        });

        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int i) {
                typeAdapter.pos  = i;
                // Keeps the strip's ends visible: page 4 scrolls the strip to position 5 and page
                // 1 scrolls it back to position 0, while other pages leave the scroll alone.
                if(i==4){
                    rvType.smoothScrollToPosition(5);
                }else if(i==1){
                    rvType.smoothScrollToPosition(0);
                }
                changeType();
                vp.setCurrentItem(i);
                super.onPageSelected(i);
            }
        });

    }

    /**
     * The null check covers calls made before initView or after onDestroyView cleared the adapter.
     */
    public static void changeType(){
        if (typeAdapter != null) typeAdapter.notifyDataSetChanged();
    }

    private void setFra() {
        //添加fragment
        friendMarriageFragment = new FriendMarriageFragment();
        bundle = new Bundle();
        // topBean needs at least three entries, or get throws IndexOutOfBoundsException. Each of
        // the first three pages gets its own Bundle with id, text and sub text.
        bundle.putString(PreConst.circle_id,topBean.get(0).getId());
        bundle.putString(PreConst.circle_text,topBean.get(0).getText());
        bundle.putString(PreConst.circle_sub_text,topBean.get(0).getSub_text());
        friendMarriageFragment.setArguments(bundle);

        friendBusinessFragment = new FriendMarriageFragment();
        bundle = new Bundle();
        bundle.putString(PreConst.circle_id,topBean.get(1).getId());
        bundle.putString(PreConst.circle_text,topBean.get(1).getText());
        bundle.putString(PreConst.circle_sub_text,topBean.get(1).getSub_text());
        friendBusinessFragment.setArguments(bundle);

        friendLifeFragment = new FriendMarriageFragment();
        bundle = new Bundle();
        bundle.putString(PreConst.circle_id,topBean.get(2).getId());
        bundle.putString(PreConst.circle_text,topBean.get(2).getText());
        bundle.putString(PreConst.circle_sub_text,topBean.get(2).getSub_text());
        friendLifeFragment.setArguments(bundle);

        newFriendFragment = new NewFriendFragment();
        bundle = new Bundle();
        bundle.putString("position",position);
        newFriendFragment.setArguments(bundle);

        addressBookFragment =new AddressBookFragment();
        chatListFragment = new ChatListFragment();

        fragments.add(friendMarriageFragment);
        fragments.add(friendBusinessFragment);
        fragments.add(friendLifeFragment);
        fragments.add(newFriendFragment);
        fragments.add(addressBookFragment);
        fragments.add(chatListFragment);
        MsgAdapter adapter = new MsgAdapter(mFragmentManager,fragments);
        vp.setAdapter(adapter);
        // A limit of count minus one (5 for six pages) keeps every page alive once created, so
        // switching tabs does not recreate them.
        vp.setOffscreenPageLimit(adapter.getCount()-1);
        // Opening with "3" jumps straight to page 3 and marks strip entry 3, in the same order a
        // tab tap uses.
        if(position.equals("3")){
            typeAdapter.pos  = 3;
            changeType();
            vp.setCurrentItem(3);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the view returned by the base class fills rvType and vp and attaches both click
        // handlers. The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HttpUtil.cancel(TAG);
        // Clears the static adapter only if it still belongs to this instance, so a newer instance
        // that ran initView later keeps its own.
        if (rvType != null && rvType.getAdapter() == typeAdapter) {
            typeAdapter = null;
        }
        // Unbinding nulls rvType and vp, so nothing may touch them after this point.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * tv_wish opens MatchTreeActivity and iv_more opens CircleFabuActivity.
     */
    @OnClick({R.id.tv_wish, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wish:
                MatchTreeActivity.start(getContext());
                break;
            case R.id.iv_more:
                CircleFabuActivity.start(getContext());
                break;
        }
    }


}
