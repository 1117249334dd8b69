/*
 * Collects a red packet wish from the form (text, one picture or one video, amount, optional
 * count, tap or voice type, area, limits and goods), validates it, uploads the media, gets an
 * order number, takes payment through WeChat or Alipay, and only after a successful payment result
 * posts the wish. Control passes from the tv_genwish click through showPayWayWindow, pickPay,
 * uploadPic or uploadVideo, getOrderNo, then wechatPay or alipay. The WeChat result comes back
 * through the "pay_wx" broadcast and the Alipay result through mHandler, and both call genWish.
 * Fields such as picUri, coverUrl, payType, orderNo, redType and bonusType carry state between
 * these steps, and mGenWishEntity also gathers the values returned by the picker screens in
 * onActivityResult.
 */
package com.fenretra.heartwish.ui.bonus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.fenretra.heartwish.App;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpWish;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.AlipayInfo;
import com.fenretra.heartwish.entity.GenWishEntity;
import com.fenretra.heartwish.entity.WechatPayReq;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.bonus.dialog.NewRuleDialog;
import com.fenretra.heartwish.ui.bonus.dialog.WriteWishDialog;
import com.fenretra.heartwish.ui.bonus.popupwindow.CustomWindow;
import com.fenretra.heartwish.ui.bonus.popupwindow.PayWindow;
import com.fenretra.heartwish.ui.bonus.popupwindow.PicVideoPicker;
import com.fenretra.heartwish.ui.mall.StoreListActivity;
import com.fenretra.heartwish.ui.mall.entity.PayResult;
import com.fenretra.heartwish.ui.oss.OssUploadUtil;
import com.fenretra.heartwish.ui.oss.UploadCallback;
import com.fenretra.heartwish.utils.DecimalDigitsInputFilter;
import com.fenretra.heartwish.utils.DensityUtil;
import com.fenretra.heartwish.utils.FileSizeUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.Logger;
import com.fenretra.heartwish.utils.ToastUtil;
import com.fenretra.heartwish.utils.WidgetController;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;
import java.util.Map;

