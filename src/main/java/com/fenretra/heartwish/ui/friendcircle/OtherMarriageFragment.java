/*
 * Shows twenty-two marriage-related profile answers, such as height, income and living
 * arrangements, taken from a profile object passed in the fragment arguments under "data". The
 * flow is the same as in the lifestyle fragment. onCreateView binds the views through ButterKnife
 * after the base class builds them, initView reads the argument, setInfo writes each answer into
 * its TextView, and onDestroyView unbinds. initView must therefore run after binding, and the
 * argument must be set before it runs.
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
import com.fenretra.heartwish.api.HttpNew;
import com.fenretra.heartwish.base.BaseFragment;
import com.fenretra.heartwish.ui.mall.entity.UserExtendBean;

public class OtherMarriageFragment extends BaseFragment {
    /**
     * Set in onCreateView and used once in onDestroyView; it is the binder that nulls every view
     * field below.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_height)
    TextView tvHeight;//身高
    @BindView(R.id.rl_height)
    RelativeLayout rlHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;//体重
    @BindView(R.id.rl_weight)
    RelativeLayout rlWeight;
    @BindView(R.id.tv_education)
    TextView tvEducation;//学历
    @BindView(R.id.rl_education)
    RelativeLayout rlEducation;
    @BindView(R.id.tv_character)
    TextView tvCharacter;//性格
    @BindView(R.id.rl_character)
    RelativeLayout rlCharacter;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.rl_birth)
    RelativeLayout rlBirth;
    @BindView(R.id.tv_house)
    TextView tvHouse;//房屋
    @BindView(R.id.rl_house)
    RelativeLayout rlHouse;
    @BindView(R.id.tv_car)
    TextView tvCar;//车辆
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;//存款
    @BindView(R.id.rl_deposit)
    RelativeLayout rlDeposit;
    @BindView(R.id.tv_skin_colour)
    TextView tvSkinColour;//肤色
    @BindView(R.id.rl_skin_colour)
    RelativeLayout rlSkinColour;
    @BindView(R.id.tv_cleanliness)
    TextView tvCleanliness;//整洁度
    @BindView(R.id.rl_cleanliness)
    RelativeLayout rlCleanliness;
    @BindView(R.id.tv_career)
    TextView tvCareer;//职业
    @BindView(R.id.rl_career)
    RelativeLayout rlCareer;
    @BindView(R.id.tv_monthly_income)
    TextView tvMonthlyIncome;//月收入
    @BindView(R.id.rl_monthly_income)
    RelativeLayout rlMonthlyIncome;
    @BindView(R.id.tv_love_times)
    TextView tvLoveTimes;//爱史
    @BindView(R.id.rl_love_times)
    RelativeLayout rlLoveTimes;
    @BindView(R.id.tv_working_life)
    TextView tvWorkingLife;
    @BindView(R.id.rl_working_life)
    RelativeLayout rlWorkingLife;
    @BindView(R.id.tv_family_situation)
    TextView tvFamilySituation;//家境
    @BindView(R.id.rl_family_situation)
    RelativeLayout rlFamilySituation;
    @BindView(R.id.tv_residence)
    TextView tvResidence;//户籍
    @BindView(R.id.rl_residence)
    RelativeLayout rlResidence;
    @BindView(R.id.tv_only_child)
    TextView tvOnlyChild;//是否独生
    @BindView(R.id.rl_only_child)
    RelativeLayout rlOnlyChild;
    @BindView(R.id.tv_keep_me)
    TextView tvKeepMe;
    @BindView(R.id.rl_keep_me)
    RelativeLayout rlKeepMe;
    @BindView(R.id.tv_hobby)
    TextView tvHobby;//娱乐方式
    @BindView(R.id.rl_hobby)
    RelativeLayout rlHobby;
    @BindView(R.id.tv_hand_in_wages)
    TextView tvHandInWages;//婚后月收入是否上缴
    @BindView(R.id.rl_hand_in_wages)
    RelativeLayout rlHandInWages;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;//住房是否有产权证上有对方姓名
    @BindView(R.id.rl_house_name)
    RelativeLayout rlHouseName;
    @BindView(R.id.tv_live_with_parents)
    TextView tvLiveWithParents;//婚后是否与父母同住
    @BindView(R.id.rl_live_with_parents)
    RelativeLayout rlLiveWithParents;

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        // With no arguments this throws; with no "data" entry, dataBean is null and setInfo fails
        // on the first getter.
        dataBean = (UserExtendBean.DataBean) getArguments().getSerializable("data");
        httpNew = new HttpNew(context);
        setInfo();
    }

    /**
     * Copies each getter into one TextView in a single pass, with no null or empty checks. Several
     * pairs differ in name, so check them when editing: tvCar takes getVehicle, tvSkinColour takes
     * getSkin, tvCareer takes getOcc, tvLoveTimes takes getLove_history and tvResidence takes
     * getRegistered_residence.
     */
    private void setInfo() {
        tvHeight.setText(dataBean.getHeight() );//身高
        tvWeight.setText(dataBean.getWeight() );//体重
        tvEducation.setText(dataBean.getEducation() );//学历
        tvCharacter.setText(dataBean.getCharacter() );//性格
        tvBirth.setText(dataBean.getBirth() );
        tvHouse.setText(dataBean.getHouse());//房屋
        tvCar.setText(dataBean.getVehicle());//车辆
        tvDeposit.setText(dataBean.getDeposit());//存款
        tvSkinColour.setText(dataBean.getSkin());//肤色
        tvCleanliness.setText(dataBean.getCleanliness());//整洁度
        tvCareer.setText(dataBean.getOcc());//职业
        tvMonthlyIncome.setText(dataBean.getMonthly_income());//月收入
        tvLoveTimes.setText(dataBean.getLove_history());//爱史
        tvWorkingLife.setText(dataBean.getWorking_life());
        tvFamilySituation.setText(dataBean.getFamily_situation());//家境
        tvResidence.setText(dataBean.getRegistered_residence());//户籍
        tvOnlyChild.setText(dataBean.getOnly_child());//是否独生
        tvKeepMe.setText(dataBean.getKeep_me());
        tvHobby.setText(dataBean.getHobby());//娱乐方式
        tvHandInWages.setText(dataBean.getHand_in_wages());//婚后月收入是否上缴
        tvHouseName.setText(dataBean.getHouse_name());//住房是否有产权证上有对方姓名
        tvLiveWithParents.setText(dataBean.getLive_with_parents());//婚后是否与父母同住

    }

    HttpNew httpNew;
    /**
     * Profile read from the arguments in initView; setInfo only reads it, and nothing in the
     * fragment changes it afterwards.
     */
    UserExtendBean.DataBean dataBean;

    @Override
    public int getLayoutId() {
        // Every id bound for this fragment must exist in this layout, or binding throws before any
        // text is shown.
        return R.layout.fragment_omarriage_info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound after super so the view already exists; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView; from then on the view fields are null, so nothing may
        // touch them once the view is gone.
        unbinder.unbind();
    }
}
