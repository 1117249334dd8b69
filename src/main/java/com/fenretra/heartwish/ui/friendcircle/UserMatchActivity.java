/*
 * Shows another user's profile, fetched by id, and lets the viewer like them, message them, edit a
 * label, delete them, or open their posts and more details. The id comes from the launching
 * Intent. initView creates the presenter and the HttpNew client and requests the profile; the
 * success callback stores the parsed data in dataBean and fills the views. Most click actions
 * check dataBean, so they do nothing until the profile has loaded. Delete and room creation go
 * through UserPresenter, whose results return via the UserInfoView callbacks showMsg and
 * showCreateMsg, while label edits come back as a CommonMsg event.
 */
package com.fenretra.heartwish.ui.friendcircle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpNew;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.ChatListDelete;
import com.fenretra.heartwish.entity.CommonMsg;
import com.fenretra.heartwish.entity.MatchUserInfoBean;
import com.fenretra.heartwish.entity.RefreshMessage;
import com.fenretra.heartwish.media.PreviewSinglePicActivity;
import com.fenretra.heartwish.ui.contacts.ChatActivity;
import com.fenretra.heartwish.ui.contacts.SetLabelActivity;
import com.fenretra.heartwish.ui.contacts.entity.CreateRoomBean;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;
import com.fenretra.heartwish.ui.contacts.presenter.UserPresenter;
import com.fenretra.heartwish.ui.contacts.view.UserInfoView;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.LevelUtils;
import com.fenretra.heartwish.utils.ToastUtil;
import com.dalrivel.pictureplayerview.PicturePlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 陌生人详情
 */
