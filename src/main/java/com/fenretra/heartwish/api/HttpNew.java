/*
 * Sends the social feed, wish list, matching, profile, report, chat and account requests of one
 * server, one method per endpoint. Each method builds a new HashMap, usually starting with the
 * token from LoginUserManager, adds its arguments, serializes the map with Gson and hands it to
 * HttpUtil.post with the stored Context, the caller's tag and a new HttpCallback around the
 * BaseCallback. createDynamic, getUserExtend and addLikes add some fields only when
 * TextUtils.isEmpty says they hold text, while uploadPic posts a multipart file plus a type field
 * through HttpUtil.postFile. socialTopList and getReportTemplate post with no body, and
 * getUserExtendOption and wishMatchingParam leave the token out.
 */
package com.fenretra.heartwish.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.http.HttpUtil;

import java.io.File;
import java.util.HashMap;

public class HttpNew {

    /**
     * Set once in the constructor and passed to every HttpUtil call made through this instance.
     */
    private Context mContext;

    public HttpNew(Context context) {
        mContext = context;
    }

    /**
     * 获取排行榜
     * */
    public void  socialTopList(String tag, BaseCallback callback){
        // Posts with a null body and no token, so this request carries no user data.
        HttpUtil.post(mContext, tag, "https://api.example/api/socialTopList", null, null,
                new HttpCallback(callback));
    }
    /**
     * 获取推荐的相似度高的用户
     * */
    public void  recomUser(String tag,String matching_id, BaseCallback callback){
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        // matching_id is the same key sent by recomSocial, wishMatchingParam, saveMatchingParam
        // and getSaveMatchingParam.
        map.put("matching_id", matching_id);
        HttpUtil.post(mContext, tag, "https://api.example/api/recomUser", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }
    /**
     * 会心推荐列表
     * */
    public void  recomSocial(String tag, String start, String limit,String matching_id, BaseCallback callback){
        // Combines paging by start and limit with the same matching_id used by recomUser.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("start", start);
        map.put("limit", limit);
        map.put("matching_id", matching_id);
        HttpUtil.post(mContext, tag, "https://api.example/api/recomSocial", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * 获取动态列表
     * */
    public void  dynamicList(String tag, String user_id, String start,String limit, BaseCallback callback){
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        // user_id is put unconditionally, even when null or empty, unlike getUserExtend which
        // leaves it out when empty.
        map.put("user_id", user_id);
        map.put("start", start);
        map.put("limit", limit);
        HttpUtil.post(mContext, tag, "https://api.example/api/dynamicList", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }
    /**
     * 获取心愿列表
     * */
    public void  heartWishList(String tag, String start, String limit,String level, BaseCallback callback){
        HashMap<String, String> map = new HashMap<>();
        // The token is put last, but HashMap keeps no order, so the JSON field order has nothing
        // to do with the order of these puts.
        map.put("start", start);
        map.put("limit", limit);
        map.put("level", level);
        map.put("token", LoginUserManager.getToken());
        HttpUtil.post(mContext, tag, "https://api.example/api/heartWishList2", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }
    /**
     * 上传动态文件，type 为文件类型
     * */
    public void uploadPic(String tag, String type,String filePath, BaseCallback callbakc) {
        HashMap<String, File> map = new HashMap<>();
        // Returns before any request or callback when filePath is null; an empty string is not
        // caught here and becomes a File for the empty path.
        if(filePath==null){
            return;
        }
        map.put("file", new File(filePath));
        // Unlike the file-only uploads elsewhere, this multipart request carries a string part
        // "type" beside the file part "file".
        HashMap<String,String> params=new HashMap<>();
        params.put("type",type);
        HttpUtil.postFile(mContext, tag, "https://api.example/api/uploadDynamic", params, map,
                new HttpCallback(callbakc));
    }
    /**
     * 发布动态
     * */
    public void createDynamic(String tag, String content, String imgs,String video, BaseCallback callbakc) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("content", content);
        // TextUtils.isEmpty treats null and "" alike, so an empty imgs or video leaves the key out
        // of the JSON entirely; for example imgs "x" with video "" sends token, content and imgs
        // only.
        if(!TextUtils.isEmpty(imgs)){
            map.put("imgs", imgs);
        }
        if(!TextUtils.isEmpty(video)){
            map.put("video", video);
        }
        HttpUtil.post(mContext, tag, "https://api.example/api/createDynamic", new Gson().toJson(map), null,
                new HttpCallback(callbakc));
    }

    /**
     * 动态详情
     * */
    public void dynamicInfo(String tag, String dynamic_id, BaseCallback callbakc) {
        // dynamicInfo, dynamicZan and addDynamicWatch send the same two fields and differ only in
        // the endpoint they post to.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("dynamic_id", dynamic_id);
        HttpUtil.post(mContext, tag, "https://api.example/api/dynamicInfo", new Gson().toJson(map), null,
                new HttpCallback(callbakc));
    }

    /***
     * 动态点赞
     * */
    public void dynamicZan(String tag, String dynamic_id, BaseCallback callbakc) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("dynamic_id", dynamic_id);
        HttpUtil.post(mContext, tag, "https://api.example/api/dynamicZan", new Gson().toJson(map), null,
                new HttpCallback(callbakc));
    }
    /***
     * 动态评论
     * */
    public void dynamicComment(String tag, String dynamic_id, String content,String comment_id, BaseCallback callbakc) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("dynamic_id", dynamic_id);
        map.put("content", content);
        // comment_id is put unconditionally, unlike the optional fields of createDynamic, so a
        // null value still goes into the map.
        map.put("comment_id", comment_id);
        HttpUtil.post(mContext, tag, "https://api.example/api/dynamicComment", new Gson().toJson(map), null,
                new HttpCallback(callbakc));
    }
    /***
     * 动态评论列表
     * */
    public void dynamicCommentList(String tag, String dynamic_id, String start, String limit, BaseCallback callbakc) {
        // Pages the comments of one dynamic_id with the start and limit strings.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("dynamic_id", dynamic_id);
        map.put("start", start);
        map.put("limit", limit);
        HttpUtil.post(mContext, tag, "https://api.example/api/dynamicCommentList", new Gson().toJson(map), null,
                new HttpCallback(callbakc));
    }
    /***
     * 动态查看记录
     * */
    public void addDynamicWatch(String tag, String dynamic_id, BaseCallback callbakc) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("dynamic_id", dynamic_id);
        HttpUtil.post(mContext, tag, "https://api.example/api/addDynamicWatch", new Gson().toJson(map), null,
                new HttpCallback(callbakc));
    }
    /**
     * 获取用户拓展信息
     * */
    public void getUserExtend(String tag,String user_id, BaseCallback callbakc) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        // user_id is added only when non-empty, so passing null or "" sends the token alone and
        // names no target user.
        if(!TextUtils.isEmpty(user_id)){
            map.put("user_id", user_id);
        }
        HttpUtil.post(mContext, tag, "https://api.example/api/getUserExtend", new Gson().toJson(map), null,
                new HttpCallback(callbakc));
    }
    /**
     * 获取拓展信息选项
     * */
    public void getUserExtendOption(String tag,String field, BaseCallback callbakc) {
        HashMap<String, String> map = new HashMap<>();
        // The body holds just the field name and no token.
        map.put("field", field);
        HttpUtil.post(mContext, tag, "https://api.example/api/getUserExtendOption", new Gson().toJson(map), null,
                new HttpCallback(callbakc));
    }
    /**
     * 修改字段
     * */
    public void modifyMatchingInfo(String tag,String key, String value,BaseCallback callbakc) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        // The caller-chosen key and value become one entry, so each call changes one field; a key
        // of "token" would replace the login token put just above.
        map.put(key, value);
        HttpUtil.post(mContext, tag, "https://api.example/api/modifyMatchingInfo", new Gson().toJson(map), null,
                new HttpCallback(callbakc));
    }
    /**
     * 某人动态
     * */
    public void heartWishIndex(String tag,String user_id, String start, String limit, BaseCallback callbakc) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("user_id", user_id);
        map.put("start", start);
        map.put("limit", limit);
        HttpUtil.post(mContext, tag, "https://api.example/api/heartWishIndex", new Gson().toJson(map), null,
                new HttpCallback(callbakc));
    }

    /**
     * 新增群组
     * */
    public void addChat(String tag, String title, String chat_type,String uids, BaseCallback callbakc) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("title", title);
        map.put("chat_type", chat_type);
        // uids is a single string, so several user ids must already be joined by the caller into
        // the form the endpoint accepts.
        map.put("uids", uids);
        HttpUtil.post(mContext, tag, "https://api.example/api/addChat", new Gson().toJson(map), null,
                new HttpCallback(callbakc));
    }

    /**
     * 添加标签或对方点赞
     * */
    public void addLikes(String tag, String user_id, String label,BaseCallback callbakc) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("user_id", user_id);
        // label is optional: when null or empty only token and user_id are sent, otherwise label
        // is added as well.
        if(!TextUtils.isEmpty(label)){
            map.put("label", label);
        }
        HttpUtil.post(mContext, tag, "https://api.example/api/addLikes", new Gson().toJson(map), null,
                new HttpCallback(callbakc));
    }
    /**
     * 获取会心匹配参数
     * */
    public void wishMatchingParam(String tag, String matching_id, BaseCallback callbakc) {
        HashMap<String, String> map = new HashMap<>();
        // Only matching_id is sent, with no token.
        map.put("matching_id", matching_id);
        HttpUtil.post(mContext, tag, "https://api.example/api/wishMatchingParam", new Gson().toJson(map), null,
                new HttpCallback(callbakc));
    }


    /**
     * 获取举报模板
     */
    public void getReportTemplate(String tag, BaseCallback callback) {
        // Posts with a null body, as socialTopList does.
        HttpUtil.post(mContext, tag, "https://api.example/api/getReportTemplate", null, null,
                new HttpCallback(callback));
    }

    /**
     * 举报
     *
     * @param type    举报类型
     * @param data    被举报对象的 id
     */
    public void report(String tag, String content, String type, String data, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("content", content);
        map.put("type", type);
        map.put("data", data);
        HttpUtil.post(mContext, tag, "https://api.example/api/report", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * 设置会心配对参数
     */
    public void saveMatchingParam(String tag, String matching_id, String ids, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("matching_id", matching_id);
        // ids is one string; getSaveMatchingParam sends the same matching_id with the token.
        map.put("ids", ids);
        HttpUtil.post(mContext, tag, "https://api.example/api/saveMatchingParam", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }

    /**
     * 获取保存的会心配对参数
     */
    public void getSaveMatchingParam(String tag, String matching_id, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("matching_id", matching_id);
        HttpUtil.post(mContext, tag, "https://api.example/api/getSaveMatchingParam", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }
    public void getUserDec(String tag, String user_id, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        // user_id is put unconditionally, even when null, and the request goes to the userDec
        // endpoint.
        map.put("user_id", user_id);
        HttpUtil.post(mContext, tag, "https://api.example/api/userDec", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }
    /**
     * 绑定微信
     * */
    public void bindWechatAccount(String tag, String openid, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        // Only the openid is sent with the token, with no name field as bindAlipayAccount has.
        map.put("openid", openid);
        HttpUtil.post(mContext, tag, "https://api.example/api/bindWechatAccount", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }
    /**
     * 删除消息
     * */
    public void delMsg(String tag, String id, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("id", id);
        HttpUtil.post(mContext, tag, "https://api.example/api/delSystemMessage", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }
    /**
     * 退出登录
     * */
    public void logout(String tag, BaseCallback callback) {
        HashMap<String, String> map = new HashMap<>();
        // The token is read when this method runs, so it must not be cleared from LoginUserManager
        // until this call has taken it, or the request goes out without it.
        map.put("token", LoginUserManager.getToken());
        HttpUtil.post(mContext, tag, "https://api.example/api/loginOut", new Gson().toJson(map), null,
                new HttpCallback(callback));
    }
}
