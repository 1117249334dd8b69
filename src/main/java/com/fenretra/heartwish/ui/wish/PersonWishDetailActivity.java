/*
 * Shows one wish with its author's header, an optional cover image or video, and a paged list of
 * comments. It lets the viewer comment, like comments, message or befriend the author, or report
 * the wish. The wish id arrives as the "id" extra and is kept in bonusId; initView builds the
 * comment list and issues the first getWishInfo request, whose success handler stores the parsed
 * Wish in mWish and calls setData. Pull-to-refresh reloads from offset zero and replaces the list,
 * while load-more asks from the current comment count and appends. chat_no comes from the wish or
 * from addChat and decides whether the message button does anything.
 */
package com.fenretra.heartwish.ui.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.fenretra.heartwish.api.HttpWish;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.ChatListDelete;
import com.fenretra.heartwish.entity.Comment;
import com.fenretra.heartwish.entity.Wish;
import com.fenretra.heartwish.entity.ZanEntity;
import com.fenretra.heartwish.media.PreviewSinglePicActivity;
import com.fenretra.heartwish.media.VideoDetailActivity;
import com.fenretra.heartwish.ui.contacts.ChatActivity;
import com.fenretra.heartwish.ui.contacts.entity.CreateRoomBean;
import com.fenretra.heartwish.ui.friendcircle.ReportActivity;
import com.fenretra.heartwish.ui.wish.adapter.PersonWishCommentAdapter;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.LevelUtils;
import com.fenretra.heartwish.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalrivel.pictureplayerview.PicturePlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PersonWishDetailActivity extends BaseImmersionBarActivity {

    @BindView(R.id.iv_back)
    ImageView titleBack;
    @BindView(R.id.tv_title)
    TextView titleTitle;
    @BindView(R.id.tv_more)
    TextView titleMore;
    @BindView(R.id.iv_user)
    CircleImageView cvHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_si)
    TextView tvSi;
    @BindView(R.id.tv_add_friend)
    TextView tvAddFriend;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.fl_cover)
    FrameLayout flCover;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.et_comment)
    EditText etComment;
    /**
     * Id of the wish shown, read from the "id" intent extra and sent with every info and comment
     * request.
     */
    String bonusId;

    /**
     * Chat room number for talking to the author, filled from the wish or by addChat; while it is
     * empty, tapping the message button does nothing.
     */
    String chat_no;
    @BindView(R.id.tv_report)
    TextView tvReport;

    /**
     * Opens the screen for the given wish id, passed under the "id" key that initView reads back.
     */
    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, PersonWishDetailActivity.class)
                .putExtra("id", id));
    }

    HttpWish mHttpWish;
    /**
     * Last parsed wish response, null until the first request succeeds; the cover, play, message
     * and report handlers read it directly, so they rely on it having been loaded.
     */
    Wish mWish;

    @Override
    public int getLayout() {
        return R.layout.activity_person_wish_detail;
    }

    @Override
    protected void initImmersionBar() {
        // Dark status bar icons on a white bar; keyboardEnable lets the layout move with the soft
        // keyboard so the comment box stays reachable.
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initView() {
        super.initView();
        titleTitle.setText(getString(R.string.app_name));
        // The id must be read and the adapter built before getWishInfo runs, because the request
        // sends bonusId and takes its offset from the adapter's size.
        bonusId = getIntent().getStringExtra("id");
        initRv();
        mHttpWish = new HttpWish(this);
        getWishInfo(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    PersonWishCommentAdapter commentAdapter;

    private void initRv() {
        commentAdapter = new PersonWishCommentAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(commentAdapter);
        // Nested scrolling is off so the list scrolls with the surrounding refresh layout rather
        // than on its own.
        rv.setNestedScrollingEnabled(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Waits one second, then reloads comments from offset zero; the refresh indicator
                // is closed as soon as the request is sent, not when the reply comes.
                srl.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getWishInfo(true);
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });

        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Same one-second delay, then requests the next page starting at the number of
                // comments already shown.
                srl.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getWishInfo(false);
                        refreshlayout.finishLoadmore();
                    }
                }, 1000);
            }
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, so this is the Comment of the tapped
                // row.
                Comment comment = commentAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.cv_head:
                        //跳转用户主页
                        PersonActivity.start(PersonWishDetailActivity.this, comment.getUser_id());
                        break;
                    case R.id.iv_like:
                        // Passes the row position so the reply can update that same row in place.
                        likeComment(comment.getId(), position);
                        break;
                }
            }
        });
    }

    /**
     * Fetches the wish together with a page of comments. With load true the offset is "0" and
     * setData replaces the list; with false the offset is the current row count (for example, 20
     * rows shown gives "20") and setData appends. The data part of the reply is parsed into mWish,
     * and failures are ignored.
     */
    private void getWishInfo(boolean load) {
        String currCount = String.valueOf(commentAdapter.getData().size());
        String offset = load ? "0" : currCount;
        mHttpWish.getWishInfo(TAG, bonusId, offset, new BaseCallback() {
            @Override
            public void start() {
            }

            @Override
            public void success(String json) {
                String s1 = JsonUtil.getData(json);
                mWish = new Gson().fromJson(s1, Wish.class);
                setData(load);
            }

            @Override
            public void fail(String msg) {
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Toggles the like on one comment and patches that row from the reply. Status "1" sets
     * is_heart to "1" and any other status sets "2"; the shown count becomes the server's num. The
     * row is found by the position captured at tap time.
     */
    private void likeComment(String id, int position) {
        mHttpWish.likeComment(TAG, id, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void success(String json) {
                ZanEntity zanEntity = new Gson().fromJson(json, ZanEntity.class);
                String status = zanEntity.getData().getStatus();
                String num = zanEntity.getData().getNum();

                if (status.equals("1")) {
                    commentAdapter.getData().get(position).setIs_heart("1");
                } else {
                    commentAdapter.getData().get(position).setIs_heart("2");
                }

                commentAdapter.getData().get(position).setNum(num);
                commentAdapter.notifyItemChanged(position);
                ToastUtil.showShort(PersonWishDetailActivity.this, JsonUtil.getMsg(json));
            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void finish() {

            }
        });
    }

    private void setData(boolean load) {
        // The reload branch only replaces comments. The other branch appends comments and also
        // fills the header, the author buttons, the level animation and the cover, so the header
        // is rewritten on the first load and on every load-more.
        if (mWish == null) return;
        if (load) {
            commentAdapter.getData().clear();
            commentAdapter.setNewData(mWish.getCommentList());
        } else {
            commentAdapter.addData(mWish.getCommentList());
            chat_no = mWish.getChat_no();
            // Report and the message or add-friend buttons are offered only when the wish belongs
            // to someone other than the logged-in user.
            if (!mWish.getUser_id().equals(LoginUserManager.getUserId())) {
                tvReport.setVisibility(View.VISIBLE);
                initVis();
            }
            ImageLoadUtil.loadUserHead(cvHead, mWish.getAvatar());
            tvName.setText(mWish.getNickname());
            tvContent.setText(mWish.getWish());
            tvTime.setText(mWish.getCreate_time());
            LevelUtils.setLevelAnim(pvRank, mWish.getLevel());
            String cover = mWish.getCover();
            String video = mWish.getVideo();
            // With neither cover nor video the media frame is hidden. With a video the play icon
            // shows over the cover; with only a cover the icon is hidden.
            if (TextUtils.isEmpty(cover) && TextUtils.isEmpty(video)) {
                flCover.setVisibility(View.GONE);
            } else {
                flCover.setVisibility(View.VISIBLE);
                ImageLoadUtil.loadCover(ivCover, cover);
                if (!TextUtils.isEmpty(video)) {
                    ivPlay.setVisibility(View.VISIBLE);
                } else {
                    ivPlay.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Asks the server to create a chat with the author, type "1", and stores the returned chat
     * number in chat_no so a later tap on the message button can open it; on failure only a toast
     * is shown and chat_no stays as it was.
     */
    private void addChat() {
        new HttpNew(this).addChat(TAG, mWish.getNickname(), "1", mWish.getUser_id(), new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void success(String s) {
                CreateRoomBean createRoomBean = new Gson().fromJson(s, CreateRoomBean.class);
                chat_no = createRoomBean.getData().getChatNo();
            }

            @Override
            public void fail(String s) {
                ToastUtil.showShort(PersonWishDetailActivity.this, s);
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Sends a friend request to the author with an empty extra argument and shows the server's
     * message; the buttons are not changed afterwards.
     */
    private void addLikes() {
        new HttpNew(this).addLikes(TAG, mWish.getUser_id(), "", new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void success(String s) {
                ToastUtil.showShort(PersonWishDetailActivity.this, JsonUtil.getMsg(s));
            }

            @Override
            public void fail(String s) {
                ToastUtil.showShort(PersonWishDetailActivity.this, s);
            }

            @Override
            public void finish() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts the text as a comment on this wish behind a progress dialog, which finish dismisses on
     * success and on failure. On success the input is cleared and comments reload from offset zero
     * so the new one appears.
     */
    private void postComment(String msg) {
        mHttpWish.postComment(TAG, bonusId, msg, new BaseCallback() {
            @Override
            public void start() {
                showProgressDialog(R.string.sending);
            }

            @Override
            public void success(String json) {
                etComment.setText("");
                String msg = JsonUtil.getMsg(json);
                ToastUtil.showShort(PersonWishDetailActivity.this, msg);
                getWishInfo(true);
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(PersonWishDetailActivity.this, msg);
            }

            @Override
            public void finish() {
                dismissLoadingProgress();
            }
        });
    }


    @OnClick({R.id.btn_send, R.id.iv_back, R.id.iv_cover, R.id.iv_play, R.id.iv_user, R.id.tv_si, R.id.tv_add_friend, R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                String msg = etComment.getText().toString();
                // Empty input sends nothing; whitespace-only text is still sent, since only
                // emptiness is checked.
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                hideKey();
                postComment(msg);
                break;
            case R.id.iv_user:
                if (mWish != null) {
                    PersonActivity.start(this, mWish.getUser_id());
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cover:
                // Without a video, a tap on the cover opens the picture preview with the cover
                // path prefixed by the media host; with a video it opens the same video screen as
                // the play icon.
                if (TextUtils.isEmpty(mWish.getVideo())) {
                    PreviewSinglePicActivity.startPreviewPic(this, "https://media.example/" + mWish.getCover());
                } else {
                    VideoDetailActivity.startActivity(this, mWish.getCover(), mWish.getVideo());
                }
                break;
            case R.id.iv_play:
                VideoDetailActivity.startActivity(this, mWish.getCover(), mWish.getVideo());
                break;
            case R.id.tv_si:
                // Opens the chat only when a chat number is known, then removes this chat's
                // entries from the deletion list saved by LoginUserManager.
                if (!TextUtils.isEmpty(chat_no)) {
                    ChatActivity.start(this, chat_no, "1", mWish.getNickname(), mWish.getUser_id());
                    cancelDel();
                }
                break;
            case R.id.tv_add_friend:
                addLikes();
                break;
            case R.id.tv_report:
                ReportActivity.start(this, mWish.getId(), "1");
                break;
        }
    }

    /**
     * Hides the keyboard using the focused view's window token; with no focused view there is
     * nothing to hide.
     */
    private void hideKey() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Chooses the author button. If is_likes is "1" it shows the message button and, when the wish
     * brought no chat number, starts addChat to get one; any other value shows add-friend. If the
     * wish belongs to the logged-in user, both are hidden again.
     */
    private void initVis() {
        if (mWish.getIs_likes().equals("1")) {
            tvSi.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(chat_no)) {
                addChat();
            }
        } else {
            tvAddFriend.setVisibility(View.VISIBLE);
        }

        if (LoginUserManager.getUserId().equals(mWish.getUser_id())) {
            tvSi.setVisibility(View.GONE);
            tvAddFriend.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the level animation player once the screen is destroyed.
        pvRank.release();
    }

    /**
     * Removes every saved deletion entry whose chat number equals chat_no and saves the list after
     * each removal; if no saved record exists there is nothing to do.
     */
    private void cancelDel() {
        ChatListDelete del = LoginUserManager.getDel();
        if (del == null) {
            return;
        }
        List<ChatListDelete.DataBean> data = del.getData();

        for (int i = 0; i < data.size(); i++) {
            if (chat_no.equals(data.get(i).getChatNo())) {
                // i steps back after a removal so the element that shifts into this slot is
                // checked too; for example, matches at indexes 2 and 3 are both removed.
                data.remove(i--);
                LoginUserManager.saveDel(del);
            }
        }
    }


    /**
     * Level animation view, set in setData from the wish's level and released in onDestroy.
     */
    @BindView(R.id.pv_rank)
    PicturePlayerView pvRank;

}
