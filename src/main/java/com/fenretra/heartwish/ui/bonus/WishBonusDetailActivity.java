/*
 * Shows one wish bonus: the amount passed in by the caller, the owner's header, up to ten
 * participant avatars, an optional cover image or video, and a comment list with an input box.
 * start() packs the id and amount into the Intent. initView reads them back, sets the result text,
 * prepares the comment list and calls getWishInfo to fetch the detail. getWishInfo stores the
 * parsed BonusDetail in mBonusDetail, which setData draws and the click handlers read later.
 * Liking or posting a comment fetches the same detail again with the comment-only flag, so only
 * the count and list are redrawn.
 */
package com.fenretra.heartwish.ui.bonus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpBonus;
import com.fenretra.heartwish.api.HttpWish;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.BonusDetail;
import com.fenretra.heartwish.entity.Comment;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.media.PreviewSinglePicActivity;
import com.fenretra.heartwish.media.VideoDetailActivity;
import com.fenretra.heartwish.ui.bonus.adapter.CommentAdapter;
import com.fenretra.heartwish.ui.wish.WishActivity;
import com.fenretra.heartwish.utils.DensityUtil;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.Logger;
import com.fenretra.heartwish.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 许愿详情
 */
public class WishBonusDetailActivity extends BaseImmersionBarActivity {
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.cv_head)
    CircleImageView cvHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_click_num)
    TextView tvClickNum;
    @BindView(R.id.ll_heads)
    LinearLayout llHeads;
    @BindView(R.id.tv_get_num)
    TextView tvGetNum;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.ib_play)
    ImageButton ibPlay;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.tv_view_more_wishes)
    TextView tvViewMoreWishes;
    @BindView(R.id.fl_file)
    FrameLayout flFile;
    /**
     * Intent extra keys written by start and read back in initView; both values travel as strings.
     */
    static String BONUS_ID = "bonus_id";
    static String BONUS_MONEY = "bonus_money";

    /**
     * id is the bonus id used for fetching and posting; money is the raw amount string.
     * mBonusDetail stays null until the first successful fetch.
     */
    String id, money;
    HttpWish mHttpWish;
    BonusDetail mBonusDetail;
    /**
     * bonusMoney must be a numeric string, because initView parses it with Double.valueOf.
     */
    public static void start(Context context, String bonusId, String bonusMoney) {
        Intent starter = new Intent(context, WishBonusDetailActivity.class);
        starter.putExtra(BONUS_ID, bonusId);
        starter.putExtra(BONUS_MONEY, bonusMoney);
        context.startActivity(starter);
    }

    CommentAdapter mCommentAdapter;

    @Override
    protected void initImmersionBar() {
        mImmersionBar
                .statusBarColor(R.color.colorAccent)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_wish_detail;
    }

    @Override
    public void initView() {
        super.initView();
        id = mIntent.getStringExtra(BONUS_ID);
        money = mIntent.getStringExtra(BONUS_MONEY);
        mHttpWish = new HttpWish(this);
        // Joining a Double to a string prints its double form, so "5" shows as "5.0" plus the yuan
        // suffix, while "0" or any negative amount falls through to the loss text.
        Double dMoney = Double.valueOf(money);
        if (dMoney > 0) {
            tvResult.setText(dMoney + getString(R.string.yuan));
        } else {
            tvResult.setText(R.string.loss_bonus);
        }
        // The adapter is created before the fetch starts, so setData always has a list to fill.
        initRv();
        // false asks setData to draw the full header as well as the comments.
        getWishInfo(id, false);
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        mCommentAdapter = new CommentAdapter(new ArrayList<>());
        rv.setAdapter(mCommentAdapter);
        // Nested scrolling is turned off, so the list does not take nested-scroll gestures itself.
        rv.setNestedScrollingEnabled(false);
        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which setData replaces after each
                // fetch.
                Comment item = mCommentAdapter.getData().get(position);
                switch (view.getId()) {

                    // Only the like icon inside a row is handled; other child clicks are ignored.
                    case R.id.iv_like:
                        likeComment(item.getId());
                        break;
                    default:
                        break;

                }
            }
        });
    }

    /**
     * 给评论点赞
     */
    private void likeComment(String commentID) {
        // start, fail and finish are empty, so a failed like gives no feedback and the list is
        // refreshed only on success.
        mHttpWish.likeComment(TAG, commentID, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void success(String data) {
                // Fetches again by the id from the loaded detail with the comment-only flag, so
                // the new like count appears without the header being redrawn.
                getWishInfo(mBonusDetail.getBonusId(), true);
            }

            @Override
            public void fail(String message) {

            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Fetches the bonus detail and passes isRefreshComment through to setData, which uses it to
     * choose between a full redraw and a comment-only refresh. Each call builds a new HttpBonus.
     */
    private void getWishInfo(String bonusId, boolean isRefreshComment) {
        HttpBonus httpBonus = new HttpBonus(this);
        httpBonus.getNowBonus(TAG, bonusId, new BaseCallback() {
            @Override
            public void start() {
                Logger.d(TAG, "start");
            }

            @Override
            public void success(String data) {
                Logger.d(TAG, "success");
                // The data part of the reply is parsed into a BonusDetail that replaces the
                // previous one; if parsing yields null, setData draws nothing.
                mBonusDetail = new Gson().fromJson(JsonUtil.getData(data), BonusDetail.class);
                setData(isRefreshComment);
            }

            @Override
            public void fail(String message) {
                // Failures are only shown as a toast, and mBonusDetail keeps its earlier value.
                ToastUtil.showShort(WishBonusDetailActivity.this, message);
                Logger.d(TAG, "fail");
            }

            @Override
            public void finish() {
                Logger.d(TAG, "finish");
            }
        });
    }

    private void setData(boolean isRefreshComment) {
        if (mBonusDetail != null) {
            // The comment count and list are refreshed on every call; the old list is cleared
            // before the new one is handed over.
            tvCommentNum.setText(String.format("%s条评论", mBonusDetail.getCommentNum()));
            mCommentAdapter.getData().clear();
            mCommentAdapter.setNewData(mBonusDetail.getCommentList());
            // A comment-only refresh stops here, leaving the header, avatars and media as first
            // drawn.
            if (isRefreshComment) {
                return;
            }
            ImageLoadUtil.loadUserHead(cvHead, mBonusDetail.getAvatar());
            tvName.setText(mBonusDetail.getNickname() + getString(R.string.de_hongbao));
            tvClickNum.setText(String.format("点击量：%s", mBonusDetail.getClick()));
            tvGetNum.setText(mBonusDetail.getNum());
            tvContent.setText(mBonusDetail.getWish());
            List<String> avatars = mBonusDetail.getAvaarList();
            // Old avatar views are removed first, so a redraw does not append duplicates.
            llHeads.removeAllViews();
            // Only the first ten avatars get a view: with twelve entries, indices 0 to 9 are shown
            // and 10 and 11 are skipped. Each is 30dp square, and every one after the first gets a
            // -15 left margin so it overlaps its neighbour.
            for (int i = 0; i < avatars.size(); i++) {
                String avatar = avatars.get(i);
                if (i < 10) {
                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 30), DensityUtil.dip2px(this, 30));
                    CircleImageView headView = new CircleImageView(this);
                    if (i > 0) {
                        params.leftMargin = -15;
                    }
                    headView.setLayoutParams(params);
                    ImageLoadUtil.loadUserHead(headView, avatar);
                    llHeads.addView(headView);
                }
            }
            String cover = mBonusDetail.getCover();
            String video = mBonusDetail.getVideo();
            // The media frame is hidden only when both cover and video are empty. Otherwise the
            // cover is loaded, and the play button shows only if a video exists.
            if (TextUtils.isEmpty(cover) && TextUtils.isEmpty(video)) {
                flFile.setVisibility(View.GONE);
            } else {
                flFile.setVisibility(View.VISIBLE);
                ImageLoadUtil.loadCover(ivCover, cover);
                if (!TextUtils.isEmpty(video)) {
                    ibPlay.setVisibility(View.VISIBLE);
                } else {
                    ibPlay.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the click method; the fields stay null until this
        // runs.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves five views. The play and cover branches read mBonusDetail, which is set
     * by the first successful fetch.
     */
    @OnClick({R.id.iv_home, R.id.iv_cover, R.id.ib_play, R.id.iv_send, R.id.tv_view_more_wishes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home:
                WishActivity.start(this);
                break;
            case R.id.ib_play:
                VideoDetailActivity.startActivity(this, mBonusDetail.getCover(), mBonusDetail.getVideo());
                break;
            case R.id.iv_cover:
                // The cover value is appended to a fixed host prefix to form the preview address.
                PreviewSinglePicActivity.startPreviewPic(this, "https://media-bucket.example/" + mBonusDetail.getCover());
                break;

            case R.id.iv_send:
                postComment();
                break;
            case R.id.tv_view_more_wishes:
                MoreWishActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * 发表评论
     */
    private void postComment() {
        // The input is trimmed, so blank or whitespace-only text sends nothing.
        String comment = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            return;
        }
        // The comment is posted against the bonus id taken from the Intent.
        mHttpWish.postComment(TAG, id, comment, new BaseCallback() {
            @Override
            public void start() {
                // The dialog is dismissed in finish(), on success or failure. Failure shows its
                // message.
                showProgressDialog(R.string.sending);
            }

            @Override
            public void success(String data) {
                // On success the server message is shown, the input box is emptied, the keyboard
                // is hidden, and the detail is fetched again with the comment-only flag so the new
                // comment and count appear.
                String msg = JsonUtil.getMsg(data);
                ToastUtil.showShort(WishBonusDetailActivity.this, msg);
                if (etComment != null) {
                    etComment.setText("");
                }
                hideSoftKeyBoard();
                getWishInfo(id, true);
            }

            @Override
            public void fail(String message) {
                ToastUtil.showShort(WishBonusDetailActivity.this, message);
            }

            @Override
            public void finish() {
                dismissLoadingProgress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with TAG; every request in this class passes that tag.
        HttpUtil.cancel(TAG);
    }
}
