/*
 * Runs a paged user search through SearchInteractor and passes the result to a SearchView, ending
 * the pull-to-refresh on the given SmartRefreshLayout. On failure the view gets the network-error
 * string. On success the JSON reply is parsed with Gson into UserInfo, and its data list goes to
 * the view. The view is checked before the request and again inside each callback, because the
 * reply arrives later.
 */
package com.fenretra.heartwish.ui.contacts.presenter;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.fenretra.heartwish.App;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;
import com.fenretra.heartwish.ui.contacts.interactor.SearchInteractor;
import com.fenretra.heartwish.ui.contacts.view.SearchView;
import com.fenretra.heartwish.utils.NetWorkUtils;
import com.fenretra.heartwish.utils.ServiceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchPresenter {

    private SearchView searchView;
    /**
     * May be null; the success path then skips finishing the refresh.
     */
    private SmartRefreshLayout refreshLayout;

    public SearchPresenter(SearchView searchView, SmartRefreshLayout refreshLayout) {
        this.searchView = searchView;
        this.refreshLayout = refreshLayout;
    }

    public void getSearch(String uid,String search,String page) {
        if (searchView == null) return;

        // The fourth argument fixes each page at ten results. The caller supplies the page and
        // tracks which page comes next.
        SearchInteractor.getSearch(uid,search,page,"10", new SearchInteractor.CallBack() {
            @Override
            public void onFailure(@Nullable String msg) {
                if (searchView != null) {
                    searchView.showTip(R.string.net_err);
                    ServiceUtil.isServiceRunning(refreshLayout);
                }
            }

            @Override
            public void onSuccess(@Nullable String msg) {
                if (searchView != null) {
                    if (refreshLayout != null) {
                        // The refresh is finished only while a network connection is reported;
                        // otherwise the layout is left as it is.
                        if (NetWorkUtils.isNetworkConnected(App.getInstance())) {
                            refreshLayout.finishRefresh();
                        }
                    }
                    UserInfo userInfo = new Gson().fromJson(msg, UserInfo.class);
                    searchView.getData(userInfo.getData());
                }
            }
        });
    }
}
