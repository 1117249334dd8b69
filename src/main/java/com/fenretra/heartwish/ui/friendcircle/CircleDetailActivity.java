/*
 * Shows one friend-circle post, identified by the id in the launching intent. The screen holds the
 * author, text, time and media, the avatars of users who liked it, and a paged comment list.
 * initView builds the three list adapters, attaches listeners to them and then fires three
 * independent requests: post details, the first comment page, and a view record. The details land
 * in the shared dataBean field, which the menu, avatar and media click handlers read. The start
 * field is the offset of the next comment page: load-more sets it to the current comment count,
 * and posting a comment resets it to 0. A like result is posted on the default EventBus along with
 * the position passed in at launch.
 */
package com.fenretra.heartwish.ui.friendcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.fenretra.heartwish.entity.CircleCommentEntity;
import com.fenretra.heartwish.entity.CircleDetailEntity;
import com.fenretra.heartwish.entity.ZanEntity;
import com.fenretra.heartwish.entity.ZanMessage;
import com.fenretra.heartwish.media.PreviewSinglePicActivity;
import com.fenretra.heartwish.media.VideoDetailActivity;
import com.fenretra.heartwish.ui.bonus.popupwindow.CommentBox;
import com.fenretra.heartwish.ui.friendcircle.adapter.CircleCommentAdapter;
import com.fenretra.heartwish.ui.friendcircle.adapter.CirclePicAdapter;
import com.fenretra.heartwish.ui.friendcircle.adapter.ZanAdapter;
import com.fenretra.heartwish.ui.friendcircle.view.CommentPraiseWindow;
import com.fenretra.heartwish.utils.DateUtils;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.LevelUtils;
import com.fenretra.heartwish.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.dalrivel.pictureplayerview.PicturePlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CircleDetailActivity extends BaseImmersionBarActivity {

    @BindView(R.id.iv_back)
    ImageView titleBack;
    @BindView(R.id.tv_title)
    TextView titleTitle;
    @BindView(R.id.tv_more)
    TextView titleMore;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.cv_head)
    CircleImageView cvHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.pv_rank)
    PicturePlayerView pvRank;
    HttpNew httpNew;
    String id;
    CirclePicAdapter picAdapter;
    CircleCommentAdapter commentAdapter;
    /**
     * List index supplied by the caller through start(), or -1 when the extra is absent; it is
     * only echoed back in the like broadcast.
     */
    int position;
    ZanAdapter zanAdapter;
    /**
     * Post details from the latest successful getInfo response; null until the first one arrives,
     * which is why the menu click checks it.
     */
    CircleDetailEntity.DataBean dataBean;
    CommentPraiseWindow commentPraiseWindow;
    /**
     * Offset of the comment page to request; 0 means the first page, whose result replaces the
     * list instead of appending to it.
     */
    int start = 0;
    /**
     * Page size, sent as a string with every comment list request.
     */
    String limit = "15";

    @Override
    protected void initImmersionBar() {
        mImmersionBar
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Opens the detail screen for a post id; position is the caller's own index and is forwarded
     * unchanged in like broadcasts.
     */
    public static void start(Context context, String id, int position) {
        Intent starter = new Intent(context, CircleDetailActivity.class).putExtra("id", id).putExtra("position", position);
        context.startActivity(starter);
    }

    /**
     * Order matters here: initRv must run before initListener, because the listeners are set on
     * the adapters it creates, and httpNew must exist before the three requests start.
     */
    @Override
    public void initView() {
        super.initView();
        id = getIntent().getStringExtra("id");
        position = getIntent().getIntExtra("position", -1);
        titleTitle.setText(R.string.circle_of_friends);
        initRv();
        httpNew = new HttpNew(this);
        initListener();
        getInfo();
        commentList();
        addWatch();
    }

    private void initListener() {
        // 加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // The fetch is deferred one second, and the offset is read when the runnable runs,
                // so with 15 comments loaded the next request asks for start 15.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        start = commentAdapter.getData().size();
                        commentList();
                        // Load-more is marked finished right after the request is dispatched, not
                        // when its response arrives.
                        refreshlayout.finishLoadmore();
                    }
                }, 1000);
            }
        });
        // 评论列表点击事件
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cv_head:
                        String user_id = commentAdapter.getItem(position).getUser_id();
                        // Tapping your own avatar does nothing; another user's avatar opens their
                        // profile.
                        if (!user_id.equals(LoginUserManager.getUserId())) {
                            UserMatchActivity.start(CircleDetailActivity.this, user_id);

                        }
                        break;
                    case R.id.tv_reply:
                        // A reply passes the comment's id and its author's nickname, so the new
                        // comment is sent as a reply to that comment.
                        showCommentBox(commentAdapter.getItem(position).getComment_id()
                                , commentAdapter.getItem(position).getNickname());
                        break;
                }
            }
        });
        // 点赞点击事件
        zanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Like avatars map to user ids by index, so zan_userid must list the same users in
                // the same order as the zan_avatar list shown by the adapter.
                String user_id = dataBean.getZan_userid().get(position);
                if (!user_id.equals(LoginUserManager.getUserId())) {
                    UserMatchActivity.start(CircleDetailActivity.this, user_id);
                }
            }
        });
    }

    private void initRv() {
        // 点赞RV
        zanAdapter = new ZanAdapter(null);
        LinearLayoutManager readLayoutManager = new LinearLayoutManager(this);
        readLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(readLayoutManager);
        rv.setAdapter(zanAdapter);
        // Nested scrolling is turned off for all three lists so they move with the surrounding
        // layout instead of scrolling on their own.
        rv.setNestedScrollingEnabled(false);
        // 评论RV
        commentAdapter = new CircleCommentAdapter(null);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(commentAdapter);
        rvComment.setNestedScrollingEnabled(false);
        // 图片RV
        picAdapter = new CirclePicAdapter(null, this);
        // Posts with several images show them in a three-column grid.
        rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        rvPic.setAdapter(picAdapter);
        rvPic.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.cv_head, R.id.card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                // The menu needs the post's current like state, so taps are ignored until the
                // details have loaded.
                if (dataBean == null) {
                    break;
                }
                commentPraiseWindow = new CommentPraiseWindow(this, dataBean.getIs_zan());
                commentPraiseWindow.show(ivMenu);
                commentPraiseWindow.setEventListener(new CommentPraiseWindow.EventListener() {
                    @Override
                    public void comment() {
                        // An empty comment id posts a top-level comment rather than a reply.
                        showCommentBox("", "");
                    }

                    @Override
                    public void praise() {
                        CircleDetailActivity.this.praise();
                    }

                    @Override
                    public void report() {
                        ReportActivity.start(CircleDetailActivity.this, dataBean.getDynamic_id(), "2");
                    }
                });
                break;
            case R.id.cv_head:
                UserMatchActivity.start(this, dataBean.getUser_id());
                break;
            case R.id.card:
                // The card shows either a single image or a video cover. One image opens the
                // picture preview, with its stored path appended to a fixed base address. Any
                // other count opens the video player with the cover and video.
                if (dataBean.getImgs().size() == 1) {
                    PreviewSinglePicActivity.startPreviewPic(CircleDetailActivity.this, "https://oss-bucket.example/" + dataBean.getImgs().get(0));
                } else {
                    VideoDetailActivity.startActivity(this, dataBean.getCover(), dataBean.getVideo());
                }
                break;
        }
    }

    /**
     * The box shows nickname as the reply target. On send it hides the keyboard and posts the text
     * with commentId, which is empty for a top-level comment.
     */
    private void showCommentBox(String commentId, String nickname) {
        CommentBox commentBox = new CommentBox(this, nickname, titleTitle);
        commentBox.setCommentListener(new CommentBox.CommentListener() {
            @Override
            public void send(String text) {
                hideKey();
                postComment(commentId, text);
            }
        });
    }

    private void getInfo() {
        httpNew.dynamicInfo(TAG, id, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void success(String result) {
                CircleDetailEntity circleDetailEntity = new Gson().fromJson(result, CircleDetailEntity.class);
                dataBean = circleDetailEntity.getData();
                ImageLoadUtil.loadUserHead(cvHead, dataBean.getAvatar());
                tvName.setText(dataBean.getNickname());
                tvContent.setText(dataBean.getContent());
                tvTime.setText(DateUtils.toNian(dataBean.getCreate_time()));
                // A video takes precedence over images. With no images the card is hidden. One
                // image reuses the card without the play icon. Two or more images hide the card
                // and fill the grid instead.
                if (!TextUtils.isEmpty(dataBean.getVideo())) {
                    card.setVisibility(View.VISIBLE);
                    ImageLoadUtil.loadUserHead(ivCover, dataBean.getCover());
                } else if (dataBean.getImgs().size() == 0) {
                    card.setVisibility(View.GONE);
                } else if (dataBean.getImgs().size() == 1) {
                    card.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.GONE);
                    ImageLoadUtil.loadUserHead(ivCover, dataBean.getImgs().get(0));
                } else {
                    card.setVisibility(View.GONE);
                    picAdapter.setNewData(dataBean.getImgs());
                }
                zanAdapter.setNewData(dataBean.getZan_avatar());
                // Drives the rank animation view from the post's level value.
                LevelUtils.setLevelAnim(pvRank, dataBean.getLevel());
            }

            @Override
            public void finish() {

            }
        });
    }

    private void postComment(String commentId, String text) {
        // Blank text is dropped without sending any request.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        httpNew.dynamicComment(TAG, id, text, commentId, new BaseCallback() {
            @Override
            public void start() {
                // The progress dialog opened here is closed in finish, whichever way the request
                // ends.
                showProgressDialog(R.string.sending);
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(CircleDetailActivity.this, msg);
            }

            @Override
            public void success(String result) {
                String msg = JsonUtil.getMsg(result);
                ToastUtil.showShort(CircleDetailActivity.this, msg);
                // Reloads comments from the first page, so the new comment appears once.
                start = 0;
                commentList();
            }

            @Override
            public void finish() {
                dismissLoadingProgress();
            }
        });
    }

    private void praise() {
        httpNew.dynamicZan(TAG, id, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(CircleDetailActivity.this, msg);
            }

            @Override
            public void success(String result) {
                // Details are reloaded so the like avatars refresh. The new status and count are
                // then broadcast together with the launch position and this post's id.
                getInfo();
                ZanEntity zanEntity = new Gson().fromJson(result, ZanEntity.class);
                String status = zanEntity.getData().getStatus();
                String num = zanEntity.getData().getNum();
                ZanMessage zanMessage = new ZanMessage();
                zanMessage.setCode(200);
                zanMessage.setPosition(position);
                zanMessage.setIs_zan(status);
                zanMessage.setNum(num);
                zanMessage.setDynamic_id(id);
                EventBus.getDefault().post(zanMessage);
            }

            @Override
            public void finish() {

            }
        });
    }

    private void commentList() {
        // The offset is captured now so the response decides between replace and append by the
        // offset it was requested with, even if start changes before it returns.
        final int requestStart = start;
        httpNew.dynamicCommentList(TAG, id, requestStart + "", limit, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void success(String result) {
                CircleCommentEntity circleCommentEntity = new Gson().fromJson(result, CircleCommentEntity.class);
                List<CircleCommentEntity.DataBean.ListBeanX> list = circleCommentEntity.getData().getList();
                // The header shows the total comment count reported by the server, not the number
                // loaded so far.
                tvComment.setText(String.format(getString(R.string.comment_all), circleCommentEntity.getData().getComment()));
                // For example, a request made with start 0 replaces the list, while one made with
                // start 15 appends its page after the existing 15 items.
                if (requestStart == 0) {
                    commentAdapter.setNewData(list);
                } else {
                    commentAdapter.addData(list);
                }
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Records a view of this post; every callback, including the result, is ignored.
     */
    private void addWatch() {
        httpNew.addDynamicWatch(TAG, id, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void success(String result) {

            }

            @Override
            public void finish() {

            }
        });
    }

    private void hideKey() {
        // Hiding the keyboard needs a focused view's window token; with nothing focused the call
        // is skipped.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the rank animation view once the screen is destroyed.
        pvRank.release();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_circle_detail;
    }

}