public class UserMatchActivity extends BaseImmersionBarActivity implements UserInfoView {
    @BindView(R.id.iv_back)
    ImageView titleBack;
    @BindView(R.id.tv_title)
    TextView titleTitle;
    @BindView(R.id.tv_more)
    TextView titleMore;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_career)
    TextView tvCareer;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_label)
    RelativeLayout rlLabel;
    @BindView(R.id.pv_rank)
    PicturePlayerView pvRank;
    /**
     * Created in initView with this activity as its view; used for deleting and for creating a
     * chat room.
     */
    private UserPresenter presenter;
    HttpNew httpNew;
    String id;
   /**
    * Profile from the last successful getInfo response; null until then, which several click cases
    * check before use.
    */
   MatchUserInfoBean.DataBean dataBean;
    /**
     * Raw like flag from the profile; "1" selects the send, delete and label controls, and any
     * other value selects the add control.
     */
    String is_likes;
    /**
     * Photo slots filled in initView so the loading loop can index them; the array length caps how
     * many images are shown.
     */
    private ImageView[] imageViews = new ImageView[3];

    /**
     * Launch helper; the id extra is the only input this screen reads from its Intent.
     */
    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, UserMatchActivity.class).putExtra("id", id));
    }


    @Override
    protected void initImmersionBar() {
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_match;
    }

    @Override
    public void initView() {
        super.initView();
        presenter = new UserPresenter(this);
        imageViews[0] = ivOne;
        imageViews[1] = ivTwo;
        imageViews[2] = ivThree;
        titleTitle.setText(getString(R.string.detail_info));
        httpNew = new HttpNew(this);
        id = getIntent().getStringExtra("id");
        getInfo();
    }

    private void getInfo() {
        // Requests the profile. The start, fail and finish callbacks are empty, so a failed
        // request shows no message, leaves the views in their layout state and keeps dataBean
        // null.
        httpNew.getUserDec(TAG, id, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void success(String success) {
                Gson gson = new Gson();
                MatchUserInfoBean bean = gson.fromJson(success, MatchUserInfoBean.class);
                dataBean = bean.getData();
                tvName.setText(dataBean.getNickname());
                tvLabel.setText(dataBean.getLabel());
                ImageLoadUtil.loadDCover(UserMatchActivity.this, civAvatar, dataBean.getAvatar());
                // The loop stops at the shorter of the image list and the three slots. With 5
                // images only ivOne to ivThree are filled; with 1 image only ivOne is made
                // visible, and the other two keep their layout visibility.
                for (int i = 0; i < dataBean.getImages().size() && i < imageViews.length; i++) {
                    imageViews[i].setVisibility(View.VISIBLE);
                    ImageLoadUtil.loadCover(imageViews[i], dataBean.getImages().get(i), R.mipmap.picvideo);
                }
                // Sex "1" selects the boy icon; any other value falls to the girl icon.
                if (dataBean.getSex().equals("1")) {
                    ivSex.setImageDrawable(getResources().getDrawable(R.mipmap.circle_boy));
                } else {
                    ivSex.setImageDrawable(getResources().getDrawable(R.mipmap.circle_girl));
                }
                is_likes = dataBean.getIs_likes();
                // Only one set of controls is made visible here. The other set keeps the
                // visibility the layout gives it; only rlLabel is set in both branches.
                if (is_likes.equals("1")) {
                    tvSend.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.VISIBLE);
                    rlLabel.setVisibility(View.VISIBLE);
                } else {
                    tvAdd.setVisibility(View.VISIBLE);
                    rlLabel.setVisibility(View.GONE);
                }
                // Shows the age value followed by the R.string.sui text.
                tvAge.setText(dataBean.getAge() + getString(R.string.sui));
                tvSign.setText(dataBean.getSign());
                tvLocation.setText(String.format(getString(R.string.person_area), dataBean.getLocation()));
                tvCareer.setText(String.format(getString(R.string.person_career), dataBean.getOcc()));
                // Starts the rank animation in pvRank, which onDestroy releases.
                LevelUtils.setLevelAnim(pvRank, dataBean.getLevel());
            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void finish() {

            }
        });
    }

    @Override
    public void getData(UserInfo.DataBean bean) {

    }

    private void addLikes() {
        // Sends the label currently shown in tvLabel, so an edit received through onMessageEvent
        // is included. The server's message or the failure text is shown as a toast; the controls
        // are not switched.
        httpNew.addLikes(TAG, dataBean.getUser_id(), tvLabel.getText().toString(), new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void success(String success) {
                ToastUtil.showShort(UserMatchActivity.this, JsonUtil.getMsg(success));
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(UserMatchActivity.this, msg);
            }

            @Override
            public void finish() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.rl_more, R.id.tv_add, R.id.tv_delete, R.id.tv_send, R.id.rl_label, R.id.ll_circle,
            R.id.civ_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Uses the Intent id rather than dataBean, so this case works before the profile has
            // loaded.
            case R.id.rl_more:
                MoreInfoActivity.start(this, id);
                break;
            case R.id.civ_avatar:
                if (dataBean == null) {
                    return;
                }
                // The stored avatar value is a path, so a fixed base address is put in front of it
                // for the full-size preview.
                PreviewSinglePicActivity.startPreviewPic(this, "https://oss.example/" + dataBean.getAvatar());
                break;
            case R.id.tv_add:
                if (dataBean != null) {
                    addLikes();
                }
                break;
            case R.id.tv_delete:
                // Deletion runs only from the confirm button; the cancel listener is empty, so
                // that button just closes the dialog.
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setMessage(getString(R.string.confirm_delete));
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The outcome comes back through showMsg.
                        presenter.deleteFriend(TAG, id);
                    }
                });
                dialog.show();
                break;
            case R.id.tv_send:
                if (dataBean == null) {
                    return;
                }
                // With no chat number, a room is created first and showCreateMsg opens the chat.
                // Otherwise the existing chat opens directly, and that chat is taken off the
                // stored delete list.
                if (TextUtils.isEmpty(dataBean.getChat_no())) {
                    //创建房间
                    presenter.createRoom(TAG, dataBean.getLabel(), "1", dataBean.getUser_id());
                } else {
                    String nickname = dataBean.getLabel();
                    ChatActivity.start(this, dataBean.getChat_no(), "1", nickname, dataBean.getUser_id());
                    cancelDel();
                }
                break;
            case R.id.rl_label:
                // Passes -1 as the last argument; the new label returns through onMessageEvent.
                SetLabelActivity.startActivity(this, id, tvLabel.getText().toString(), -1);
                break;
            case R.id.ll_circle:
                if (dataBean != null) {
                    PersonCircleActivity.start(this, dataBean.getUser_id(), dataBean.getNickname(), dataBean.getAvatar());
                }
                break;
        }
    }

    /**
     * Runs on the main thread. Only code 1 is handled; it updates both the shown label and
     * dataBean, so later chat, room and like calls use the new label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonMsg msg) {
        if (msg.getCode() == 1) {
            tvLabel.setText(msg.getLabel());
            dataBean.setLabel(msg.getLabel());
        }
    }

    @Override
    public void showTip(int res) {
        ToastUtil.showShort(UserMatchActivity.this, getString(res));
    }

    /**
     * The toast is shown in both cases. On success, a RefreshMessage with code 200 is posted to
     * EventBus subscribers and this screen closes.
     */
    @Override
    public void showMsg(boolean flag, String msg) {
        ToastUtil.showShort(UserMatchActivity.this, msg);
        if (flag) {
            RefreshMessage message = new RefreshMessage();
            message.setCode(200);
            EventBus.getDefault().post(message);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the rank animation started in getInfo.
        pvRank.release();
    }

    /**
     * On success, the new chat number is stored in dataBean, so a second send click opens the same
     * room instead of creating another one.
     */
    @Override
    public void showCreateMsg(boolean flag, CreateRoomBean bean, String msg) {
        if (flag) {
            dataBean.setChat_no(bean.getData().getChatNo());
            ChatActivity.start(this, bean.getData().getChatNo(), "1", dataBean.getLabel(), dataBean.getUser_id());
        } else {
            ToastUtil.showShort(this, msg);
        }
    }

    /**
     * Looks up the stored ChatListDelete entries and removes any whose chat number matches this
     * user's, saving the list after each removal. It does nothing when nothing is stored.
     */
    private void cancelDel() {
        ChatListDelete del = LoginUserManager.getDel();
        if (del != null) {
            List<ChatListDelete.DataBean> data = del.getData();
            for (int i = 0; i < data.size(); i++) {
                if (dataBean.getChat_no().equals(data.get(i).getChatNo())) {
                    data.remove(i);
                    LoginUserManager.saveDel(del);
                }
            }
        }
    }
}
