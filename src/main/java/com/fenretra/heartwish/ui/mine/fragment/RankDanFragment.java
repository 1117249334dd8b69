/*
 * Shows one ranking list fetched from the server with type "3". The first three entries go into an
 * auto-scrolling banner of avatar cards, and any further entries go into a RecyclerView. An empty
 * result hides the card and shows an empty-state text instead. The banner pauses and restarts with
 * the fragment's pause and resume, and the ButterKnife binding made in onCreateView is released in
 * onDestroyView.
 */
package com.fenretra.heartwish.ui.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpMine;
import com.fenretra.heartwish.base.BaseFragment;
import com.fenretra.heartwish.entity.RankEntity;
import com.fenretra.heartwish.ui.mine.MZRankBannerView;
import com.fenretra.heartwish.ui.mine.adapter.RankDanAdapter;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.fenretra.heartwish.view.mzbanner.holder.MZHolderCreator;
import com.fenretra.heartwish.view.mzbanner.holder.MZViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RankDanFragment extends BaseFragment {
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.banner)
    MZRankBannerView banner;
    @BindView(R.id.rv)
    RecyclerView rv;
    Unbinder unbinder;
    RankDanAdapter rankAdapter;
    HttpMine httpMine;

    /**
     * Uses rv and banner, which are filled by the ButterKnife.bind call in onCreateView. The
     * request result arrives only through the callback below.
     */
    @Override
    protected void initView() {
        httpMine = new HttpMine(context);
        initRv();
        getRank();
        banner.setIndicatorVisible(false);

    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; it receives items only when the server returns more than three
        // entries.
        rankAdapter = new RankDanAdapter(null);
        rv.setAdapter(rankAdapter);
    }

    private void getRank() {
        httpMine.getRanklist(TAG, "3", new BaseCallback() {
            @Override
            public void fail(String msg) {
                // Only a toast is shown; the card, banner and empty text keep whatever state they
                // already had.
                ToastUtil.showShort(context, msg);
            }

            @Override
            public void start() {
            }

            @Override
            public void success(String data) {
                RankEntity bean = new Gson().fromJson(data, RankEntity.class);
                List<RankEntity.DataBean.ListBean> list = bean.getData().getList();
                // For an empty list the card is hidden and the empty text shown, and the banner
                // and adapter are left untouched.
                if (list.size() == 0) {
                    cardView.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                // Cleared first so a repeated request does not append to the previous top three.
                bannerList.clear();
                if (list.size() > 0) {
                    RankEntity.DataBean.ListBean bean1 = bean.getData().getList().get(0);
                    bannerList.add(bean1);
                }
                if (list.size() > 1) {
                    RankEntity.DataBean.ListBean bean1 = bean.getData().getList().get(1);
                    bannerList.add(bean1);
                }
                if (list.size() > 2) {
                    RankEntity.DataBean.ListBean bean1 = bean.getData().getList().get(2);
                    bannerList.add(bean1);
                }
                setData(banner, bannerList);
                // With exactly three entries the banner takes them all and the card is hidden.
                // With one or two entries the card stays visible and the adapter keeps its empty
                // state.
                if (list.size() == 3) {
                    cardView.setVisibility(View.GONE);
                }
                // The first three are removed from the parsed list itself, which leaves the banner
                // unaffected because bannerList already holds those entries. For example, five
                // entries put 0–2 in the banner and hand the old entries 3 and 4, now at indices 0
                // and 1, to the adapter.
                if (list.size() > 3) {
                    list.remove(0);
                    list.remove(0);
                    list.remove(0);
                    rankAdapter.setNewData(list);
                }
            }

            @Override
            public void finish() {
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view returned by the base class. The returned
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    List<RankEntity.DataBean.ListBean> bannerList = new ArrayList<>();

    /**
     * Stops scrolling before replacing the pages and restarts it afterwards. An empty list leaves
     * the banner as it was.
     */
    private void setData(MZRankBannerView mzBanner, List<RankEntity.DataBean.ListBean> list) {
        if (list.size() < 1) {
            return;
        }
        mzBanner.pause();
        mzBanner.setPages(list, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        mzBanner.start();

    }

    @Override
    public void onPause() {
        super.onPause();
        banner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_single_amount;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * Static, so it holds no fragment reference. createView caches the child views once, and
     * onBind fills them for each position.
     */
    public static class BannerViewHolder implements MZViewHolder<RankEntity.DataBean.ListBean> {
        private CircleImageView cvHead;
        private TextView tvName;
        private TextView tvRank;
        private TextView tvAmount;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_rank_banner, null);
            cvHead = (CircleImageView) view.findViewById(R.id.cv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvRank = (TextView) view.findViewById(R.id.tv_rank);
            tvAmount = (TextView) view.findViewById(R.id.tv_money);
            return view;
        }

        @Override
        public void onBind(Context context, int position, RankEntity.DataBean.ListBean data) {
            ImageLoadUtil.loadCover(cvHead, data.getAvatar());
            tvName.setText(data.getNickname());
            // The amount is a yuan sign followed by the raw data value, and the rank is "NO." plus
            // sort, so sort 1 becomes NO.1.
            tvAmount.setText("¥" + data.getData());
            tvRank.setText("NO." + data.getSort());
        }
    }
}
