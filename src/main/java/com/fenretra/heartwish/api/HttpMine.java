/*
 * Wraps the account, wallet, ranking, verification and shop endpoints of one server in methods
 * that each send a single request and return nothing. Most methods put the current token from
 * LoginUserManager and their own arguments into a new HashMap, turn it into JSON with Gson and
 * call HttpUtil.post with the Context held from construction, the caller's tag and a new
 * HttpCallback around the caller's BaseCallback. uploadPic instead sends a multipart file through
 * HttpUtil.postFile, and weixinKai posts with no body. Results reach the caller only through the
 * callback, and the Context is the only state the methods share.
 */
package com.fenretra.heartwish.api;

import android.content.Context;

import com.google.gson.Gson;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.http.HttpUtil;

import java.io.File;
import java.util.HashMap;

public class HttpMine {

    /**
     * Set once in the constructor and passed to HttpUtil on every request made through this
     * instance.
     */
    private Context mContext;

    /**
     * Nothing else writes mContext, so the Context given here serves every request of this object
     * for its whole life.
     */
    public HttpMine(Context context) {
        mContext = context;
    }

    /**
     * 排行榜
     *
     * @param type 排行类型
     */
    public void getRanklist(String tag, String type, BaseCallback callback) {
        // A fresh map is built per call, so separate calls share no request state; HashMap keeps
        // no key order, so the field order in the JSON does not follow the order of the put calls.
        HashMap<String, String> map = new HashMap<>();
        // The token is read at call time, so a request made after a new login carries the new
        // token without creating a new HttpMine.
        map.put("token", LoginUserManager.getToken());
        map.put("type", type);
        // The fifth argument is null here and in the other JSON posts of this class, and each
        // request gets its own HttpCallback wrapping the caller's BaseCallback.
        HttpUtil.post(mContext, tag, "https://api.example/api/rankList", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * Sends one file as a multipart upload with no token or other string field; a null filePath
     * makes the method return before any request, so the callback is never called in that case.
     */
    public void uploadPic(String tag, String filePath, BaseCallback callbakc) {
        HashMap<String, File> map = new HashMap<>();
        if(filePath==null){
            return;
        }
        // The file goes under the part name "file"; new File only wraps the path and does not
        // check that it exists.
        map.put("file", new File(filePath));
        // The string parameter map is null because only the file part is sent.
        HttpUtil.postFile(mContext, tag, "https://api.example/api/uploadReal", null, map,
                new HttpCallback(callbakc));
    }

    /**
     * 实名认证
     *
     * @param type 认证类型，为 "1" 时附带 name
     */

    public void userReal(String tag, String type, String real_name, String card_id, String name, String connection, String img1, BaseCallback callback) {
        // img1 is sent as a plain string inside the JSON body, not as a file part.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("real_name", real_name);
        map.put("card_id", card_id);
        map.put("type", type);
        // type must not be null because equals is called on it; with type "2", for example, the
        // name argument is dropped even when it is set.
        if (type.equals("1")) {
            map.put("name", name);
        }
        map.put("connection", connection);
        map.put("img1", img1);
        HttpUtil.post(mContext, tag, "https://api.example/api/userReal", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * 邀请记录
     */
    public void getInviteRecord(String tag, String start, String limit, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        // start and limit are passed through as strings without any check, the same paging pair
        // used by the other list requests here.
        map.put("start", start);
        map.put("limit", limit);
        HttpUtil.post(mContext, tag, "https://api.example/api/inviteHistory", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * 获取用户余额信息
     */
    public void getMoney(String tag, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        // The token is the only field, as in getHelp, getBindStatus, robBonusUserNum, getOrderNum,
        // myLevel, myShop and realStatus.
        map.put("token", LoginUserManager.getToken());
        HttpUtil.post(mContext, tag, "https://api.example/api/getUserMoney", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }


    /**
     * 奖励记录
     */
    public void getBonusHistory(String tag, String type, String start, String limit, BaseCallback callback) {
        // Combines a type filter with the same start and limit paging strings as the other history
        // lists.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("type", type);
        map.put("start", start);
        map.put("limit", limit);
        HttpUtil.post(mContext, tag, "https://api.example/api/bonusHistory", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }


    /**
     * 帮助中心
     */
    public void getHelp(String tag, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        HttpUtil.post(mContext, tag, "https://api.example/api/help", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }


    /**
     * 获取绑定状态
     */
    public void getBindStatus(String tag, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        HttpUtil.post(mContext, tag, "https://api.example/api/getBindStatus", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * 绑定支付宝
     */
    public void bindAlipayAccount(String tag, String account, String realname, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        // account and realname are sent exactly as given; nothing here validates them before the
        // request.
        map.put("account", account);
        map.put("realname", realname);
        HttpUtil.post(mContext, tag, "https://api.example/api/bindAlipayAccount", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }
    /**
     * 提现
     *
     * @param type 提现类型
     */
    public void withdrawal(String tag, String money, String type, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        // money travels as a string exactly as given; nothing here parses or checks the amount.
        map.put("money", money);
        map.put("type", type);
        HttpUtil.post(mContext, tag, "https://api.example/api/withdrawal", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * 获取钱包明细
     */
    public void walletDetails(String tag, String start, String limit, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("start", start);
        map.put("limit", limit);
        HttpUtil.post(mContext, tag, "https://api.example/api/walletDetails", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * 获取红包领取人数
     */
    public void robBonusUserNum(String tag, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        HttpUtil.post(mContext, tag, "https://api.example/api/robBonusUserNum", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * 获取系统消息
     */
    public void myNotice(String tag, String start, String limit, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("start", start);
        map.put("limit", limit);
        HttpUtil.post(mContext, tag, "https://api.example/api/myNotice", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * 获取订单数量
     */
    public void getOrderNum(String tag, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        HttpUtil.post(mContext, tag, "https://api.example/api/getOrderNum", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * 充值
     */
    public void addValue(String tag, String value_id, String money, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        // value_id is stored under the key "type", not "value_id", so anything reading the body
        // finds it as type.
        map.put("type", value_id);
        map.put("money", money);
        HttpUtil.post(mContext, tag, "https://api.example/api/addValue", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * 我的等级
     */
    public void myLevel(String tag, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        HttpUtil.post(mContext, tag, "https://api.example/api/myLevel", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * 刷新店铺状态
     */
    public void myShop(String tag, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        HttpUtil.post(mContext, tag, "https://api.example/api/myShop", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * 刷新实名认证状态
     */
    public void realStatus(String tag, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        HttpUtil.post(mContext, tag, "https://api.example/api/realStatus", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * 获取客服会话
     */
    public void addCustomerChat(String tag, String shop_id, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        // shop_id is the only field besides the token, so each call concerns one shop.
        map.put("shop_id", shop_id);
        HttpUtil.post(mContext, tag, "https://api.example/api/addCustomerChat", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * 微信开放平台信息接口
     */
    public void weixinKai(String tag, BaseCallback callback) {
        // Posts with a null body and no token, so this request carries nothing from the logged-in
        // user.
        HttpUtil.post(mContext, tag, "https://api.example/api/weixinKai", null, null,
                new HttpCallback(callback));
    }

    /**
     * 奖励详情
     */
    public void bonusReceiveList(String tag, String bonus_id, String start, String limit, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        // bonus_id selects the bonus whose list is paged, with start and limit as in the other
        // lists.
        map.put("bonus_id", bonus_id);
        map.put("start", start);
        map.put("limit", limit);
        HttpUtil.post(mContext, tag, "https://api.example/api/bonusReceiveList", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }


}
