/*
 * Collects a merchant's license name, license number, shop name, shop phone and one license
 * picture, then submits them in two steps. The picture is uploaded first through OssUploadUtil,
 * and only the URL that upload returns is sent with the text fields through HttpMine.userReal. The
 * agreement toggle gates submission, and every text field and the picture path must be non-blank
 * before any upload starts. When the screen is launched with the MAIN extra set to true, both the
 * back icon and the system back key refuse to close it until a submission has succeeded, which is
 * tracked by the submit flag.
 */
package com.fenretra.heartwish.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpMine;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.ui.oss.OssUploadUtil;
import com.fenretra.heartwish.ui.oss.UploadCallback;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.LogUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 商家认证
 */
public class MerchantVerifyActivity extends BaseImmersionBarActivity {

    private static final String TAG = "MerchantVerifyActivity";

    /**
     * Opens the screen without the MAIN extra, so initView reads false and back navigation is
     * never blocked.
     */
    public static void start(Context mContext)
    {
        Intent mIntent = new Intent(mContext, MerchantVerifyActivity.class);
        mContext.startActivity(mIntent);
    }

    public static final String MAIN = "main";

    /**
     * Passes viaSys as the MAIN extra; true makes back() refuse to close the screen until a
     * successful verification sets submit.
     */
    public static void start(Context mContext, boolean viaSys)
    {
        Intent mIntent = new Intent(mContext, MerchantVerifyActivity.class);
        mIntent.putExtra(MAIN, viaSys);
        mContext.startActivity(mIntent);
    }

    @BindView(R.id.rb_agree)
    RadioButton rbAgree;
    @BindView(R.id.rl_agree)
    RelativeLayout rlAgree;
    @BindView(R.id.tv_merchant_protocol)
    TextView tvMerchantProtocol;
    @BindView(R.id.et_license_name)
    EditText etLicenseName;
    @BindView(R.id.et_license_no)
    EditText etLicenseNo;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_shop_tell)
    EditText etShopTell;
    @BindView(R.id.fl_select_pic)
    FrameLayout flSelectPic;
    @BindView(R.id.iv_sample)
    ImageView ivSample;
    @BindView(R.id.tv_start_verify)
    TextView tvStartVerify;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_upload_pic)
    TextView tvUploadPic;

    /**
     * Mirrors the radio button's state; taps on the surrounding row flip it and push it back into
     * rbAgree, which is what the submit check reads.
     */
    boolean agree;

    @Override
    protected void initImmersionBar() {
        mImmersionBar.statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).fitsSystemWindows(true).init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_merchant_verify;
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra defaults to false, matching the one-argument start.
        viaSys = mIntent.getBooleanExtra(MAIN, false);
        // Seeds the toggle from the layout's initial checked state, so the first row tap inverts
        // the right value.
        agree = rbAgree.isChecked();
        tvTitle.setText(R.string.org_verify);
        httpMine = new HttpMine(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_merchant_protocol, R.id.rl_agree, R.id.fl_select_pic, R.id.tv_start_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();                break;
            case R.id.tv_merchant_protocol:
                WebActivity.start(this, "5");
                break;
            case R.id.fl_select_pic:
                chooseImage();
                break;
            // The row, not the radio button, toggles agreement; the new value is written to the
            // button so the two stay in step.
            case R.id.rl_agree:
                agree = !agree;
                rbAgree.setChecked(agree);
                break;
            case R.id.tv_start_verify:
                // Checked against the radio button itself; on refusal a toast is shown and nothing
                // is validated or uploaded.
                if (!rbAgree.isChecked()) {
                    ToastUtil.showShort(this, R.string.please_agree_xieyi);
                    return;
                }
                uploadImg();
                break;
        }
    }
    HttpMine httpMine;
    boolean viaSys;
    /**
     * Closes the screen unless it was opened with viaSys true and no verification has succeeded
     * yet; for example, viaSys true and submit false only shows a reminder toast and keeps the
     * user here.
     */
    private void back() {
        if (viaSys && !submit) {
            ToastUtil.showShort(this, R.string.org_upload_profile_tip);
        } else {
            finish();
        }
    }

    /**
     * Checks the fields in order: license name, license number, shop name, shop phone, then
     * picture. The first one that is blank after trimming gets its own toast and stops the flow.
     * Only when all of them pass is the progress dialog shown and the compressed picture uploaded.
     */
    private void uploadImg() {
        if (TextUtils.isEmpty(etLicenseName.getText().toString().trim())) {
            ToastUtil.showShort(this, R.string.type_license_name);
            return;
        }
        if (TextUtils.isEmpty(etLicenseNo.getText().toString().trim())) {
            ToastUtil.showShort(this, R.string.type_license_no);
            return;
        }
        if (TextUtils.isEmpty(etShopName.getText().toString().trim())) {
            ToastUtil.showShort(this, R.string.type_shop_name);
            return;
        }
        if (TextUtils.isEmpty(etShopTell.getText().toString().trim())) {
            ToastUtil.showShort(this, R.string.type_shop_tell);
            return;
        }
        // compressPath starts as an empty string and is set only in onActivityResult, so this
        // check fails until an image has been picked.
        if (TextUtils.isEmpty(compressPath)) {
            ToastUtil.showShort(this, R.string.plz_upload_license_pic);
            return;
        }
        showProgressDialog(getString(R.string.requesting));
        OssUploadUtil.upLoadFile(compressPath, 7, new UploadCallback() {
            @Override
            public void onUploadFileSuccess(String url) {
                super.onUploadFileSuccess(url);
                LogUtil.e(url);
                // The verification request runs only after the upload yields a URL; the progress
                // dialog stays up across both steps.
                vertify(url);
            }

            @Override
            public void onUploadFileFail(String msg) {
                super.onUploadFileFail(msg);
                // On upload failure the dialog is dismissed and the message is only logged; no
                // verification request is sent and no toast is shown.
                dismissLoadingProgress();
                LogUtil.e(msg);
            }
        });
    }

    /**
     * Sends the raw, untrimmed field text; trimming was used only for the blank checks.
     */
    private void vertify(String url) {
        httpMine.userReal(TAG, "1", etLicenseName.getText().toString(), etLicenseNo.getText().toString(), etShopName.getText().toString(), etShopTell.getText().toString(), url, new BaseCallback() {
            @Override
            public void fail(String msg) {
                ToastUtil.showShort(MerchantVerifyActivity.this, msg);
            }

            @Override
            public void success(String data) {
                ToastUtil.showShort(MerchantVerifyActivity.this, JsonUtil.getMsg(data));
                MerchantVerifyActivity.this.finish();
                // Marks the submission as done, which is the flag back() checks.
                submit = true;
            }

            @Override
            public void finish() {
                // Closes the progress dialog that uploadImg opened.
                dismissLoadingProgress();
            }

            @Override
            public void start() {
            }
        });
    }

    boolean submit = false;

    /**
     * Picks exactly one image, from the gallery or the camera. Crop is off, so the crop size and
     * ratio are not used.
     */
    public void chooseImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .selectionMode(1)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)//裁剪
                .cropWH(480, 270)
                .withAspectRatio(16, 9)
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Empty until an image is picked; uploadImg treats empty as no picture.
     */
    private String compressPath = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Single selection means the list holds the one picked item. chooseImage enables
                // compression, and the compressed file's path is what gets uploaded later.
                compressPath = selectList.get(0).getCompressPath();
                // 图片选择结果回调
                ImageLoadUtil.loadLocalHead(ivPic, compressPath);
                // Hides the upload prompt once the picked image is previewed.
                tvUploadPic.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same gate as the back icon.
        back();
    }
}
