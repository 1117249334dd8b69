/*
 * Loads the address-book contacts through AddressBookInteractor, parses the reply with Gson into
 * UserInfo, and hands its data to AddressBookView. The SmartRefreshLayout passed in at
 * construction is finished on success and passed to ServiceUtil on failure. The view is checked
 * before sending and again in each callback.
 */
package com.fenretra.heartwish.ui.contacts.presenter;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.fenretra.heartwish.App;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.callback.CallBack;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;
import com.fenretra.heartwish.ui.contacts.interactor.AddressBookInteractor;
import com.fenretra.heartwish.ui.contacts.view.AddressBookView;
import com.fenretra.heartwish.utils.NetWorkUtils;
import com.fenretra.heartwish.utils.ServiceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressBookPresenter {
    private AddressBookView addressBookView;
    private SmartRefreshLayout refreshLayout;

    public AddressBookPresenter(AddressBookView addressBookView, SmartRefreshLayout refreshLayout) {
        this.addressBookView = addressBookView;
        this.refreshLayout = refreshLayout;
    }

    public void getData(String userId, String token) {
        if (addressBookView == null) {
            return;
        }
        // An empty string is passed as the third request argument.
        AddressBookInteractor.getData(userId, token, "", new CallBack() {
            @Override
            public void onFailure(@Nullable String response) {
                if (addressBookView != null) {
                    addressBookView.showTip(R.string.net_err);
                    // After the error tip, the refresh layout goes to
                    // ServiceUtil.isServiceRunning, which receives it whether or not a refresh is
                    // in progress.
                    ServiceUtil.isServiceRunning(refreshLayout);
                }
            }

            @Override
            public void onSuccess(@Nullable String response) {
                if (addressBookView != null) {
                    // The refresh indicator is finished only when a layout was supplied and the
                    // device reports a network connection. Otherwise it is left as it is.
                    if(null!=refreshLayout&& NetWorkUtils.isNetworkConnected(App.getInstance()))
                        refreshLayout.finishRefresh();
                    // The whole reply is deserialized into UserInfo, and only its getData() result
                    // reaches the view.
                    UserInfo userInfo = new Gson().fromJson(response, UserInfo.class);
                    addressBookView.getData(userInfo.getData());
                }
            }
        });
    }
}
