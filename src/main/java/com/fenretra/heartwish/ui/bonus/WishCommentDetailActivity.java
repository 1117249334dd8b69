/*
 * Shows one wish with its comments, fetched page by page. The wish comes in as an intent extra.
 * Each getWishInfo call asks the server for the wish and a page of comments starting at an offset,
 * replaces mWish with the reply and hands off to setData. setData either resets the comment list
 * (refresh) or appends to it and fills the header views. Liking and posting are separate requests;
 * a successful post triggers a refresh, and every request is tagged with TAG so onDestroy can
 * cancel them together.
 */
package com.fenretra.heartwish.ui.bonus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenretra.heartwish.App;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpWish;
import com.fenretra.heartwish.base.BaseActivity;
import com.fenretra.heartwish.entity.Comment;
import com.fenretra.heartwish.entity.Wish;
import com.fenretra.heartwish.entity.ZanEntity;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.media.PreviewSinglePicActivity;
import com.fenretra.heartwish.media.VideoDetailActivity;
import com.fenretra.heartwish.ui.bonus.adapter.CommentAdapter;
import com.fenretra.heartwish.ui.bonus.popupwindow.CommentBox;
import com.fenretra.heartwish.ui.friendcircle.ReportActivity;
import com.fenretra.heartwish.utils.DensityUtil;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class WishCommentDetailActivity extends BaseActivity {

    /**
     * Intent extra key shared by start and initView; the Wish is read back with
     * getSerializableExtra, so it travels as a Serializable.
     */
    static String WISH = "wish";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.cv_head)
    CircleImageView cvHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.fl_cover)
    FrameLayout flCover;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.tv_report)
    TextView tvReport;
    /**
     * Its own data list is the running set of every comment shown, and its size is the offset for
     * the next page.
     */
    CommentAdapter mCommentAdapter;
    HttpWish mHttpWish;
    /**
     * Starts as the intent extra and is replaced by each non-null server reply, so its comment
     * list holds only the last page fetched, not everything on screen.
     */
    Wish mWish;

    /**
     * The wish passed here supplies the bonus id for the first request and the values click
     * handlers use until a reply arrives.
     */
    public static void start(Context context, Wish wish) {
        Intent intent = new Intent(context, WishCommentDetailActivity.class);
        intent.putExtra(WISH, wish);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.wish);
        // Both mWish and mHttpWish must be set before initRv, which sends the first request using
        // mWish.getBonusId().
        mWish = (Wish) mIntent.getSerializableExtra(WISH);
        mHttpWish = new HttpWish(this);
        initRv();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null and the @OnClick handler is not wired until this bind
        // runs.
        ButterKnife.bind(this);
    }

    private void initRv() {
        // Starts empty, so the first getWishInfo call computes an offset of 0.
        mCommentAdapter = new CommentAdapter(new ArrayList<>());
        rv.setAdapter(mCommentAdapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
        srl.setEnableRefresh(true);
        srl.setEnableLoadmore(true);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getWishInfo(true);
            }
        });
        // Both listeners wait one second, start the request, then end the spinner right away
        // without waiting for the reply.
        srl.setOnRefreshListener(refreshLayout -> srl.getLayout().postDelayed(() -> {
            getWishInfo(true);
            refreshLayout.finishRefresh();
        }, 1000));
        srl.setOnLoadmoreListener(refreshlayout -> srl.getLayout().postDelayed(() -> {
            getWishInfo(false);
            refreshlayout.finishLoadmore();
        }, 1000));
        // Initial load: isRefresh is false and the adapter is empty, so it asks from offset 0 and,
        // through setData, also fills the header.
        getWishInfo(false);
        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data. likeComment finds the row again by comment
                // id when the reply arrives.
                Comment comment = mCommentAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_like:
                        likeComment(comment.getId(), position);
                        break;
                }
            }
        });
    }

    /**
     * With 20 rows showing, load-more asks from "20"; a refresh always asks from "0" whatever is
     * loaded.
     */
    private void getWishInfo(boolean isRefresh) {
        String startIndex = String.valueOf(mCommentAdapter.getData().size());
        if (isRefresh) startIndex = "0";
        mHttpWish.getWishInfo(TAG, mWish.getBonusId(), startIndex, new BaseCallback() {

            @Override
            public void start() {
            }

            @Override
            public void success(String response) {
                String data = JsonUtil.getData(response);
                // Each response replaces mWish, so later clicks (cover, play, report, comment) use
                // the latest server copy, not the intent extra. If the data parses to null,
                // the previous copy is kept and setData is not called.
                Wish wish = new Gson().fromJson(data, Wish.class);
                if (wish == null) return;
                mWish = wish;
                setData(isRefresh);
            }

            @Override
            public void fail(String error) {
                ToastUtil.showShort(WishCommentDetailActivity.this, error);
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Toggles a like on the server and patches only the matching row from the reply's status and
     * num.
     */
    private void likeComment(String commentId, int position) {
        mHttpWish.likeComment(TAG, commentId, new BaseCallback() {
            @Override
            public void start() {
            }

            @Override
            public void success(String response) {
                ZanEntity entity = new Gson().fromJson(response, ZanEntity.class);
                String status = entity.getData().getStatus();
                String num = entity.getData().getNum();
                // Rows may shift while the request is pending (for example after a refresh), so
                // the row is found again by id; if the comment is gone, index stays -1 and only
                // the toast shows.
                int index = -1;
                for (int i = 0; i < mCommentAdapter.getData().size(); i++) {
                    if (commentId.equals(mCommentAdapter.getData().get(i).getId())) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    // Status "1" sets is_heart to "1"; any other status sets "2". In both cases
                    // num replaces the shown count.
                    if (status.equals("1")) {
                        mCommentAdapter.getData().get(index).setIs_heart("1");
                    } else
                        mCommentAdapter.getData().get(index).setIs_heart("2");
                    mCommentAdapter.getData().get(index).setNum(num);
                    mCommentAdapter.notifyItemChanged(index);
                }
                String msg = JsonUtil.getMsg(response);
                ToastUtil.showShort(WishCommentDetailActivity.this, msg);
            }

            @Override
            public void fail(String error) {

            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Does nothing when mWish is null; otherwise it picks between the refresh branch and the
     * append-and-redraw branch.
     */
    private void setData(boolean isRefresh) {
        if (mWish != null) {
            if (isRefresh) {
                mCommentAdapter.getData().clear();
                mCommentAdapter.setNewData(mWish.getCommentList());
                // a refresh only reloads the comment list
                return;
            } else
                mCommentAdapter.addData(mWish.getCommentList());
            // The report link is hidden on the user's own wish; this is the only place its
            // visibility changes, and it is never set back to visible.
            if (mWish.getUser_id().equals(LoginUserManager.getUserId())) {
                tvReport.setVisibility(View.GONE);
            }
            ImageLoadUtil.loadUserHead(cvHead, mWish.getAvatar());
            tvName.setText(mWish.getNickname());
            tvContent.setText(mWish.getWish());
            tvTime.setText(mWish.getCreate_time());
            String cover = mWish.getCover();
            String video = mWish.getVideo();
            // The cover frame shows when either field is set; for a video wish the cover image is
            // the thumbnail, and the play icon is added.
            if (TextUtils.isEmpty(cover) && TextUtils.isEmpty(video)) {
                flCover.setVisibility(View.GONE);
            } else {
                flCover.setVisibility(View.VISIBLE);
                // Loaded as a raw Bitmap so its pixel size can choose the view box before the
                // image is displayed.
                Glide.with(this).asBitmap().load("https://media-storage.example/" + cover).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int height = resource.getHeight();
                        int width = resource.getWidth();
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivCover.getLayoutParams();
                        // The box follows orientation (width × height): portrait 130×190 dp,
                        // landscape 190×130, square 130×130. For example, a 1080×1920 bitmap gets
                        // the 130-wide, 190-tall box.
                        if (height > width) {
                            layoutParams.height = DensityUtil.dip2px(App.getInstance(), 190);
                            layoutParams.width = DensityUtil.dip2px(App.getInstance(), 130);
                        } else if (height < width) {
                            layoutParams.height = DensityUtil.dip2px(App.getInstance(), 130);
                            layoutParams.width = DensityUtil.dip2px(App.getInstance(), 190);
                        } else {
                            layoutParams.height = DensityUtil.dip2px(App.getInstance(), 130);
                            layoutParams.width = DensityUtil.dip2px(App.getInstance(), 130);
                        }
                        ivCover.setImageBitmap(resource);
                    }
                });
                if (!TextUtils.isEmpty(video)) {
                    ivPlay.setVisibility(View.VISIBLE);
                } else
                    ivPlay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_wish_commment_detail;
    }

    @OnClick({R.id.iv_back, R.id.iv_cover, R.id.iv_play, R.id.iv_comment, R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // With no video, a cover tap opens the image preview with the prefixed address.
            // Otherwise it opens the same video screen as the play icon, which gets the raw cover
            // and video values.
            case R.id.iv_cover:
                if (TextUtils.isEmpty(mWish.getVideo())) {
                    PreviewSinglePicActivity.startPreviewPic(this, "https://media-storage.example/" + mWish.getCover());
                } else {
                    VideoDetailActivity.startActivity(this, mWish.getCover(), mWish.getVideo());
                }
                break;
            case R.id.iv_play:
                VideoDetailActivity.startActivity(this, mWish.getCover(), mWish.getVideo());
                break;
            case R.id.iv_comment:
                showCommentBox();
                break;
            case R.id.tv_report:
                // Reports by the wish id, not the bonus id used for fetching, with the fixed
                // second argument "1".
                ReportActivity.start(this,mWish.getId(),"1");
                break;
        }
    }

    /**
     * Builds a CommentBox with an empty string and tvTitle; sending hides the keyboard first, then
     * posts the text.
     */
    private void showCommentBox() {
        CommentBox commentBox = new CommentBox(this, "", tvTitle);
        commentBox.setCommentListener(new CommentBox.CommentListener() {
            @Override
            public void send(String text) {
                hideKey();
                postComment(text);
            }
        });
    }

    private void hideKey() {
        // Acts only when a view has focus, since its window token is what the keyboard is hidden
        // from.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void postComment(String text) {
        // Empty text is dropped silently, with no request and no progress dialog.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mHttpWish.postComment(TAG, mWish.getBonusId(), text, new BaseCallback() {
            @Override
            public void start() {
                showProgressDialog(R.string.sending);
            }

            @Override
            public void success(String response) {
                String msg = JsonUtil.getMsg(response);
                ToastUtil.showShort(WishCommentDetailActivity.this, msg);
                // Reloads from offset 0 so the new comment shows up in the list; as a refresh, it
                // leaves the header untouched.
                getWishInfo(true);
            }

            @Override
            public void fail(String error) {
                ToastUtil.showShort(WishCommentDetailActivity.this, error);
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
        // Cancels, through HttpUtil, the requests started with this activity's TAG: fetches, likes
        // and posts alike.
        HttpUtil.cancel(TAG);
    }

}