public class PostRedBagActivity extends BaseImmersionBarActivity {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_genwish)
    TextView tvGenwish;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.tv_wish_content)
    TextView tvWishContent;
    @BindView(R.id.rl_num)
    RelativeLayout rlNum;
    @BindView(R.id.tv_type_selected)
    TextView tvTypeSelected;
    @BindView(R.id.tv_type_unselected)
    TextView tvTypeUnselected;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.rl_custom)
    RelativeLayout rlCustom;
    @BindView(R.id.tv_system)
    TextView tvSystem;

    /** 红包类型。1：点击红包； 2： 语音红包 */
    int bonusType = 1;

    /**
     * Every request here passes TAG, the same tag that onDestroy hands to HttpUtil.cancel.
     */
    HttpWish mHttpWish;
    @BindView(R.id.rl_hometown)
    RelativeLayout rlHometown;
    @BindView(R.id.tv_post_limit)
    TextView tvPostLimit;
    @BindView(R.id.rl_goods)
    RelativeLayout rlGoods;
    @BindView(R.id.tv_goods_choose)
    TextView tvGoodsChoose;

    /**
     * Sets msg.what on the message that the Alipay thread posts, and handleMessage matches it to
     * recognise that message.
     */
    private static final int SDK_PAY_FLAG = 0x65;
    /**
     * Compared through TextUtils.equals, which compares CharSequence contents, so the String
     * status from PayResult can match it.
     */
    private static final CharSequence PAY_SUCCESS = "9000";

    /**
     * Filled in getOrderNo when payType is anything other than "1".
     */
    AlipayInfo mAlipayInfo;

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 0x3ea;
    /** 支付方式  1：微信， 2： 支付宝 */
    String payType = "1";
    /** 红包个数方式，1为自定义个数，2为普通红包 */
    String redType = "2";
    @BindView(R.id.tv_rule)
    TextView tvRule;
    /**
     * Created on the first rule tap and reused after that.
     */
    NewRuleDialog ruleDialog;
    @BindView(R.id.fl_wish)
    FrameLayout flWish;
    /**
     * A new picker is built each time showSelectPicVideoWindow runs. onActivityResult dismisses it
     * after a selection.
     */
    PicVideoPicker picVideoPicker;
    /**
     * Holds the media list from the last gallery result. previewPic uses it to open the preview.
     */
    private List<LocalMedia> selectList;
    /**
     * Local paths of the chosen media. After a selection at most one is non-null, because
     * onActivityResult clears both first. Submitting needs one of them.
     */
    String picUri, videoUri;

    int REQUEST_CODE = 0x66;
    WechatPayReq mWechatPayReq;
    /**
     * The request body. Area, sex, occupation and goods are set as results return; the rest is
     * copied in by setWishEntity just before posting.
     */
    GenWishEntity mGenWishEntity;
    /**
     * Set in getOrderNo's success after the payment call is started. setWishEntity reads it when a
     * pay result triggers genWish.
     */
    String orderNo;

    public static void start(Context context) {
        Intent intent = new Intent(context, PostRedBagActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_post_redbag;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar.keyboardEnable(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Each pass through initView starts with an empty entity, so earlier area, limit or goods
        // choices are lost.
        mGenWishEntity = new GenWishEntity();
        mHttpWish = new HttpWish(this);
        /** 限制输入内容 */
        initAmountLimit();
        // Only asks for the permissions. onRequestPermissionsResult does nothing with a denial.
        requestPermission();

        // Listens for the WeChat pay outcome. onDestroy unregisters this receiver, so the two
        // calls must stay paired.
        IntentFilter filter = new IntentFilter();
        filter.addAction("pay_wx");
        registerReceiver(mBroadcastReceiver, filter);

        // The goods row is shown only to org users who have a shop. For everyone else goods_id
        // stays unset unless a goods result arrives.
        if (LoginUserManager.isOrg() && LoginUserManager.hasShop()){
            rlGoods.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the amount field: a decimal filter, a keypad with digits and a decimal point but no
     * sign, and watchers that tidy leading characters.
     */
    private void initAmountLimit() {
        etAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 2)});
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Editing the Editable here fires the watchers again, so one step is handled per
                // pass. Example: "007" loses a 0 to become "07", and the re-entry turns that into
                // "7". "0.5" is kept because its second character is '.'.
                if (editable.length() > 1
                        && editable.charAt(0) == '0'
                        && editable.charAt(1) != '.'//以0开头且第二位不是"."时，去掉开头的0
                        ) {
                    editable.delete(0, 1);
                    return;
                }

                // A lone "." becomes "0.", so typing "." then "5" gives "0.5".
                if (editable.toString().equals(".")) {
                    editable.insert(0, "0");
                }

                //不能以.开头
                if (editable.length() > 1 && editable.charAt(0) == '.') {
                    // Only text longer than one character that starts with '.' reaches this, for
                    // example a pasted ".5", which becomes "5".
                    editable.delete(0, 1);
                }
            }
        });
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 1
                        && editable.charAt(0) == '0'
                        && editable.charAt(1) != '.'//以0开头且第二位不是"."时，去掉开头的0
                        ) {
                    editable.delete(0, 1);
                    return;
                }

                if (editable.toString().equals(".")) {
                    editable.insert(0, "0");
                }

                //不能以.开头
                if (editable.length() > 1 && editable.charAt(0) == '.') {
                    editable.delete(0, 1);
                }
            }
        });
    }

    /**
     * Built on the main thread with the no-argument Handler constructor, so handleMessage runs
     * there even though the Alipay call posts from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map that payV2 returned in alipay's runnable.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, PAY_SUCCESS)) {
                        // Any other status, such as a cancel or failure, is dropped without a
                        // message and the wish is not posted.
                        genWish();
                    }


                    break;
                }
                default:
                    break;
            }
        };
    };

    @OnClick({R.id.ib_back, R.id.tv_genwish, R.id.fl_wish,R.id.tv_rule, R.id.tv_post_limit, R.id.rl_hometown, R.id.ll_arrow, R.id.tv_type_selected, R.id.tv_type_unselected, R.id.rl_goods, R.id.tv_system})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_genwish:
                // The checks run in this order: wish text, amount, media, video size, genre
                // minimum, picture minimum, video minimum, count rules. The first one that fails
                // shows a toast and stops the submit.
                if (tvWishContent.getText().length() == 0) {
                    ToastUtil.showShort(this, R.string.plz_enter_wish);
                    return;
                }

                if (etAmount.getText().length() == 0) {
                    ToastUtil.showShort(this, R.string.plz_enter_amount);
                    return;
                }

                if (TextUtils.isEmpty(picUri) && TextUtils.isEmpty(videoUri)) {
                    ToastUtil.showShort(this, R.string.plz_pick_pic_video);
                    return;
                }

                // 3：以MB为单位
                if (!TextUtils.isEmpty(videoUri) && FileSizeUtil.getFileOrFilesSize(videoUri, 3) > 10) {
                    // Runs only when a video is chosen and its size is above 10, in the unit given
                    // by the 3 argument.
                    ToastUtil.showShort(this, "视频过大，请选择10M以下的视频");
                    return;
                }

                // Accounts whose genre is "2" need an amount of at least 10, whatever the media
                // is.
                if (TextUtils.equals("2", LoginUserManager.getUser().getGenre())) {
                    if (Double.valueOf(etAmount.getText().toString()) < 10) {
                        ToastUtil.showShort(this, R.string.post_org_user_limit);
                        return;
                    }
                }

                if (!TextUtils.isEmpty(picUri)) {
                    // A picture needs at least 1. With a video the later check needs at least 10.
                    if (Double.valueOf(etAmount.getText().toString()) < 1) {
                        ToastUtil.showShort(this, R.string.post_pic_limit);
                        return;
                    }
                }

                if (!TextUtils.isEmpty(videoUri)) {
                    if (Double.valueOf(etAmount.getText().toString()) < 10) {
                        ToastUtil.showShort(this, R.string.post_video_limit);
                        return;
                    }
                }

                if (redType.equals("1")) {
                    // An empty count or "0" is rejected, but other entries are still parsed by
                    // Integer.parseInt.
                    if (etNum.getText().length() == 0 || etNum.getText().toString().equals("0")) {
                        ToastUtil.showShort(this, R.string.plz_enter_num);
                        return;
                    }

                    // An amount up to 100 allows at most 50 packets. Above 100 the cap is amount
                    // times 1.5, truncated. Example: 200 gives 300, so 301 is rejected; 100.5
                    // gives (int) 150.75 = 150.
                    double amount = Double.valueOf(etAmount.getText().toString());
                    int num = Integer.parseInt(etNum.getText().toString());
                    if (amount <= 100) {
                        if (num > 50) {
                            ToastUtil.showShort(this, R.string.plz_enter_tag);
                            return;
                        }
                    } else {
                        int tagNum = (int) (amount * 1.5);
                        if (num > tagNum) {
                            ToastUtil.showShort(this, String.format(getString(R.string.plz_enter_tag2), "" + tagNum));
                            return;
                        }
                    }
                }

                // Reached only when every check passes. Uploading and payment start after a pay
                // way is picked.
                showPayWayWindow();

                break;
            case R.id.rl_hometown:
                PostAreaActivity.startForResult(this);
                break;
            case R.id.tv_post_limit:
                PostLimitActivity.startForResult(this);
                break;
            case R.id.ll_arrow:
                // Anchored at rlNum and given the current redType. The chosen title replaces
                // redType and switches between the custom count row and the system text.
                CustomWindow customWindow = new CustomWindow(rlNum, this, redType);
                customWindow.setOnTitleOnClickLisener(new CustomWindow.OnTitleListener() {
                    @Override
                    public void onClick(String title) {
                        redType = title;
                        if (redType.equals("1")) {
                            rlCustom.setVisibility(View.VISIBLE);
                            tvSystem.setVisibility(View.GONE);
                        } else {
                            rlCustom.setVisibility(View.GONE);
                            tvSystem.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            case R.id.tv_type_selected:
                // isExpand records whether the second option is shown, so this tap toggles it.
                if (isExpand) {
                    hideUnselectedType();
                } else {
                    showUnselectedType();
                }
                break;
            case R.id.tv_type_unselected:
                // Choosing the other option swaps the two labels, so tvTypeSelected always names
                // the current bonusType: 1 is tap, 2 is voice.
                hideUnselectedType();
                if (bonusType == 1) {
                    bonusType = 2;
                    tvTypeSelected.setText(R.string.type_voice);
                    tvTypeUnselected.setText(R.string.tap);
                } else {
                    bonusType = 1;
                    tvTypeSelected.setText(R.string.tap);
                    tvTypeUnselected.setText(R.string.type_voice);
                }
                break;
            case R.id.tv_rule:
                // Created once and shown again on later taps.
                if (ruleDialog == null) {
                    ruleDialog = new NewRuleDialog(this);
                }
                ruleDialog.show();
                break;
            case R.id.fl_wish:
                showWishDialog();
                break;
            case R.id.rl_goods:
                StoreListActivity.startActivityForResult(this);
                break;
            default:
                break;
        }
    }

    private void showPayWayWindow() {
        PayWindow payWindow = new PayWindow(this, tvGenwish);
        payWindow.setPickListener(new PayWindow.PickListener() {
            @Override
            public void pickPay(int payWay) {
                // payWay is stored as a string, "1" for WeChat and "2" for Alipay as the field
                // comment says. The picture is uploaded when present, otherwise the video; with
                // neither set nothing happens.
                payType = String.valueOf(payWay);
                if (!TextUtils.isEmpty(picUri)) {
                    uploadPic(picUri);
                } else if (!TextUtils.isEmpty(videoUri)) {
                    uploadVideo(videoUri);
                }
            }
        });
    }

    /**
     * Kept in a field so onActivityResult can set the cover and show it again after picking media.
     */
    WriteWishDialog writeWishDialog;
    private void showWishDialog() {
        if (writeWishDialog == null) {
            writeWishDialog = new WriteWishDialog(this);
        }
        writeWishDialog.show();
        // Runs on every show and replaces the listener set by the previous call.
        writeWishDialog.setWishContentListener(new WriteWishDialog.WishContentListener() {
            @Override
            public void addPicOrVideo() {
                showSelectPicVideoWindow();
            }

            @Override
            public void done(String content, String type) {
                // Only the text is kept. The type argument is not used.
                tvWishContent.setText(content);
            }

            @Override
            public void previewPic() {
                // Does nothing until a gallery result has filled selectList.
                if (selectList != null) {
                    PictureSelector.create(PostRedBagActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(0, selectList);
                }
            }

            @Override
            public void play() {
                if (videoUri != null) {
                    PictureSelector.create(PostRedBagActivity.this).externalPictureVideo(videoUri);
                }
            }
        });
    }

    private void showSelectPicVideoWindow() {
        // Anchored at tvGenwish, like the pay window.
        picVideoPicker = new PicVideoPicker(this, tvGenwish);
        picVideoPicker.setPickListener(new PicVideoPicker.PickListener() {
            @Override
            public void selectPic() {
                // One image from the gallery only, no camera, compressed and cropped square. The
                // result arrives in onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(PostRedBagActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .isCamera(false)
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .enableCrop(true)// 是否裁剪
                        .withAspectRatio(1, 1)// 裁剪比例1 / 1
                        .minimumCompressSize(1000)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void selectVideo() {
                // One video from the gallery, limited to 15 seconds through videoMaxSecond. It
                // uses the same request code as the image path.
                PictureSelector.create(PostRedBagActivity.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .maxSelectNum(1)
                        .isCamera(false)
                        .videoMaxSecond(15)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    /**
     * True while the second type option is expanded. Set by showUnselectedType and cleared by
     * hideUnselectedType.
     */
    boolean isExpand;
    private void showUnselectedType() {
        isExpand = true;
        int width = tvTypeSelected.getWidth();
        int height = tvTypeSelected.getHeight();
        Logger.d(TAG, "View: " + width + "  " + height);

        tvTypeUnselected.setVisibility(View.VISIBLE);

        // Slides the option down by the selected label's height less 10dp over 100 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,0,0,height - DensityUtil.dip2px(this, 10));
        translateAnimation.setDuration(100);
        tvTypeUnselected.startAnimation(translateAnimation);

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A TranslateAnimation moves only the drawing. After clearing it, the view is
                // placed through WidgetController at 0, 30dp.
                tvTypeUnselected.clearAnimation();
                WidgetController.setFrameLayoutXY(tvTypeUnselected, 0, DensityUtil.dip2px(PostRedBagActivity.this, 30));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void hideUnselectedType() {
        isExpand = false;
        int width = tvTypeSelected.getWidth();
        int height = tvTypeSelected.getHeight();
        Logger.d(TAG, "View: " + width + "  " + height);

        // The reverse slide, up by the same distance.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,0,0, -(height - DensityUtil.dip2px(this, 10)));
        translateAnimation.setDuration(100);
        tvTypeUnselected.startAnimation(translateAnimation);

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvTypeUnselected.clearAnimation();
                // Returns the view to 0, 0 and hides it, so the next expand starts from the top.
                WidgetController.setFrameLayoutXY(tvTypeUnselected, 0, DensityUtil.dip2px(PostRedBagActivity.this, 0));
                tvTypeUnselected.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Object keys returned by the upload, not local paths. Cleared whenever media is picked again,
     * so a new choice is uploaded afresh.
     */
    String coverUrl, videoUrl;
    private void uploadPic(String uriCache) {
        showProgressDialog(R.string.uploading);
        // On success it stores the key and goes straight on to getOrderNo with the chosen pay way.
        // On failure it only removes the progress dialog, so no order is made.
        OssUploadUtil.upLoadFile(uriCache, 3, new UploadCallback() {
            @Override
            public void onUploadFileSuccess(String objectKey) {
                super.onUploadFileSuccess(objectKey);
                dismissLoadingProgress();
                coverUrl = objectKey;
                getOrderNo(payType);
            }

            @Override
            public void onUploadFileFail(String detail) {
                super.onUploadFileFail(detail);
                dismissLoadingProgress();
            }
        });
    }

    private void uploadVideo(String uri) {
        showProgressDialog(R.string.uploading);
        // Same flow as uploadPic, but with type 4 and storing into videoUrl.
        OssUploadUtil.upLoadFile(uri, 4, new UploadCallback() {
            @Override
            public void onUploadFileSuccess(String objectKey) {
                super.onUploadFileSuccess(objectKey);
                dismissLoadingProgress();
                videoUrl = objectKey;
                getOrderNo(payType);
            }

            @Override
            public void onUploadFileFail(String detail) {
                super.onUploadFileFail(detail);
                dismissLoadingProgress();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the data null test is the only guard when a screen returns
        // without a choice. Earlier values then stay in mGenWishEntity.
        switch (requestCode) {
            case 1002: // 地区
                if (data == null) {
                    return;
                }

                mGenWishEntity.setCityId(data.getStringExtra(PostAreaActivity.CITY_ID));
                mGenWishEntity.setArea_id(data.getStringExtra(PostAreaActivity.AREA_ID));
                break;
            case 1001: // 发放限制
                if (data == null) {
                    return;
                }

                mGenWishEntity.setSex(data.getStringExtra(PostLimitActivity.GENDER));
                mGenWishEntity.setOccId(data.getStringExtra(PostLimitActivity.CAREER));
                break;
            case PictureConfig.CHOOSE_REQUEST: // 图片选择
                // 重选了
                picUri = null;
                // All four fields are cleared before the result is read, so an empty result drops
                // the earlier media as well.
                videoUri = null;
                coverUrl = null;
                videoUrl = null;
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) {
                    return;
                }

                LocalMedia localMedia = selectList.get(0);
                // An image takes its compressed path when compression ran, and otherwise the
                // original path. Anything else is treated as a video.
                if (localMedia.getMimeType() == PictureMimeType.ofImage()) {
                    if (localMedia.isCompressed()) {
                        picUri = localMedia.getCompressPath();
                    } else {
                        picUri = localMedia.getPath();
                    }

                } else {
                    videoUri = localMedia.getPath();
                }

                Logger.d(TAG, "picUri: " + picUri + "    videoUri: " + videoUri);

                // Puts the new cover on the wish dialog, shows it again and closes the picker
                // window.
                if (writeWishDialog != null) {
                    if (picUri != null) {
                        writeWishDialog.setCover(picUri, true);
                    }
                    if (videoUri != null) {
                        writeWishDialog.setCover(videoUri, false);
                    }
                    writeWishDialog.show();
                    picVideoPicker.dismiss();
                }
                break;
            case 1: // 商品选择
                if (data == null) {
                    return;
                }

                // The goods id from the goods screen goes into the request body.
                String goodsId = data.getStringExtra("goods_id");
                mGenWishEntity.setGoods_id(goodsId);
                ToastUtil.showShortDebug(this, goodsId);
                break;
            default:
                break;
        }
    }

    private void requestPermission() {
        // Asks for both permissions if either one is missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    PERMISSIONS_REQUEST_CODE);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE: {
                if (grantResults.length == 0) {
                    return;
                }

                // Any denied permission ends the handler early, the same as a full grant does.
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_DENIED) {
                        //fail to get permission
                        return;
                    }
                }
                break;
            }
        }
    }

    /**
     * Copies the current form and upload state into the entity. Normal packets send "0" as the
     * count, and custom ones send the typed count.
     */
    private void setWishEntity() {
        mGenWishEntity.setOrderNo(orderNo);
        mGenWishEntity.setCover(coverUrl);
        mGenWishEntity.setVideo(videoUrl);
        mGenWishEntity.setType(String.valueOf(bonusType));

        mGenWishEntity.setToken(LoginUserManager.getToken());
        mGenWishEntity.setWish(tvWishContent.getText().toString());
        if (redType.equals("1")) {
            mGenWishEntity.setNum(etNum.getText().toString());
        } else {
            mGenWishEntity.setNum("0");
        }
    }

    public void getOrderNo(final String type) {
        // The amount is trimmed and sent with the pay way, and the progress dialog covers the
        // request.
        mHttpWish.getWishOrderNo(TAG, etAmount.getText().toString().trim(), type, new BaseCallback() {
            @Override
            public void start() {
                showProgressDialog(R.string.gen_order_no);
            }

            @Override
            public void success(String response) {
                if (TextUtils.equals(type, "1")) { // 微信
                    // Parses the data part of the response into WeChat request fields and starts
                    // the payment before orderNo is read from the same object.
                    mWechatPayReq = new Gson().fromJson(JsonUtil.getData(response), WechatPayReq.class);
                    wechatPay(mWechatPayReq);
                    orderNo = mWechatPayReq.getOrder_no();
                } else {
                    // For Alipay, the order string goes to alipay(), which returns at once because
                    // the payment runs on its own thread.
                    mAlipayInfo = new Gson().fromJson(JsonUtil.getData(response), AlipayInfo.class);
                    alipay(mAlipayInfo.getOrder_string());
                    orderNo = mAlipayInfo.getOrder_no();
                }
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(PostRedBagActivity.this, msg);
            }

            @Override
            public void finish() {
                dismissLoadingProgress();
            }
        });
    }

    /**
     * Copies the server's prepay fields one by one into the SDK PayReq. The outcome reaches this
     * activity only through the "pay_wx" broadcast handled by mBroadcastReceiver.
     */
    private void wechatPay(WechatPayReq wechatPayReq) {
        //封装请求参数
        PayReq req = new PayReq();
        req.appId = wechatPayReq.getAppid();
        req.partnerId = wechatPayReq.getPartnerid();
        req.prepayId = wechatPayReq.getPrepayid();
        req.nonceStr = wechatPayReq.getNoncestr();
        req.timeStamp = wechatPayReq.getTimestamp();
        req.packageValue = wechatPayReq.getPackageX();
        req.sign = wechatPayReq.getSign();

        //调用api接口发送数据到微信
        App.mWxApi.sendReq(req);
    }

    /**
     * 支付宝支付
     */
    private void alipay(final String orderInfo) {

        Logger.d(TAG, "order info:  " + orderInfo);

        // payV2 waits for the payment to finish, so it runs on a new thread and hands its result
        // map to mHandler on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PostRedBagActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /** 发红包 */
    private void genWish() {
        // Fills the entity from the current state first, so orderNo and the upload keys have to be
        // set before this point.
        setWishEntity();

        mHttpWish.genWish(TAG, mGenWishEntity, new BaseCallback() {
            @Override
            public void start() {
                showProgressDialog(R.string.genwishing);
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(PostRedBagActivity.this, msg);
            }

            @Override
            public void success(String response) {
                ToastUtil.showShort(PostRedBagActivity.this, JsonUtil.getMsg(response));
                PostRedBagActivity.this.finish();
                GenWishSuccessActivity.start(PostRedBagActivity.this);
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
        // Cancels requests tagged TAG, dismisses the wish dialog, deletes PictureSelector's cache
        // files and unregisters the pay receiver.
        HttpUtil.cancel(TAG);
        if (writeWishDialog != null) {
            writeWishDialog.dismiss();
        }
        PictureFileUtils.deleteCacheDirFile(this);
        unregisterReceiver(mBroadcastReceiver);
    }

    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            switch (action) {
                case "pay_wx":
                    // pay_result defaults to -1 when missing. Only 0 triggers genWish, so other
                    // values change nothing.
                    int payResult = intent.getIntExtra("pay_result", -1);
                    if (payResult == 0) { // 微信支付结果成功
                        genWish();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
