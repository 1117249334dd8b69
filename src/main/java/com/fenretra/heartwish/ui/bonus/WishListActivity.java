/*
 * Hosts a two-tab wish list screen with a server-supplied poster, a toggleable notice panel and a
 * prompt to complete the user's profile. initView creates the bonus API helper, requests the
 * poster and builds the ViewPager that the tabs mirror. onResume re-checks the logged-in user each
 * time, so the prompt updates after the user returns from profile editing. Clicks arrive through
 * onViewClicked, which finishes, opens profile editing, toggles the notice window, or opens a
 * dialog whose text goes to postNotice. Both requests carry TAG, so onDestroy can cancel them by
 * that tag.
 */
package com.fenretra.heartwish.ui.bonus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpBonus;
import com.fenretra.heartwish.api.HttpSystem;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.User;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.bonus.dialog.PostNoticeDialog;
import com.fenretra.heartwish.ui.bonus.popupwindow.BonusNoticeWindow;
import com.fenretra.heartwish.ui.mine.person.EditInfoActivity;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class WishListActivity extends BaseImmersionBarActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_comp_info)
    LinearLayout llCompInfo;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.iv_poster)
    ImageView ivPoster;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Holds the two tab pages in tab order, and the same list is handed to the adapter. Index 0 is
     * the normal page and index 1 the hometown page.
     */
    List<Fragment> mFragmentList;
    /**
     * Created in initView; postNotice uses it, so a notice can be posted only after initView has
     * run.
     */
    HttpBonus mHttpBonus;
    /**
     * Replaced on every showNoticeList; hideNoticeList dismisses whichever window was created
     * last.
     */
    BonusNoticeWindow bonusNoticeWindow;
    /**
     * True while the notice window is open. showNoticeList sets it, and both hideNoticeList and
     * the window's own dismiss listener clear it, so a dismissal the toggle did not start still
     * resets it.
     */
    boolean isShowingNotice;

    /**
     * Starts the screen from the caller's context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WishListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the click handlers through
        // WishListActivity_ViewBinding; until this runs the view fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_wish_list;
    }

    @Override
    public void initView() {
        super.initView();
        // The "more" text view is relabelled with the posting action; tapping it opens
        // PostNoticeDialog in onViewClicked.
        tvMore.setText(R.string.post_tn);
        mHttpBonus = new HttpBonus(this);
        getPoster();
        initTab();
    }

    /**
     * Pages and titles are paired by index, so title 0 labels fragment 0. setupWithViewPager
     * builds one tab per page from getPageTitle, which is why it comes after setAdapter.
     */
    private void initTab() {
        mFragmentList = new ArrayList<>();
        NormalWishFragment normalWishFragment = new NormalWishFragment();
        HometownWishFragment hometownWishFragment = new HometownWishFragment();
        mFragmentList.add(normalWishFragment);
        mFragmentList.add(hometownWishFragment);
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.normal_bag));
        titleList.add(getString(R.string.hometown_bag));
        TabFragmentAdapter mTabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), mFragmentList, titleList);
        vp.setAdapter(mTabFragmentAdapter);
        tab.setupWithViewPager(vp);
    }

    /**
     * Shows the completion bar only when both occ_id and occ2_id are unset, with "0", null and ""
     * all counting as unset. For example, occ_id "0" with occ2_id "" shows the bar, while occ_id
     * "3" hides it. With no logged-in user the bar keeps its current visibility.
     */
    private void completeInfo() {
        User user = LoginUserManager.getUser();
        if (user != null) {
            String occ_id = user.getOcc_id();
            String occ2_id = user.getOcc2_id();
            String sex = user.getSex();
            if ((TextUtils.equals(occ_id, "0") || TextUtils.isEmpty(occ_id))
                    && (TextUtils.equals(occ2_id, "0") || TextUtils.isEmpty(occ2_id))) {
                llCompInfo.setVisibility(View.VISIBLE);
            } else {
                llCompInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The data payload is extracted first, and status and url are read from it. Any status other
     * than "1", or a failed request, leaves the poster image untouched.
     */
    private void getPoster() {
        HttpSystem httpSystem = new HttpSystem(this);
        httpSystem.getEventPoster(TAG, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void finish() {

            }

            @Override
            public void success(String json) {
                String data = JsonUtil.getData(json);
                String status = JsonUtil.getStringByKey("status", data);
                String url = JsonUtil.getStringByKey("url", data);
                if (TextUtils.equals(status, "1")) {
                    ImageLoadUtil.loadPosterByFullUrl(ivPoster, url);
                }
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    /**
     * Running the check here rather than only at creation lets the bar disappear after the user
     * returns from EditInfoActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        completeInfo();
    }

    /**
     * One handler serves the four views wired in the binding class, and the view id picks the
     * branch.
     */
    @OnClick({R.id.iv_back, R.id.ll_comp_info, R.id.rl_notice, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_comp_info:
                EditInfoActivity.start(this);
                break;
            case R.id.rl_notice:
                // The toggle follows the flag, which the window's dismiss listener keeps in step.
                if (isShowingNotice) {
                    hideNoticeList();
                } else {
                    showNoticeList();
                }
                break;
            case R.id.tv_more:
                PostNoticeDialog dialog = new PostNoticeDialog(this);
                // The listener is attached after show(); submitted text is passed to postNotice.
                dialog.show();
                dialog.setPostNoticeListener(content -> postNotice(content));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests sent by getPoster and postNotice, which are both tagged with TAG.
        HttpUtil.cancel(TAG);
    }

    /**
     * On success, the message read from the response JSON is shown as a toast. On failure, the
     * error message is shown.
     */
    public void postNotice(String content) {
        mHttpBonus.postBonusNotice(TAG, content, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void finish() {

            }

            @Override
            public void success(String json) {
                ToastUtil.showShort(WishListActivity.this, JsonUtil.getMsg(json));
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(WishListActivity.this, msg);
            }
        });
    }

    /**
     * Each call creates a new window anchored to rlNotice and switches the label to "collapse"
     * with a down arrow. The dismiss listener clears the flag and restores the notice label and
     * the up arrow.
     */
    private void showNoticeList() {
        bonusNoticeWindow = new BonusNoticeWindow(this, rlNotice);
        isShowingNotice = true;
        tvNotice.setText(R.string.collapse);
        tvNotice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down, 0);
        bonusNoticeWindow.setDismissListener(() -> {
            isShowingNotice = false;
            tvNotice.setText(R.string.bonus_notice);
            tvNotice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up, 0);
        });
    }

    /**
     * Dismisses the window and resets the label. If the dismiss listener also fires, it repeats
     * the same reset, so the end state is unchanged.
     */
    private void hideNoticeList() {
        bonusNoticeWindow.dismiss();
        isShowingNotice = false;
        tvNotice.setText(R.string.bonus_notice);
        tvNotice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up, 0);
    }

    /**
     * Serves pages and titles straight from the lists it is given. getCount follows the fragment
     * list, so the title list must be at least as long.
     */
    class TabFragmentAdapter extends FragmentPagerAdapter {
        private List<String> mTitleList;
        private List<Fragment> mFragmentList;

        public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
            super(fm);
            mFragmentList = fragmentList;
            mTitleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
}
