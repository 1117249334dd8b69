/*
 * Shows one ranking list chosen by the "rank_type" argument. initView reads that type, sets up an
 * empty list, starts the ranking request and fills the bottom bar with the logged-in user's name
 * and avatar. When the request succeeds, the first three entries fill the podium slots and any
 * further entries go to the RecyclerView. The user's own position then fills the bottom bar. View
 * fields are bound in onCreateView and cleared in onDestroyView.
 */
package com.fenretra.heartwish.ui.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpMine;
import com.fenretra.heartwish.base.BaseFragment;
import com.fenretra.heartwish.entity.RankEntity;
import com.fenretra.heartwish.ui.mine.adapter.RankAdapter;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RankFragment extends BaseFragment {
    HttpMine httpMine;

    RankAdapter rankAdapter;

    @BindView(R.id.tv_my_rank)
    TextView tvMyRank;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_my_num)
    TextView tvMyNum;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.cardFirst)
    CardView cardFirst;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_first)
    CircleImageView ivFirst;
    @BindView(R.id.tv_first_name)
    TextView tvFirstName;
    @BindView(R.id.tv_first_num)
    TextView tvFirstNum;
    @BindView(R.id.iv_second)
    CircleImageView ivSecond;
    @BindView(R.id.tv_second_name)
    TextView tvSecondName;
    @BindView(R.id.tv_second_num)
    TextView tvSecondNum;
    @BindView(R.id.iv_third)
    CircleImageView ivThird;
    @BindView(R.id.tv_third_name)
    TextView tvThirdName;
    @BindView(R.id.tv_third_num)
    TextView tvThirdNum;
    @BindView(R.id.iv_mine)
    CircleImageView ivMine;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.rl_first)
    RelativeLayout rlFirst;
    @BindView(R.id.rl_second)
    RelativeLayout rlSecond;
    @BindView(R.id.rl_third)
    RelativeLayout rlThird;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.rl_rank)
    RelativeLayout rlRank;

    /**
     * Ranking type taken from the "rank_type" argument. It is sent with the request and compared
     * with "1" and "2" to decide whether the bottom bar shows.
     */
    String type;
    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank;
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // A missing "rank_type" leaves type null, and the equals checks below then throw when the
        // user's genre is "1" or "2".
        type = getArguments().getString("rank_type");
        httpMine = new HttpMine(context);
        // initRv runs before getRank so rankAdapter already exists when the success callback
        // passes it data.
        initRv();
        getRank();

        tvMyName.setText(LoginUserManager.getUser().getNickname());
        ImageLoadUtil.loadCover(ivMine,LoginUserManager.getUser().getAvatar());

        // The bottom bar is hidden when the user's genre matches the list type, for example genre
        // "1" viewing type "1". Genre "1" viewing type "2" keeps the bar unless the response's
        // sort is "-".
        if (LoginUserManager.getUser().getGenre().equals("1") && type.equals("1")){
            llBottom.setVisibility(View.GONE);
        }
        if (LoginUserManager.getUser().getGenre().equals("2") && type.equals("2")){
            llBottom.setVisibility(View.GONE);
        }

    }

    private void initRv(){
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data and is only filled when the response has more than three
        // entries.
        rankAdapter = new RankAdapter(null);
        rv.setAdapter(rankAdapter);
    }
    private void getRank(){

        // fail shows the message as a short toast, while start and finish do nothing.
        httpMine.getRanklist(TAG, type, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(context,msg);
            }

            @Override
            public void finish() {

            }

            @Override
            public void success(String result) {
                // Parses the whole body into RankEntity. The list is used in server order, so
                // index 0 is first place.
                RankEntity rankEntity = new Gson().fromJson(result,RankEntity.class);
                List<RankEntity.DataBean.ListBean>  list = rankEntity.getData().getList();
                // Each slot is shown by its own size check. With 2 entries, first and second are
                // filled, the third slot stays as it was, and the list gets nothing.
                if (list.size()==0){
                    tvEmpty.setVisibility(View.VISIBLE);
                }
                if (list.size() > 0){
                    rlRank.setVisibility(View.VISIBLE);
                    RankEntity.DataBean.ListBean first = rankEntity.getData().getList().get(0);
                    rlFirst.setVisibility(View.VISIBLE);
                    ImageLoadUtil.loadCover(ivFirst,first.getAvatar());
                    tvFirstName.setText(first.getNickname());
                    tvFirstNum.setText(first.getData());
                }

                if (list.size() > 1){
                    RankEntity.DataBean.ListBean second = rankEntity.getData().getList().get(1);
                    rlSecond.setVisibility(View.VISIBLE);
                    ImageLoadUtil.loadCover(ivSecond,second.getAvatar());
                    tvSecondName.setText(second.getNickname());
                    tvSecondNum.setText(second.getData());
                }

                if(list.size() > 2){
                    RankEntity.DataBean.ListBean third = rankEntity.getData().getList().get(2);
                    rlThird.setVisibility(View.VISIBLE);
                    ImageLoadUtil.loadCover(ivThird,third.getAvatar());
                    tvThirdName.setText(third.getNickname());
                    tvThirdNum.setText(third.getData());
                }

                if (list.size()>3){
                    v.setVisibility(View.VISIBLE);
                    // Each remove(0) shifts the rest left, so three calls drop the entries already
                    // shown above. With 5 entries, the adapter gets the original 4th and 5th.
                    list.remove(0);
                    list.remove(0);
                    list.remove(0);
                    rankAdapter.setNewData(list);
                }
                //我的排名
                if (rankEntity.getData().getSort().equals("-")){
                    // A sort of "-" hides the bottom bar. Any other value is shown as the user's
                    // place, next to the user's own data figure.
                    llBottom.setVisibility(View.GONE);
                }else {
                    tvMyRank.setText(rankEntity.getData().getSort());
                    tvMyNum.setText(rankEntity.getData().getData());
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the superclass tears the view down. A second unbind on the
        // same handle throws.
        unbinder.unbind();
    }
}
