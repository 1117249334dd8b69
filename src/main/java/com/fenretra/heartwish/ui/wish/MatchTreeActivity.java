/*
 * Shows a screen where the user picks matching preferences in one of three categories, keyed "1",
 * "2" and "3", and then browses up to ten recommended users. Setup sends six requests: matching
 * parameters and saved selections for each category, stored in separate per-category fields.
 * Tapping a category image shows a WishMatchDialog built from that category's parameters and saved
 * list, and sets match_id. A MatchMessage then saves its ids under match_id, posts a
 * RefreshMessage, and on success reloads that category's saved list and the recommended users. The
 * recommendations fill ten avatar slots, and tapping a slot opens UserMatchActivity for the user
 * at that position.
 */
package com.fenretra.heartwish.ui.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpNew;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.MatchMessage;
import com.fenretra.heartwish.entity.MatchSaveEntity;
import com.fenretra.heartwish.entity.RecommendUserEntity;
import com.fenretra.heartwish.entity.RefreshMessage;
import com.fenretra.heartwish.entity.WishParmsEntity;
import com.fenretra.heartwish.ui.friendcircle.UserMatchActivity;
import com.fenretra.heartwish.ui.friendcircle.dialog.WishMatchDialog;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 匹配树
 */
public class MatchTreeActivity extends BaseImmersionBarActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_business)
    ImageView ivBusiness;
    @BindView(R.id.iv_marriage)
    ImageView ivMarriage;
    @BindView(R.id.iv_live)
    ImageView ivLive;
    @BindView(R.id.cv1)
    CircleImageView cv1;
    @BindView(R.id.cv2)
    CircleImageView cv2;
    @BindView(R.id.cv3)
    CircleImageView cv3;
    @BindView(R.id.cv4)
    CircleImageView cv4;
    @BindView(R.id.cv5)
    CircleImageView cv5;
    @BindView(R.id.cv6)
    CircleImageView cv6;
    @BindView(R.id.cv7)
    CircleImageView cv7;
    @BindView(R.id.cv8)
    CircleImageView cv8;
    @BindView(R.id.cv9)
    CircleImageView cv9;
    @BindView(R.id.cv10)
    CircleImageView cv10;

    @BindView(R.id.user1)
    CircleImageView user1;
    @BindView(R.id.fl1)
    FrameLayout fl1;
    @BindView(R.id.user2)
    CircleImageView user2;
    @BindView(R.id.fl2)
    FrameLayout fl2;
    @BindView(R.id.user3)
    CircleImageView user3;
    @BindView(R.id.fl3)
    FrameLayout fl3;
    @BindView(R.id.user4)
    CircleImageView user4;
    @BindView(R.id.fl4)
    FrameLayout fl4;
    @BindView(R.id.user5)
    CircleImageView user5;
    @BindView(R.id.fl5)
    FrameLayout fl5;
    @BindView(R.id.user6)
    CircleImageView user6;
    @BindView(R.id.fl6)
    FrameLayout fl6;
    @BindView(R.id.user7)
    CircleImageView user7;
    @BindView(R.id.fl7)
    FrameLayout fl7;
    @BindView(R.id.user8)
    CircleImageView user8;
    @BindView(R.id.fl8)
    FrameLayout fl8;
    @BindView(R.id.user9)
    CircleImageView user9;
    @BindView(R.id.fl9)
    FrameLayout fl9;
    @BindView(R.id.user10)
    CircleImageView user10;
    @BindView(R.id.fl10)
    FrameLayout fl10;

    /**
     * Parsed parameters per category, null until that category's request succeeds; the click
     * handlers show nothing while they are null.
     */
    WishParmsEntity marraigeEntity;
    WishParmsEntity businessEntity;
    WishParmsEntity liveEntity;
    /**
     * Saved selections per category, replaced whenever getSaveMatchingParam succeeds for that id;
     * they are handed to the dialog when it is built.
     */
    List<MatchSaveEntity.DataBean> marriageList;
    List<MatchSaveEntity.DataBean> businessList;
    List<MatchSaveEntity.DataBean> liveList;
    /**
     * Created in initView before any request is sent; every request passes TAG.
     */
    HttpNew httpNew;

    /**
     * Cached dialogs per category; null means the next click on that category builds a fresh one.
     */
    WishMatchDialog marriageDialog;
    WishMatchDialog businessDialog;
    WishMatchDialog liveDiaog;

    /**
     * Set only when a category dialog is actually shown, and read later by save and getRecomUser,
     * so a save is filed under the last category opened.
     */
    String match_id;//1婚恋2商业3直播
    /**
     * Holds the last non-null recommendation result; slot clicks index into it by position, fl1 to
     * 0 through fl10 to 9.
     */
    List<RecommendUserEntity.DataBean> list; //推荐用户列表
    /**
     * Starts the screen with a bare intent and no extras.
     */
    public static void start(Context context){
        Intent intent=new Intent(context,MatchTreeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar.keyboardEnable(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick method through
        // MatchTreeActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_tree;
    }

    @Override
    public void initView() {
        super.initView();
        httpNew=new HttpNew(this);
        // The six requests run independently and may answer in any order, but each callback writes
        // only the fields of its own category, so the order does not matter.
        getWishMatchingParam("1");
        getWishMatchingParam("2");
        getWishMatchingParam("3");
        getSaveMatchingParam("1");
        getSaveMatchingParam("2");
        getSaveMatchingParam("3");
    }

    /**
     * 匹配参数
     */
    private void getWishMatchingParam(final String id){
        // start, fail and finish do nothing, so a failed request leaves that category's entity
        // null and its image inert.
        httpNew.wishMatchingParam(TAG, id, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void fail(String message) {

            }

            @Override
            public void success(String data) {
                // Routes the parsed result by the id captured from the call; for example id "2"
                // fills businessEntity, and an id other than "1" to "3" stores nothing.
                if(id.equals("1")){
                    marraigeEntity =new Gson().fromJson(data,WishParmsEntity.class);
                }else if(id.equals("2")){
                    businessEntity =new Gson().fromJson(data,WishParmsEntity.class);
                }else if(id.equals("3")){
                    liveEntity =new Gson().fromJson(data,WishParmsEntity.class);
                }
            }
            @Override
            public void finish() {

            }
        });
    }

    /**
     * 获取已存在的匹配类型
     */
    private void getSaveMatchingParam(final String id){
        httpNew.getSaveMatchingParam(TAG, id, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void fail(String message) {

            }

            @Override
            public void success(String data) {
                // getData() becomes the category's saved list as returned, which the next dialog
                // build receives.
                MatchSaveEntity entity=new Gson().fromJson(data,MatchSaveEntity.class);
                if(id.equals("1")){
                    marriageList=entity.getData();
                    // The marriage, business and live branches each clear only their own dialog,
                    // leaving the other two cached.
                    marriageDialog=null;
                }else if(id.equals("2")){
                    businessList=entity.getData();
                    businessDialog=null;
                }else if(id.equals("3")){
                    liveList=entity.getData();
                    liveDiaog=null;
                }
            }
            @Override
            public void finish() {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_business, R.id.iv_marriage, R.id.iv_live,R.id.fl1,R.id.fl2,R.id.fl3,R.id.fl4,R.id.fl5,R.id.fl6,R.id.fl7,R.id.fl8,R.id.fl9,R.id.fl10})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_business:
                // The dialog is built only once, on the first click after the parameters have
                // loaded. Later clicks reuse it until a new saved list arrives, which drops it so
                // the next click builds it again with that list.
                if(businessDialog ==null&& businessEntity !=null){
                    businessDialog=new WishMatchDialog(this, businessEntity.getData(),businessList);
                }
                if(businessEntity !=null){
                    businessDialog.show();
                    match_id="2";
                }
                break;
            // Same pattern as the business case, using the marriage parameters and saved list and
            // setting match_id to "1".
            case R.id.iv_marriage:
                if(marriageDialog ==null&& marraigeEntity !=null){
                    marriageDialog=new WishMatchDialog(this, marraigeEntity.getData(),marriageList);
                }
                if(marraigeEntity !=null){
                    marriageDialog.show();
                    match_id="1";
                }
                break;
            // Same pattern again for the live category, setting match_id to "3".
            case R.id.iv_live:
                if(liveDiaog ==null&& liveEntity !=null){
                    liveDiaog=new WishMatchDialog(this, liveEntity.getData(),liveList);
                }
                if(liveEntity !=null){
                    liveDiaog.show();
                    match_id="3";
                }
                break;
            // Slot fl1 maps to index 0 and fl10 to index 9; setData shows a slot only when the
            // list reaches that index, e.g. three users leave only fl1 to fl3 visible.
            case R.id.fl1:
                UserMatchActivity.start(this,list.get(0).getId());
                break;
            case R.id.fl2:
                UserMatchActivity.start(this,list.get(1).getId());
                break;
            case R.id.fl3:
                UserMatchActivity.start(this,list.get(2).getId());
                break;
            case R.id.fl4:
                UserMatchActivity.start(this,list.get(3).getId());
                break;
            case R.id.fl5:
                UserMatchActivity.start(this,list.get(4).getId());
                break;
            case R.id.fl6:
                UserMatchActivity.start(this,list.get(5).getId());
                break;
            case R.id.fl7:
                UserMatchActivity.start(this,list.get(6).getId());
                break;
            case R.id.fl8:
                UserMatchActivity.start(this,list.get(7).getId());
                break;
            case R.id.fl9:
                UserMatchActivity.start(this,list.get(8).getId());
                break;
            case R.id.fl10:
                UserMatchActivity.start(this,list.get(9).getId());
                break;
        }
    }

    /**
     * Runs on the main thread. The RefreshMessage with code 100 is posted right after save is
     * called, without waiting for the request, and also when save returns early on empty ids.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchMessage matchMessage) {
        save(matchMessage.getIds());
        RefreshMessage refreshMessage=new RefreshMessage();
        refreshMessage.setCode(100);
        EventBus.getDefault().post(refreshMessage);
    }

    /**
     * 保存匹配
     */
    private void save(String ids){
        // Null or empty ids send no request and show no progress dialog.
        if(TextUtils.isEmpty(ids)){
            return;
        }
        // The progress dialog opened in start is closed in finish.
        httpNew.saveMatchingParam(TAG, match_id, ids, new BaseCallback() {
            @Override
            public void start() {
                showProgressDialog(getString(R.string.requesting));
            }

            @Override
            public void fail(String message) {
                ToastUtil.showShort(MatchTreeActivity.this,message);
            }

            @Override
            public void success(String data) {
                ToastUtil.showShort(MatchTreeActivity.this, JsonUtil.getMsg(data));
                // Reloads the saved list for the same category, which also clears its cached
                // dialog, then reloads the recommendations for that category.
                getSaveMatchingParam(match_id);
                getRecomUser();
            }

            @Override
            public void finish() {
                dismissLoadingProgress();
            }
        });
    }

    /**
     * 获取推荐用户
     */
    private void getRecomUser(){
        // Reads match_id when the request is made, so recommendations follow the last category
        // shown.
        httpNew.recomUser(TAG, match_id, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void fail(String message) {

            }

            @Override
            public void success(String data) {
                RecommendUserEntity entity=new Gson().fromJson(data,RecommendUserEntity.class);
                List<RecommendUserEntity.DataBean> users=entity.getData();
                // A null data field leaves the previous list and the visible slots unchanged.
                if(users!=null){
                    list=users;
                    setData();
                }
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Hides all ten slots first so slots left over from a longer earlier list do not stay visible,
     * then shows the first min(size, 10). For example, five users show fl1 to fl5 with the avatars
     * at indices 0 to 4, and any users past the tenth are ignored.
     */
    private void setData(){
        fl1.setVisibility(View.GONE);
        fl2.setVisibility(View.GONE);
        fl3.setVisibility(View.GONE);
        fl4.setVisibility(View.GONE);
        fl5.setVisibility(View.GONE);
        fl6.setVisibility(View.GONE);
        fl7.setVisibility(View.GONE);
        fl8.setVisibility(View.GONE);
        fl9.setVisibility(View.GONE);
        fl10.setVisibility(View.GONE);
        if(list.size()>0){
            fl1.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadCover(user1 , list.get(0).getAvatar());
        }
        if(list.size()>1) {
            fl2.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadCover(user2, list.get(1).getAvatar());
        }
        if(list.size()>2) {
            fl3.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadCover(user3, list.get(2).getAvatar());
        }
        if(list.size()>3) {
            fl4.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadCover(user4, list.get(3).getAvatar());
        }
        if(list.size()>4) {
            fl5.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadCover(user5, list.get(4).getAvatar());
        }
        if(list.size()>5) {
            fl6.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadCover(user6, list.get(5).getAvatar());
        }
        if(list.size()>6) {
            fl7.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadCover(user7, list.get(6).getAvatar());
        }
        if(list.size()>7) {
            fl8.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadCover(user8, list.get(7).getAvatar());
        }
        if(list.size()>8) {
            fl9.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadCover(user9, list.get(8).getAvatar());
        }
        if(list.size()>9) {
            fl10.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadCover(user10, list.get(9).getAvatar());
        }
    }


}
