/*
 * Shows five lifestyle answers from a profile object passed to the fragment in its arguments under
 * the key "data". onCreateView lets the base class build the view, then binds the annotated fields
 * through ButterKnife and keeps the returned Unbinder. initView reads the argument, and setInfo
 * copies each getter's text into its TextView. setInfo needs the bound views, so initView must run
 * after the bind step, and onDestroyView releases the views again.
 */
package com.fenretra.heartwish.ui.friendcircle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseFragment;
import com.fenretra.heartwish.ui.mall.entity.UserExtendBean;

public class OtherLifeInfoFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_hobby)
    TextView tvHobby;
    @BindView(R.id.rl_hobby)
    RelativeLayout rlHobby;
    @BindView(R.id.tv_dress)
    TextView tvDress;
    @BindView(R.id.rl_dress)
    RelativeLayout rlDress;
    @BindView(R.id.tv_food)
    TextView tvFood;
    @BindView(R.id.rl_food)
    RelativeLayout rlFood;
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.rl_live)
    RelativeLayout rlLive;
    @BindView(R.id.tv_travel)
    TextView tvTravel;
    @BindView(R.id.rl_travel)
    RelativeLayout rlTravel;
    UserExtendBean.DataBean dataBean;

    @Override
    protected void initView() {
        // With no arguments this throws; with no "data" entry, dataBean stays null and setInfo
        // fails on its first getter.
        dataBean = (UserExtendBean.DataBean) getArguments().getSerializable("data");
        setInfo();
    }

    private void setInfo() {
        tvHobby.setText(dataBean.getHobby());//爱好
        tvDress.setText(dataBean.getClothing());//穿衣风格
        tvFood.setText(dataBean.getFood());//饮食习惯
        tvLive.setText(dataBean.getLive());//居住方式
        tvTravel.setText(dataBean.getTravel());//旅游方式
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_olife_info;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view returned by super, so it comes after that call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; a second unbind on the same binder throws
        // IllegalStateException.
        unbinder.unbind();

    }
}
