/*
 * Shows the spec picker for one product, with cover, stock, price and a list of spec groups
 * handled by GuiGeAdapter. setData supplies the spec data, image path, price, name, destination
 * flag and coin amount, and without spec data the dialog closes itself. Each pick arrives as a
 * GuigeMessage on the EventBus and updates the shown choice. When the full choice matches a spec
 * entry, it also updates that entry's stock, price, goods id and attribute id. On submit the
 * choice goes back as a CodeMessage when toWhere is 1, or is otherwise packed into a sticky
 * ShopEntity for StoreConfirmOrderActivity.
 */
package com.fenretra.heartwish.ui.mall.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseDialogFragment;
import com.fenretra.heartwish.ui.mall.StoreConfirmOrderActivity;
import com.fenretra.heartwish.ui.mall.adapter.GuiGeAdapter;
import com.fenretra.heartwish.ui.mall.entity.CodeMessage;
import com.fenretra.heartwish.ui.mall.entity.GuiGeBean;
import com.fenretra.heartwish.ui.mall.entity.GuigeMessage;
import com.fenretra.heartwish.ui.mall.entity.ShopEntity;
import com.fenretra.heartwish.ui.mall.entity.TitlesBean;
import com.fenretra.heartwish.utils.DensityUtil;
import com.fenretra.heartwish.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyDialog extends BaseDialogFragment {
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Unbinder unbinder;
    /**
     * The window animation is set in onStart, once the dialog window exists.
     */
    @Override
    public void onStart() {
        super.onStart();
        mWindow.setWindowAnimations(R.style.dialogAnim);
    }
    private GuiGeAdapter guiGeAdapter;
    /**
     * Holds one title per spec group, in the same order as type, and each pick overwrites one of
     * them. The position in a GuigeMessage indexes this list.
     */
    private List<TitlesBean.DataBean> titles;
    /**
     * The group titles joined by spaces, as shown in tvChoose; mTag holds the same titles joined
     * by commas for matching.
     */
    private String choose = "";
    private String pic;
    private String goods_price;
    private String goods_name;
    private String yMoney;
    String number;
    private String mTag = "";
    private List<GuiGeBean.DataBean.TypeBean> type;
    private List<GuiGeBean.DataBean.ListBeanX> list;
    private GuiGeBean guiGeBean;
    /**
     * A value of 1 sends the choice back by event. Any other value, including the default -1,
     * opens the order confirmation screen.
     */
    private int toWhere = -1;
    private String attr_id;
    private String goodsId;
    @Override
    protected int setLayoutId() {
        return R.layout.buy_dialog;
    }
    RequestOptions options;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(toolbar)
                .init();
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration happens only after this check, so a dialog without spec data never receives
        // pick events.
        if (guiGeBean == null) {
            dismiss();
            return;
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titles = new ArrayList<>();
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        // Sets the list to two fifths of the screen height. Integer division runs first, so a 1920
        // px screen gives 1920/5 = 384, then 768.
        lp.height = DensityUtil.getScreenHeight(getActivity())/5*2;
        recyclerView.setLayoutParams(lp);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        guiGeAdapter = new GuiGeAdapter(getActivity());
        recyclerView.setAdapter(guiGeAdapter);

        options = new RequestOptions().centerCrop().priority(Priority.HIGH).placeholder(R.mipmap.merchandise).error(R.mipmap.merchandise);
        Glide.with(getActivity())
                .load("https://cdn.example/"+pic)
                .apply(options)
                .into(ivPic);
        tvNumber.setText(guiGeBean.getData().getTotal_num());

        type = guiGeBean.getData().getType();
        list = guiGeBean.getData().getList();
        choose = "";
        // Starts tvChoose with the group names and seeds titles with the same names; types "Color"
        // and "Size" give "Color Size".
        for (int i = 0; i < type.size(); i++) {
            if (i<type.size()-1){
                choose = choose +type.get(i).getName() + " ";
            }else{
                choose = choose +type.get(i).getName();
            }
            TitlesBean.DataBean dataBean = new TitlesBean.DataBean();
            dataBean.setTitle(type.get(i).getName());
            titles.add(dataBean);
        }

        tvChoose.setText(choose);
        tvMoney.setText(goods_price);
        // Until a full spec is matched, the product's total stock caps the quantity.
        guiGeAdapter.setMaxNum(guiGeBean.getData().getTotal_num());
        guiGeAdapter.setList(guiGeBean.getData());
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuigeMessage guigeMessage) {
        if (guigeMessage.getCode() == 200) {
            int position = guigeMessage.getPosition();
            String title = guigeMessage.getTitle();
            // position must be a valid index into titles, that is, less than the number of spec
            // groups.
            titles.get(position).setTitle(title);
            choose = "";
            mTag = "";
            // For titles "Red" and "XL" this builds choose "Red XL" and mTag "Red,XL".
            for (int i = 0; i < titles.size(); i++) {
                if (i<titles.size()-1){
                    choose = choose + titles.get(i).getTitle()+" ";
                    mTag = mTag + titles.get(i).getTitle()+",";
                }else{
                    choose = choose + titles.get(i).getTitle();
                    mTag = mTag + titles.get(i).getTitle();
                }
            }
            tvChoose.setText(choose);
            // the comma-joined selection identifies the matching spec entry
            for (int i = 0; i < list.size(); i++) {
                // The loop does not stop at a match, so if several entries share the datatext the
                // last one wins. With no match, the previous stock, price and ids stay.
                if (mTag.equals(list.get(i).getDatatext())){
                    tvNumber.setText(list.get(i).getNum());
                    tvMoney.setText(list.get(i).getPrice());
                    guiGeAdapter.setMaxNum(list.get(i).getNum());
                    goodsId = list.get(i).getGoods_id();
                    attr_id = list.get(i).getId();
                }
            }

        }
    }
    @OnClick({R.id.v_top, R.id.iv_cancle, R.id.btn_submit, R.id.toolbar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancle:
            case R.id.v_top:
            case R.id.toolbar:
                dismiss();
                break;
            case R.id.btn_submit:
                // A zero quantity is rejected before the selection check.
                if (guiGeAdapter.getChooseNum()==0){
                    ToastUtil.showShort(getContext(),R.string.stock_zero);
                    return;
                }
                // When isSelect is false the tap does nothing and the dialog stays open.
                if (guiGeAdapter.isSelect()) {
                    if (toWhere == 1) {
                        CodeMessage codeMessage = new CodeMessage();
                        codeMessage.setCode(200);
                        codeMessage.setAttr_id(attr_id);
                        codeMessage.setNum(String.valueOf(guiGeAdapter.getChooseNum()));
                        EventBus.getDefault().post(codeMessage);
                        dismiss();
                    } else {
                        Intent intent = new Intent(getActivity(), StoreConfirmOrderActivity.class);
                        ShopEntity shopEntity = new ShopEntity();
                        List<ShopEntity.DataBean> list = new ArrayList<>();
                        shopEntity.setData(list);
                        // The total is the shown unit price times the quantity, so "12.5" and 3
                        // give "37.5". A price text that is not a number makes parseDouble throw.
                        shopEntity.setTotalMoney(String.valueOf(Double.valueOf(Double.parseDouble(tvMoney.getText().toString())*guiGeAdapter.getChooseNum())));
                        ShopEntity.DataBean dataBean = new ShopEntity.DataBean();
                        dataBean.setColor("");
                        dataBean.setName(goods_name);
                        dataBean.setNum(String.valueOf(guiGeAdapter.getChooseNum()));
                        dataBean.setMoney(String.valueOf(tvMoney.getText().toString()));
                        dataBean.setPic(pic);
                        dataBean.setContent(tvChoose.getText().toString());
                        dataBean.setId(goodsId);
                        dataBean.setAttr_id(attr_id);
                        shopEntity.getData().add(dataBean);
                        // Posted sticky so the confirm screen can still receive it after it
                        // starts. The coin amount travels separately as the Ybi extra.
                        EventBus.getDefault().postSticky(shopEntity);
                        intent.putExtra("Ybi", yMoney);
                        startActivity(intent);
                        dismiss();
                    }

                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views are released, so no event reaches a cleared view. unbind
        // throws if called twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        unbinder.unbind();

    }

    /**
     * Must be called before the dialog is shown, since initData reads these values once.
     */
    public void setData(GuiGeBean guiGeBean, String pic, String goods_price, String goods_name, int toWhere, String yMoney) {
        this.guiGeBean = guiGeBean;
        this.pic = pic;
        this.goods_price = goods_price;
        this.goods_name = goods_name;
        this.toWhere = toWhere;
        this.yMoney = yMoney;
    }
}
