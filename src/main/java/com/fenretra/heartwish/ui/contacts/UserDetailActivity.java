/*
 * Shows a searched user's avatar, nickname and signature from a serializable extra, and sends a
 * friend request with the typed validation text and note. The presenter reports back through
 * showMsg, which toasts the message and closes the screen only on success; showTip toasts string
 * resources.
 */
package com.fenretra.heartwish.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;
import com.fenretra.heartwish.ui.contacts.presenter.AddPresenter;
import com.fenretra.heartwish.ui.contacts.view.AddView;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDetailActivity extends BaseImmersionBarActivity implements AddView{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.et_validation)
    EditText etValidation;
    private UserInfo.DataBean userInfo;
    private AddPresenter presenter;
    /**
     * The extra key must match the one read in initView, spelling included.
     */
    public static void startActivity(Context context, UserInfo.DataBean searchInfo) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("serach_userinfo", searchInfo);
        context.startActivity(intent);
    }
    @Override
    protected void initImmersionBar() {
        // keyboardEnable keeps the note and validation fields visible when the soft keyboard
        // opens.
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_user_detail;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(getString(R.string.detail_info));
        tvMore.setTextColor(getResources().getColor(R.color.text9));
        tvMore.setText(getString(R.string.send));
        // The extra is required; every line below reads from it.
        userInfo = (UserInfo.DataBean) getIntent().getSerializableExtra("serach_userinfo");
        ImageLoadUtil.loadCover(civAvatar,userInfo.getAvatar());
        tvName.setText(userInfo.getNickname());
        // An empty signature is replaced with the sign_tip text inside the same sign_user format.
        if(TextUtils.isEmpty(userInfo.getSign())){
            tvSign.setText(String.format(getString(R.string.sign_user),getString(R.string.sign_tip)));
        }else {
            tvSign.setText(String.format(getString(R.string.sign_user),userInfo.getSign()));
        }
        presenter = new AddPresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more:
                // Sends the user id, then the validation text, then the note; either text may be
                // empty.
                presenter.addFriends(TAG,userInfo.getUserId(),etValidation.getText().toString(),etNote.getText().toString());
                break;
        }
    }

    @Override
    public void showTip(int resId) {
        ToastUtil.showShort(this,getString(resId));
    }

    @Override
    public void showMsg(boolean preState, String msg) {
        // The message is shown on both success and failure.
        ToastUtil.showShort(this,msg);
        if(preState){
            finish();
        }
    }
}
