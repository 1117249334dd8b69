/*
 * Shows another user's profile page. The user id passed through start() is sent to the heart-wish
 * index request. The first page of the response fills the header views and the wish list, and
 * later pages append to the list. The response's chat number and like flag decide whether the
 * message button or the add-friend button appears, and for a liked user with no chat number a chat
 * room is created to get one. Clicks go through onViewClicked to chat, like, report or close, and
 * opening a chat also removes that chat from the locally saved deletion list.
 */
package com.fenretra.heartwish.ui.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpNew;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.ChatListDelete;
import com.fenretra.heartwish.entity.HeartWishIndexEntity;
import com.fenretra.heartwish.ui.contacts.ChatActivity;
import com.fenretra.heartwish.ui.contacts.entity.CreateRoomBean;
import com.fenretra.heartwish.ui.friendcircle.ReportActivity;
import com.fenretra.heartwish.ui.wish.adapter.PersonWishAdapter;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.LevelUtils;
import com.fenretra.heartwish.utils.ToastUtil;
import com.dalrivel.pictureplayerview.PicturePlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PersonActivity extends BaseImmersionBarActivity {


    @BindView(R.id.tv_more)
    TextView titleMore;
    @BindView(R.id.tv_title)
    TextView titleTitle;

    @BindView(R.id.iv_back)
    ImageView titleBack;
    /**
     * user_id comes from the launching intent's "id" extra. chat_no is filled from the index
     * response or from addChat, and it stays null until one of them succeeds, so until then the
     * message button does nothing.
     */
    String user_id, chat_no;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_user)
    CircleImageView ivUser;
    @BindView(R.id.tv_wish_num)
    TextView tvWishNum;
    @BindView(R.id.tv_friend_num)
    TextView tvFriendNum;
    @BindView(R.id.tv_zan_num)
    TextView tvZanNum;

    /**
     * Holds the latest index response page. onViewClicked, initVis, addChat and addLikes read it,
     * so they rely on getData having succeeded at least once.
     */
    HeartWishIndexEntity.DataBean dataBean;
    @BindView(R.id.tv_si)
    TextView tvSi;
    @BindView(R.id.tv_add_friend)
    TextView tvAddFriend;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.pv_rank)
    PicturePlayerView pvRank;
    HttpNew httpNew;


    PersonWishAdapter personWishAdapter;

    /**
     * Paging offset sent with each index request. An offset of 0 is the first page, which getData
     * treats as a full refresh of the header and the list. limit is kept as a string because the
     * request takes all its paging values as strings.
     */
    int start = 0;
    String limit = "10";

    /**
     * Puts the profile owner's id under the "id" key, which initView reads back.
     */
    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, PersonActivity.class)
                .putExtra("id", id)
        );

    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar.statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white)
                .fitsSystemWindows(true).init();
    }

    @Override
    public void initView() {
        super.initView();
        httpNew = new HttpNew(this);
        user_id = getIntent().getStringExtra("id");
        // initRv must run before initListener and getData, because both use the adapter it
        // creates.
        initRv();
        initListener();
        getData();
    }

    private void getData() {

        // The offset is turned into a string by concatenation, so 0 is sent as "0".
        httpNew.heartWishIndex(TAG, user_id, start + "", limit, new BaseCallback() {
            @Override
            public void success(String data) {
                HeartWishIndexEntity heartWishIndexEntity = new Gson().fromJson(data, HeartWishIndexEntity.class);
                dataBean = heartWishIndexEntity.getData();
                // On the first page (start 0) the header is filled and setNewData replaces the
                // list. Any other offset only appends rows with addData, so earlier pages stay
                // visible.
                if (start == 0) {
                    ImageLoadUtil.loadCover(ivUser, dataBean.getAvatar());
                    titleTitle.setText(dataBean.getNickname());
                    tvWishNum.setText(dataBean.getHeart_wish());
                    tvFriendNum.setText(dataBean.getLikes());
                    tvZanNum.setText(dataBean.getZan());
                    tvLocation.setText(String.format(getString(R.string.person_location), dataBean.getLocation()));
                    tvInfo.setText(String.format(getString(R.string.person_autograph), dataBean.getSign()));
                    chat_no = dataBean.getChat_no();
                    // Only when the profile belongs to someone other than the logged-in user are
                    // the report button shown and initVis run to set up the message or add-friend
                    // button.
                    if (!dataBean.getUser_id().equals(LoginUserManager.getUserId())){
                        titleMore.setVisibility(View.VISIBLE);
                        initVis();
                    }
                    personWishAdapter.setNewData(dataBean.getList());
                } else {
                    personWishAdapter.addData(dataBean.getList());
                }

                // This runs for every page, so the rank animation is reset from each response's
                // level.
                LevelUtils.setLevelAnim(pvRank, dataBean.getLevel());

            }

            // Failures are ignored, and the views keep whatever they showed before.
            @Override
            public void fail(String errData) {

            }

            @Override
            public void start() {

            }

            @Override
            public void finish() {

            }
        });

    }


    /**
     * Creates a chat room from the profile user's nickname, the literal "1" and the user id, then
     * stores the returned chat number so the message button starts working. A failure only shows a
     * toast with the error text.
     */
    private void addChat() {
        new HttpNew(this)
                .addChat(TAG, dataBean.getNickname(), "1", dataBean.getUser_id(), new BaseCallback() {
                    @Override
                    public void success(String data) {
                        CreateRoomBean createRoomBean = new Gson().fromJson(data, CreateRoomBean.class);
                        chat_no = createRoomBean.getData().getChatNo();
                    }

                    @Override
                    public void fail(String errData) {
                        ToastUtil.showShort(PersonActivity.this, errData);
                    }

                    @Override
                    public void start() {

                    }

                    @Override
                    public void finish() {

                    }
                });

    }


    private void addLikes() {
        new HttpNew(this)
                .addLikes(TAG, dataBean.getUser_id(), "", new BaseCallback() {
                    @Override
                    public void success(String data) {
                        ToastUtil.showShort(PersonActivity.this, JsonUtil.getMsg(data));
                    }

                    @Override
                    public void fail(String errData) {
                        ToastUtil.showShort(PersonActivity.this, errData);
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
        personWishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail page for the bonus id of the row read from the adapter at the
                // tapped position.
                PersonWishDetailActivity.start(PersonActivity.this, personWishAdapter.getItem(position).getBonus_id());
            }
        });
    }

    private void initRv() {
        personWishAdapter = new PersonWishAdapter(null);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(personWishAdapter);
        // With nested scrolling disabled, the list stops sending nested scroll events to a
        // scrolling parent.
        rv.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills every @BindView field and hooks the clicks to
        // onViewClicked. None of the views can be used before this.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_si, R.id.tv_add_friend,R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_si:
                // An empty chat_no means no room is known yet, so the click is ignored until
                // getData or addChat supplies one.
                if (!TextUtils.isEmpty(chat_no)) {
                    ChatActivity.start(this, chat_no, "1", dataBean.getNickname(), dataBean.getUser_id());
                    // After the chat opens, its entry is taken off the saved deletion list so the
                    // chat is no longer marked as deleted.
                    cancelDel();
                }
                break;
            case R.id.tv_add_friend:
                addLikes();
                break;
            case R.id.tv_more:
                ReportActivity.start(this,dataBean.getUser_id(),"3");
                break;
        }
    }

    private void initVis() {
        // An Is_likes value of "1" shows the message button and, if the profile came with no chat
        // number, creates a room. Any other value shows the add-friend button instead.
        if (dataBean.getIs_likes().equals("1")) {
            tvSi.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(chat_no)) {
                addChat();
            }
        } else {
            tvAddFriend.setVisibility(View.VISIBLE);
        }

        // On the logged-in user's own profile, both buttons end up hidden whatever the like flag
        // says.
        if (LoginUserManager.getUserId().equals(dataBean.getUser_id())){
            tvSi.setVisibility(View.GONE);
            tvAddFriend.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_person;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the rank animation player after the base class has torn down.
        pvRank.release();
    }

    // 将该人的聊天删除取消
    private void cancelDel(){

        // Reads the locally saved deletion list, removes each entry whose chat number equals
        // chat_no and saves the list again. Nothing happens when no list has been saved.
        ChatListDelete chatListDelete = LoginUserManager.getDel();
        if (chatListDelete!=null){
            List<ChatListDelete.DataBean> chatNoList= chatListDelete.getData();
            for (int i = 0; i < chatNoList.size(); i++) {
              if (chat_no.equals(chatNoList.get(i).getChatNo())){
                  chatNoList.remove(i);
                  LoginUserManager.saveDel(chatListDelete);
              }
            }
        }

    }
}
