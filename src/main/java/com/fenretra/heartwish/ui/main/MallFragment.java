/*
 * Builds the mall screen from three POST requests: a banner carousel, a recommended goods list and
 * a paged two-column goods grid. Each request's cached or fresh response is parsed only when its
 * JSON code is 200. initView sets up both lists, starts the three requests, and hooks
 * pull-to-refresh (reset and fetch everything) and load-more (fetch the next page). The shared
 * start field decides in loadGoods whether a page replaces the grid or is appended to it.
 * onDestroyView unbinds the views and cancels every request sent with TAG.
 */
package com.fenretra.heartwish.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseFragment;
import com.fenretra.heartwish.http.Callback;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.mall.GoodsCategoryActivity;
import com.fenretra.heartwish.ui.mall.GoodsDetailActivity;
import com.fenretra.heartwish.ui.mall.MallSearchActivity;
import com.fenretra.heartwish.ui.mall.ShopCartActivity;
import com.fenretra.heartwish.ui.mall.SortContentActivity;
import com.fenretra.heartwish.ui.mall.adapter.MallAdapter;
import com.fenretra.heartwish.ui.mall.adapter.RecommendAdapter;
import com.fenretra.heartwish.ui.mall.entity.AmountBean;
import com.fenretra.heartwish.ui.mall.entity.BannerEntity;
import com.fenretra.heartwish.ui.mall.entity.GoodsListEntity;
import com.fenretra.heartwish.ui.mall.entity.RecommendGoodEntity;
import com.fenretra.heartwish.utils.LogUtil;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MallFragment extends BaseFragment implements BGABanner.Delegate {

  /**
   * Used as the tag on every request, and again in onDestroyView to cancel all of them at once.
   */
  private static final String TAG = "MallFragment";
  @BindView(R.id.rv) RecyclerView rv;

  /**
   * Set by loadData; onBannerItemClick indexes its data by banner position, which matches because
   * setData builds one image per entry in the same order.
   */
  private BannerEntity bannerEntity;

  @BindView(R.id.contentBanner) BGABanner contentBanner;
  @BindView(R.id.search_et) EditText etSearch;
  @BindView(R.id.ll_empty_data) LinearLayout llEmptyData;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.rv_sort) RecyclerView rvSort;
  @BindView(R.id.tv_hot) TextView tvHot;
  @BindView(R.id.scroll) NestedScrollView scroll;
  @BindView(R.id.ll_scroll) LinearLayout llScroll;
  @BindView(R.id.rl_store) RelativeLayout rlStore;
  /**
   * Full image URLs, one for each banner entry, handed to the carousel.
   */
  private List<String> list;
  private MallAdapter mallAdapter;
  private RecommendAdapter adapter;
  Unbinder unbinder;
  /**
   * Latest recommend data; the rvSort click listener reads items from this list by position, and
   * it is the same list that was given to the adapter.
   */
  RecommendGoodEntity.DataBean recommendGoodEntity;
  /**
   * Offset of the next goods page; 0 means the first page, which replaces the grid instead of
   * appending.
   */
  int start = 0;
  // limit默认是20，需要的话自己更改
  String limit = "20";

  @Override public int getLayoutId() {
    return R.layout.fragment_mall;
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The unbinder is kept so onDestroyView can release these bindings.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override protected void initImmersionBar() {
    super.initImmersionBar();
    // Dark status-bar icons on a white status bar, with the content fitted below it.
    mImmersionBar.statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).fitsSystemWindows(true).init();
  }

  @Override protected void initView() {
    getBanner();
    //首页
    rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    mallAdapter = new MallAdapter(null);
    rv.setAdapter(mallAdapter);
    // Nested scrolling is turned off so both lists move with the outer scroll view instead of
    // scrolling on their own.
    rv.setNestedScrollingEnabled(false);
    //分类
    LinearLayoutManager manager = new LinearLayoutManager(getContext());
    manager.setOrientation(OrientationHelper.VERTICAL);
    rvSort.setLayoutManager(manager);
    adapter = new RecommendAdapter(null);
    rvSort.setAdapter(adapter);
    rvSort.setNestedScrollingEnabled(false);

    getSort();
    getGoodsList();
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resetting to 0 makes loadGoods replace the grid and re-enable load-more.
        start = 0;
        getBanner();
        getSort();
        getGoodsList();
      }
    });
    refreshLayout.setEnableLoadmore(true);
    refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
      @Override public void onLoadmore(@NonNull final RefreshLayout refreshlayout) {
        // Runs after a one-second delay. start becomes the number of goods already shown, so with
        // 20 loaded the request asks for start=20, limit=20. finishLoadmore is called as soon as
        // the request is sent, not when the response arrives.
        refreshLayout.getLayout().postDelayed(new Runnable() {
          @Override public void run() {
            start = mallAdapter.getData().size();
            getGoodsList();
            refreshlayout.finishLoadmore();
          }
        }, 1000);
      }
    });
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the stored recommend list rather than from the adapter; both refer to the
        // list set in loadRecommend.
        RecommendGoodEntity.DataBean.ListBean listBean = recommendGoodEntity.getList().get(position);
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goods_id", listBean.getId());
        intent.putExtra("merchants_id", listBean.getShop_id());
        intent.putExtra("goods_picture", listBean.getCover());
        intent.putExtra("goods_price", listBean.getMin_amount());
        intent.putExtra("goods_name", listBean.getTitle());
        intent.putExtra("merchatname", listBean.getShop_name());
        context.startActivity(intent);
      }
    });
    mallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // For the grid, the clicked item is taken straight from the adapter's data, which holds
        // all pages loaded so far.
        GoodsListEntity.DataBean dataBean = mallAdapter.getData().get(position);
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goods_id", dataBean.getId());
        intent.putExtra("merchants_id", dataBean.getShop_id());
        intent.putExtra("goods_picture", dataBean.getCover());
        intent.putExtra("goods_price", dataBean.getMin_amount());
        intent.putExtra("goods_name", dataBean.getTitle());
        intent.putExtra("merchatname", dataBean.getShop_name());
        context.startActivity(intent);
      }
    });
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
    // Cancels pending requests with this tag so their callbacks stop arriving after the views have
    // been unbound.
    HttpUtil.cancel(TAG);
  }

  @OnClick({ R.id.fl_msg, R.id.fl_cart, R.id.search_et }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.search_et:
        startActivity(new Intent(getContext(), MallSearchActivity.class));
        break;
      case R.id.fl_msg:
        startActivity(new Intent(getContext(), GoodsCategoryActivity.class));
        break;
      case R.id.fl_cart:
        // Without a token the user is sent to log in; with one, the cart opens only after the
        // balance request succeeds.
        if (LoginUserManager.hasToken()) {
          getMoney();
        } else {
          LoginUserManager.login(getContext());
        }
        break;
    }
  }

  /**
   * Sends an empty body; both the cached and the fresh response go through loadData.
   */
  public void getBanner() {
    Map<String, String> map = new HashMap<>();
    HttpUtil.post(getContext(), TAG, "https://api.example/api/goodsBanner", map, new Callback<String>() {
      @Override protected void onConnect(Request<String, ? extends Request> request) {
        super.onConnect(request);
      }

      @Override protected void onFailure(@Nullable String errorMsg, @Nullable Exception e) {
        super.onFailure(errorMsg, e);
      }

      @Override protected void onCache(String s) {
        super.onCache(s);
        loadData(s);
      }

      @Override protected void onSuccess(String s, @Nullable String errorMsg) {
        super.onSuccess(s, errorMsg);
        loadData(s);
      }

      @Override protected void onFinish(@Nullable String errorMsg, @Nullable Exception e) {
        super.onFinish(errorMsg, e);
      }
    });
  }

  public void setData(List<BannerEntity.DataBean> models) {
    // contentBanner is null once the views are unbound, for example when a response comes back
    // late.
    if (contentBanner == null) return;
    contentBanner.setAutoPlayAble(models.size() > 0);
    list = new ArrayList<>();
    for (int i = 0; i < models.size(); i++) {
      // Each cover path is appended to the image host to form a full URL.
      String imgStr = "https://images.example/" + models.get(i).getCover();
      list.add(imgStr);
    }
    // This is the autoplay setting that takes effect: it is on only with two or more images, so a
    // single banner stays still.
    contentBanner.setAutoPlayAble(list.size() > 1);
    contentBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
      @Override public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {

        Glide.with(getActivity()).load(model).into(itemView);
      }
    });
    // The null second argument means the slides have no captions.
    contentBanner.setData(list, null);
    contentBanner.setDelegate(this);
  }

  @Override public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
    // Only type "1" does something: it opens the category content screen with from_where "1" and
    // an empty pid and pname. Every other type is ignored.
    switch (bannerEntity.getData().get(position).getType()) {
      case "1":
        Intent intent = new Intent(context, SortContentActivity.class);
        intent.putExtra("from_where", "1");
        intent.putExtra("pid", "");
        intent.putExtra("pname", "");
        startActivity(intent);
        break;
    }
  }

  public void getGoodsList() {
    Map<String, String> map = new HashMap<>();
    // Paging parameters go as strings; limit stays "20" unless that field is changed.
    map.put("start", start + "");
    map.put("limit", limit);
    HttpUtil.post(getContext(), TAG, "https://api.example/api/goodsList", map, new Callback<String>() {
      @Override protected void onConnect(Request<String, ? extends Request> request) {
        super.onConnect(request);
      }

      @Override protected void onFailure(int retryCount, @Nullable Exception e) {
        super.onFailure(retryCount, e);
      }

      @Override protected void onCache(String s) {
        super.onCache(s);
        // A cached response ends the refresh indicator as unsuccessful before its goods are shown.
        refreshLayout.finishRefresh(false);
        loadGoods(s);
      }

      @Override protected void onSuccess(String s, @Nullable String errorMsg) {
        super.onSuccess(s, errorMsg);
        LogUtil.e("getGoodsList--onSuccess--" + s);
        loadGoods(s);
      }

      @Override protected void onFinish(@Nullable String errorMsg, @Nullable Exception e) {
        super.onFinish(errorMsg, e);
      }
    });
  }

  public void getMoney() {
    Map<String, String> map = new HashMap<>();
    map.put("token", LoginUserManager.getToken());
    // Unlike the other requests, this one sends the token map serialized to JSON.
    HttpUtil.post(getContext(), TAG, "https://api.example/api/getUserMoney", new Gson().toJson(map), null, new Callback<String>() {
      @Override protected void onConnect(Request<String, ? extends Request> request) {
        super.onConnect(request);
      }

      @Override protected void onFailure(@Nullable String errorMsg, @Nullable Exception e) {
        super.onFailure(errorMsg, e);
      }

      @Override protected void onSuccess(String s, @Nullable String errorMsg) {
        super.onSuccess(s, errorMsg);
        LogUtil.e("money--onSuccess--" + s);

        try {
          JSONObject jsonObject = new JSONObject(s);
          int code = jsonObject.getInt("code");
          // Only code 200 opens the cart, passing the balance as "Ybi". Any other code or
          // unparsable JSON leaves the screen unchanged.
          if (code == 200) {
            AmountBean amountBean = new Gson().fromJson(s, AmountBean.class);
            String money = amountBean.getData().getMoney();
            Intent intent = new Intent(getContext(), ShopCartActivity.class);
            intent.putExtra("Ybi", money);
            startActivity(intent);
          }
        } catch (JSONException e) {
        }
      }

      @Override protected void onFinish(@Nullable String errorMsg, @Nullable Exception e) {
        super.onFinish(errorMsg, e);
      }
    });
  }

  /**
   * Requests the recommended goods with no parameters; cached and fresh responses both go to
   * loadRecommend.
   */
  public void getSort() {
    Map<String, String> map = new HashMap<>();
    HttpUtil.post(getContext(), TAG, "https://api.example/api/goodsRecommend", map, new Callback<String>() {
      @Override protected void onConnect(Request<String, ? extends Request> request) {
        super.onConnect(request);
      }

      @Override protected void onFailure(@Nullable String errorMsg, @Nullable Exception e) {
        super.onFailure(errorMsg, e);
      }

      @Override protected void onCache(String s) {
        super.onCache(s);
        loadRecommend(s);
      }

      @Override protected void onSuccess(String s, @Nullable String errorMsg) {
        super.onSuccess(s, errorMsg);
        LogUtil.e("getSort" + s);
        loadRecommend(s);
      }

      @Override protected void onFinish(@Nullable String errorMsg, @Nullable Exception e) {
        super.onFinish(errorMsg, e);
      }
    });
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onStop() {
    super.onStop();
  }

  private void loadData(String s) {
    try {
      JSONObject jsonObject = new JSONObject(s);
      int code = jsonObject.getInt("code");
      // Any code other than 200 leaves the current banner in place.
      if (code == 200) {
        bannerEntity = new Gson().fromJson(s, BannerEntity.class);
        setData(bannerEntity.getData());
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void loadGoods(String s) {
    // refreshLayout is null after unbind, so the indicator is stopped only while the views exist.
    if (refreshLayout != null) {
      refreshLayout.finishRefresh();
    }
    try {
      JSONObject jsonObject = new JSONObject(s);
      int code = jsonObject.getInt("code");
      if (code == 200) {
        GoodsListEntity goodsListEntity = new Gson().fromJson(s, GoodsListEntity.class);
        // First page (start 0): the data replaces the grid, the empty view is hidden and load-more
        // is allowed again.
        if (start == 0) {
          mallAdapter.setNewData(goodsListEntity.getData());
          llEmptyData.setVisibility(View.GONE);
          refreshLayout.setLoadmoreFinished(false);
        } else {
          mallAdapter.addData(goodsListEntity.getData());
        }
        // An empty page, whether first or later, shows the empty view and turns off further
        // load-more.
        if (goodsListEntity.getData().size() == 0) {
          llEmptyData.setVisibility(View.VISIBLE);
          refreshLayout.setLoadmoreFinished(true);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void loadRecommend(String s) {
    try {
      JSONObject jsonObject = new JSONObject(s);
      int code = jsonObject.getInt("code");
      if (code == 200) {
        RecommendGoodEntity recommendGoodEntity = new Gson().fromJson(s, RecommendGoodEntity.class);
        // Stored for the item click listener, which looks items up by position in this list.
        this.recommendGoodEntity = recommendGoodEntity.getData();
        List<RecommendGoodEntity.DataBean.ListBean> list = this.recommendGoodEntity.getList();
        adapter.setNewData(list);
        // The hot heading appears only after a recommend response with code 200.
        tvHot.setVisibility(View.VISIBLE);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
