/*
 * Shows the signed-in user's profile page: name and avatar, order counts per stage, a system
 * message line, experience progress, verification rows, and buttons that open related screens.
 * Each time the fragment resumes, it reads the cached user and fires five HttpMine requests. The
 * callbacks of those requests parse JSON with Gson and update views or fields. Two callbacks store
 * state that the click handler depends on: realStatus sets type and status, which are read when
 * the volunteer row is tapped, and getMyShop sets shop_id and shopMsg, which are read when the
 * store button is tapped. Views are bound with ButterKnife in onCreateView and unbound in
 * onDestroyView.
 */
package com.fenretra.heartwish.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpMine;
import com.fenretra.heartwish.base.BaseFragment;
import com.fenretra.heartwish.entity.MyLevelEntity;
import com.fenretra.heartwish.entity.MyShopEntity;
import com.fenretra.heartwish.entity.OrderNumEntity;
import com.fenretra.heartwish.entity.RealStatusEntity;
import com.fenretra.heartwish.entity.SysinfoEntity;
import com.fenretra.heartwish.entity.User;
import com.fenretra.heartwish.ui.mall.OrderActivity;
import com.fenretra.heartwish.ui.mall.ShopActivity;
import com.fenretra.heartwish.ui.mine.ExpActivity;
import com.fenretra.heartwish.ui.mine.InviteRecordActivity;
import com.fenretra.heartwish.ui.mine.MerchantVerifyActivity;
import com.fenretra.heartwish.ui.mine.MyMsgActivity;
import com.fenretra.heartwish.ui.mine.MyWishesActivity;
import com.fenretra.heartwish.ui.mine.MyYouhuiActivity;
import com.fenretra.heartwish.ui.mine.OpenShopDialog;
import com.fenretra.heartwish.ui.mine.RankActivity;
import com.fenretra.heartwish.ui.mine.VolVerifyActivity;
import com.fenretra.heartwish.ui.mine.msg.MsgActivity;
import com.fenretra.heartwish.ui.mine.person.EditInfoActivity;
import com.fenretra.heartwish.ui.mine.person.EditMoreInfoActivity;
import com.fenretra.heartwish.ui.mine.setting.SetActivity;
import com.fenretra.heartwish.ui.mine.wallet.WalletActivity;
import com.fenretra.heartwish.utils.DensityUtil;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.cv_head)
    CircleImageView cvHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sys)
    TextView tvSys;
    @BindView(R.id.tv_sys_info)
    TextView tvSysInfo;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.tv_sys_msg_content)
    TextView tvSysMsgContent;
    @BindView(R.id.tv_all_order)
    TextView tvAllOrder;
    @BindView(R.id.tv_pending_pay)
    TextView tvPendingPay;
    @BindView(R.id.tv_pending_ship)
    TextView tvPendingShip;
    @BindView(R.id.tv_pending_receipt)
    TextView tvPendingReceipt;
    @BindView(R.id.tv_pending_comment)
    TextView tvPendingComment;
    @BindView(R.id.tv_num_pending_pay)
    TextView tvNumPendingPay;
    @BindView(R.id.tv_num_pending_ship)
    TextView tvNumPendingShip;
    @BindView(R.id.tv_num_pending_receipt)
    TextView tvNumPendingReceipt;
    @BindView(R.id.tv_num_pending_comment)
    TextView tvNumPendingComment;
    @BindView(R.id.tv_my_wallet)
    TextView tvMyWallet;
    @BindView(R.id.tv_my_wish)
    TextView tvMyWish;
    @BindView(R.id.tv_my_store)
    TextView tvMyStore;
    @BindView(R.id.pb_exp)
    ProgressBar pbExp;
    @BindView(R.id.tv_exp)
    TextView tvExp;
    @BindView(R.id.rl_rank)
    RelativeLayout rlRank;
    @BindView(R.id.rl_invite_record)
    RelativeLayout rlInviteRecord;
    @BindView(R.id.rl_vol_verify)
    RelativeLayout rlVolVerify;
    @BindView(R.id.tv_vol_status)
    TextView tvVolStatus;
    @BindView(R.id.rl_org_verify)
    RelativeLayout rlOrgVerify;
    @BindView(R.id.rl_my_msg)
    RelativeLayout rlMyMsg;
    @BindView(R.id.rl_profile)
    RelativeLayout rlProfile;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.iv_org)
    ImageView ivOrg;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * fields only point at the current view hierarchy.
     */
    Unbinder unbinder;
    /**
     * Created in initView and used by every request started from onResume; each request is tagged
     * with TAG.
     */
    HttpMine httpMine;
    /**
     * type and status stay null until the first realStatus response arrives; status is compared
     * with "2" when the volunteer row is tapped.
     */
    String type;//认证类型
    String status;//认证状态
    /**
     * Controls the store button. Empty or null makes it do nothing, "0" opens the open-shop
     * dialog, and any other value is passed to ShopActivity.
     */
    String shop_id;//商家店铺id
    /**
     * Message text from the shop response, handed to OpenShopDialog when the dialog is first
     * created.
     */
    String shopMsg;

    /**
     * Created lazily on the first store tap with shop_id "0", then reused, so later taps show the
     * same instance.
     */
    OpenShopDialog openShopDialog;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.init();
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.GONE);
        tvTitle.setText(R.string.mine);
        // Puts the message icon at the start edge of the title bar's right-hand text, which opens
        // MsgActivity when tapped.
        tvMore.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_msg, 0, 0, 0);

        httpMine = new HttpMine(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super.onCreateView fills the @BindView fields from the returned view. The
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the fragment does not keep references to the destroyed view
        // hierarchy.
        unbinder.unbind();
    }

    /**
     * One handler for all listed ids. It switches on the clicked view's id and in most cases just
     * starts the matching screen; the store and volunteer rows also check state that the network
     * callbacks stored.
     */
    @OnClick({R.id.tv_more, R.id.rl_info, R.id.tv_my_store, R.id.tv_my_wallet, R.id.tv_my_wish, 2131231754, R.id.tv_all_order, R.id.tv_pending_pay, R.id.tv_pending_ship, R.id.tv_pending_receipt, R.id.tv_pending_comment, R.id.rl_profile, R.id.rl_my_msg, R.id.rl_invite_record, R.id.rl_rank, R.id.rl_org_verify, R.id.rl_setting, R.id.ll_exp, R.id.rl_vol_verify, R.id.rl_youhui})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_info:
                EditInfoActivity.start(context);
                break;
            case R.id.rl_rank:
                RankActivity.start(context);
                break;
            case R.id.rl_invite_record:
                InviteRecordActivity.start(context);
                break;
            case R.id.tv_more:
                MsgActivity.start(context);
                break;
            case R.id.tv_all_order:
                // The int picks the OrderActivity tab: 0 for all orders, then 1 to 4 for pending
                // payment, shipping, receipt and comment, the same order as the count badges.
                OrderActivity.start(context, 0);
                break;
            case R.id.tv_pending_pay:
                OrderActivity.start(context, 1);
                break;
            case R.id.tv_pending_ship:
                OrderActivity.start(context, 2);
                break;
            case R.id.tv_pending_receipt:
                OrderActivity.start(context, 3);
                break;
            case R.id.tv_pending_comment:
                OrderActivity.start(context, 4);
                break;
            case R.id.rl_youhui:
                MyYouhuiActivity.start(context);
                break;
            case R.id.tv_my_wallet:
                WalletActivity.start(context);
                break;
            case R.id.tv_my_wish:
                MyWishesActivity.start(context);
                break;
            case R.id.tv_my_store:
                // Nothing happens until getMyShop has stored a shop id, for example on a tap that
                // comes before the first response.
                if (TextUtils.isEmpty(shop_id)) {
                    return;
                }
                if (shop_id.equals("0")) {
                    if (openShopDialog == null) {
                        // shopMsg is read only here, so the dialog keeps the message that was
                        // current when it was first built.
                        openShopDialog = new OpenShopDialog(context, shopMsg);

                    }
                    if (!openShopDialog.isShowing()) {
                        // The window attributes are changed after show. The width is fixed at 275
                        // dp converted to pixels by DensityUtil, the height wraps the content, and
                        // outside taps do not dismiss the dialog.
                        openShopDialog.show();
                        openShopDialog.setCanceledOnTouchOutside(false);
                        WindowManager.LayoutParams attributes = openShopDialog.getWindow().getAttributes();
                        attributes.width = DensityUtil.dip2px(context, 275);
                        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        openShopDialog.getWindow().setAttributes(attributes);
                    }
                    return;
                }
                // Any other shop_id opens the store page, passing the id and the current user's
                // nickname as the merchant name.
                Intent intent = new Intent(context, ShopActivity.class);
                intent.putExtra("merchants_id", shop_id);
                intent.putExtra("merchatname", LoginUserManager.getUser().getNickname());
                startActivity(intent);
                break;
            case R.id.ll_exp:
                ExpActivity.start(context);
                break;
            case R.id.rl_vol_verify:
                // status comes from realStatus; "2" means already verified, so tapping the row
                // does nothing.
                if (status.equals("2")) {
                    //已认证用户,暂不展示界面
                    return;
                }
                VolVerifyActivity.start(context);
                break;
            case R.id.rl_org_verify:
                //认证界面
                MerchantVerifyActivity.start(context);
                break;
            case R.id.rl_my_msg:
                MyMsgActivity.start(context);
                break;
            case R.id.rl_profile:
                EditMoreInfoActivity.start(context);
                break;
            case R.id.rl_setting:
                SetActivity.start(context);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume");
        // Read on every resume, so the name and avatar reflect the cached user each time the page
        // is shown again.
        User user = LoginUserManager.getUser();
        ImageLoadUtil.loadUserHead(cvHead, LoginUserManager.getUser().getAvatar());
        tvName.setText(user.getNickname());

        // The five requests are started without waiting for each other, so their callbacks may
        // update the page in any order.
        realStatus();
        //get订单数量与状态
        getOrderNum();
        //获取系统消息
        getBonusUserNum();
        //获取等级
        getMyLevel();
        //获取我的店铺信息
        getMyShop();
    }

    private void getOrderNum() {
        httpMine.getOrderNum(TAG, new BaseCallback() {

            @Override
            public void success(String data) {
                OrderNumEntity orderNumEntity = new Gson().fromJson(data, OrderNumEntity.class);
                // The getters b, c, d and e feed the pending-pay, pending-ship, pending-receipt
                // and pending-comment badges, in that order.
                String b = orderNumEntity.getData().getB();
                String c = orderNumEntity.getData().getC();
                String d = orderNumEntity.getData().getD();
                String e = orderNumEntity.getData().getE();
                setNum(tvNumPendingPay, b);
                setNum(tvNumPendingShip, c);
                setNum(tvNumPendingReceipt, d);
                setNum(tvNumPendingComment, e);
            }

            @Override
            public void fail(String code) {

            }

            @Override
            public void start() {

            }

            @Override
            public void finish() {

            }
        });
    }

    private void getBonusUserNum() {
        httpMine.robBonusUserNum(TAG, new BaseCallback() {

            @Override
            public void success(String data) {
                // Fills two lines from one response: sub_text sets the visibility and text of the
                // system info line, and num is embedded in the message summary.
                SysinfoEntity sysinfoEntity = new Gson().fromJson(data, SysinfoEntity.class);
                // An empty sub_text hides the line. A later non-empty sub_text shows it again.
                if (!TextUtils.isEmpty(sysinfoEntity.getData().getSub_text())) {
                    tvSysInfo.setVisibility(View.VISIBLE);
                    tvSysInfo.setText(sysinfoEntity.getData().getSub_text());
                } else {
                    tvSysInfo.setVisibility(View.GONE);
                }
                // num is formatted into the sys_info string, then the characters from index 1 up
                // to num.length() + 1 are coloured. With num "12", the span covers indices 1 and
                // 2, which matches a format that puts the count right after one leading character.
                SpannableString spannableString = new SpannableString(String.format(getResources().getString(R.string.sys_info), sysinfoEntity.getData().getNum()));
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F8592D")), 1,
                        sysinfoEntity.getData().getNum().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvSysMsgContent.setText(spannableString);
            }

            @Override
            public void fail(String code) {

            }

            @Override
            public void start() {

            }

            @Override
            public void finish() {

            }
        });
    }

    private void getMyLevel() {
        httpMine.myLevel(TAG, new BaseCallback() {

            @Override
            public void success(String data) {
                MyLevelEntity myLevelEntity = new Gson().fromJson(data, MyLevelEntity.class);
                MyLevelEntity.DataBean data1 = myLevelEntity.getData();
                // The label is the raw pair, for example 30/120; the bar below uses the same two
                // values.
                tvExp.setText(data1.getExp() + "/" + data1.getNext_exp());
                double exp = Double.valueOf(data1.getExp());
                // An empty next_exp fills the bar to 100. Otherwise the percentage is truncated by
                // the int cast, so 30 of 120 gives 25 and 1 of 3 gives 33.
                if (TextUtils.isEmpty(data1.getNext_exp())) {
                    pbExp.setProgress(100);
                } else {
                    int progress = (int) (exp / Double.valueOf(data1.getNext_exp()) * 100);
                    pbExp.setProgress(progress);
                }
            }

            @Override
            public void fail(String code) {

            }

            @Override
            public void start() {

            }

            @Override
            public void finish() {

            }
        });
    }

    private void getMyShop() {
        httpMine.myShop(TAG, new BaseCallback() {

            @Override
            public void success(String data) {
                MyShopEntity myShopEntity = new Gson().fromJson(data, MyShopEntity.class);
                // The field feeds the store button in onViewClicked, and the same id is also
                // handed to LoginUserManager.
                shop_id = myShopEntity.getData().getShop_id();
                LoginUserManager.saveMyShopId(shop_id);
                shopMsg = myShopEntity.getData().getMsg();
            }

            @Override
            public void fail(String code) {

            }

            @Override
            public void start() {

            }

            @Override
            public void finish() {

            }
        });
    }


    private void realStatus() {
        httpMine.realStatus(TAG, new BaseCallback() {

            @Override
            public void success(String data) {

                RealStatusEntity realStatusEntity = new Gson().fromJson(data, RealStatusEntity.class);
                // Both are kept in fields because the volunteer-row click reads status later. A
                // type other than "0", "1" or "2" leaves every row as it was.
                type = realStatusEntity.getData().getType();
                status = realStatusEntity.getData().getStatus();
                //判断认证类型：0 未认证，1 机构认证，2 志愿者认证
                if (type.equals("0")) {
                    // For an unverified user, genre "1" shows the volunteer row with its status
                    // label hidden; any other genre shows the organisation row.
                    if (LoginUserManager.getUser().getGenre().equals("1")) {
                        //个人认证
                        rlVolVerify.setVisibility(View.VISIBLE);
                        tvVolStatus.setVisibility(View.GONE);
                    } else {
                        rlOrgVerify.setVisibility(View.VISIBLE);
                    }
                } else if (type.equals("1")) {
                    // A verified organisation hides the verify row and shows the ivOrg badge; any
                    // other status keeps the row visible, and tapping it opens
                    // MerchantVerifyActivity.
                    if (status.equals("2")) {
                        rlOrgVerify.setVisibility(View.GONE);
                        //已认证
                        ivOrg.setVisibility(View.VISIBLE);
                    } else {

                        rlOrgVerify.setVisibility(View.VISIBLE);
                    }
                } else if (type.equals("2")) {
                    // The volunteer type shows the row in both branches; only the status label
                    // depends on status being "2".
                    if (status.equals("2")) {
                        //已认证显示志愿者
                        rlVolVerify.setVisibility(View.VISIBLE);
                        tvVolStatus.setVisibility(View.VISIBLE);
                    } else {
                        rlVolVerify.setVisibility(View.VISIBLE);
                        tvVolStatus.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void fail(String code) {

            }

            @Override
            public void start() {

            }

            @Override
            public void finish() {

            }
        });
    }

    private void setNum(TextView tv, String num) {
        // A count of exactly "0" hides the badge; any other text is shown as it is, so "3" shows
        // 3.
        if (num.equals("0")) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(num);
        }
    }
}
