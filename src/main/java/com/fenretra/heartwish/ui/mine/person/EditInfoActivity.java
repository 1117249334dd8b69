/*
 * Shows the signed-in user's profile and lets them change it. Each time the screen resumes, the
 * rows are filled from the User cached by LoginUserManager, and taps either open other edit
 * screens or act in place. A new head photo goes through PictureSelector for a single 1:1 cropped
 * image, then OssUploadUtil, then a modifyAvatar request whose reply updates the cached avatar.
 * Both career rows share one options picker whose items load from HttpSystem.getCareer. The type
 * field records which row opened the picker, so setCareer updates the matching text view and
 * cached id and name.
 */
package com.fenretra.heartwish.ui.mine.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpSystem;
import com.fenretra.heartwish.api.HttpUserInfo;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.Career;
import com.fenretra.heartwish.entity.User;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class EditInfoActivity extends BaseImmersionBarActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.cv_head)
    CircleImageView cvHead;
    @BindView(R.id.rl_edit_head)
    RelativeLayout rlEditHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.rl_gender)
    RelativeLayout rlGender;
    @BindView(R.id.tv_career)
    TextView tvCareer;
    @BindView(R.id.rl_career)
    RelativeLayout rlCareer;
    @BindView(R.id.tv_career2)
    TextView tvCareer2;
    @BindView(R.id.rl_career2)
    RelativeLayout rlCareer2;
    @BindView(R.id.tv_bind_number)
    TextView tvBindNumber;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.rl_number)
    RelativeLayout rlNumber;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.rl_sign)
    RelativeLayout rlSign;

    /**
     * Local path of the last chosen image, pointing at the compressed copy when the selector made
     * one; it is only used for the upload that follows.
     */
    private String picUri;

    /**
     * Created in initView and used by changeHead; setCareer builds its own HttpUserInfo instead.
     */
    HttpUserInfo mHttpUserInfo;


    /**
     * Built once in initCareerPicker and shared by both career rows. The two colour fields hold
     * colour values resolved by ContextCompat.getColor, not resource ids.
     */
    OptionsPickerView careerOptions;
    int submitColorRes;
    int pickerTitleColorRes;
    String pickerTitle;
    String pickerSubmit;
    /**
     * "1" means the first career row and "2" the second. It is set just before
     * careerOptions.show() and read by the picker's select listener, so a choice applies to the
     * row tapped last.
     */
    String type = "1";
    /**
     * Starts empty and is replaced when getCareer succeeds. Picker indices point into this list,
     * so its order must match the picker's names.
     */
    private ArrayList<Career> mCareerList = new ArrayList<>();

    /**
     * Cached by initInfo so the rl_number tap can choose between binding a number and changing it.
     */
    String mobile;


    public static void start(Context context) {
        context.startActivity(new Intent(context, EditInfoActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_person_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the @BindView fields and the @OnClick handler through
        // EditInfoActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(R.string.edit_info);
        mHttpUserInfo = new HttpUserInfo(this);
        // Builds the picker and starts the career request at once; the picker has no items until
        // that request succeeds.
        initCareerPicker();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here, not just once, means values changed on NicknameActivity,
        // GenderActivity, SignActivity or the mobile screens show up when the user comes back.
        initInfo();
    }

    private void initInfo() {
        User user = LoginUserManager.getUser();
        // With no signed-in user, every row keeps whatever it showed last.
        if (user == null) {
            return;
        }


        ImageLoadUtil.loadUserHead(cvHead, user.getAvatar());
        tvNickname.setText(user.getNickname());

        // Sex codes: "1" shows male, "2" shows female, and "0" clears the text; any other code
        // leaves the row's earlier text in place.
        switch (user.getSex()) {
            case "0":

                tvGender.setText("");
                break;
            case "1":

                tvGender.setText(R.string.male);
                break;
            case "2":

                tvGender.setText(R.string.female);
                break;
        }
        tvCareer.setText(user.getOcc());
        tvCareer2.setText(user.getOcc2());
        tvLocation.setText(user.getLocation());
        tvSign.setText(user.getSign());
        mobile = LoginUserManager.getUser().getMobile();
        // With no number, the bound-number line is hidden but keeps its space (INVISIBLE), and the
        // row offers binding. Otherwise the number is put into the bind_number_is format and the
        // row offers changing it.
        if (TextUtils.isEmpty(mobile)) {
            tvBindNumber.setVisibility(View.INVISIBLE);
            tvNumber.setText(getString(R.string.bind_mobile));
        } else {
            tvBindNumber.setVisibility(View.VISIBLE);
            tvBindNumber.setText(String.format(getResources().getString(R.string.bind_number_is), LoginUserManager.getUser().getMobile()));
            tvNumber.setText(getString(R.string.change_mobile));
        }

    }


    @OnClick({R.id.iv_back, R.id.rl_edit_head, R.id.rl_nickname, R.id.rl_gender, R.id.rl_career, R.id.rl_career2, R.id.rl_number, R.id.rl_location, R.id.rl_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_edit_head://选取照片
                pickHeadImg();
                break;
            case R.id.rl_nickname:
                NicknameActivity.start(this);
                break;
            case R.id.rl_gender:
                GenderActivity.start(this);
                break;
            case R.id.rl_career:
                // type must be set before show() so the shared picker's listener writes to the
                // first career slot.
                type = "1";
                careerOptions.show();
                break;
            case R.id.rl_career2:
                type = "2";
                careerOptions.show();
                break;
            case R.id.rl_number://手机号
                if (TextUtils.isEmpty(mobile)) {
                    // "1" is passed when no number is bound yet; an existing number goes to
                    // ChangeMobileActivity instead.
                    ChangNextActivity.startChangeNext(this, "1"); //未绑定 绑定
                } else {
                    ChangeMobileActivity.startChangeMobile(this);
                }
                break;
            case R.id.rl_location:

                break;
            case R.id.rl_sign:
                SignActivity.start(this);
                break;
        }
    }

    /**
     * 选头像
     */
    private void pickHeadImg() {
        // Opens the gallery for one image, cropped 1:1 and compressed only if it is 100 KB or
        // more. The result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                .compress(true)// 是否压缩 true or false
                .enableCrop(true)// 是否裁剪 true or false
                .withAspectRatio(1, 1)//  裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:// 图片回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // An empty or null selection list ends here with no upload.
                if (selectList == null || selectList.size() == 0) {
                    return;
                }
                LocalMedia media = selectList.get(0);
                // The compressed file is preferred; images below the size threshold keep their
                // original path.
                if (media.isCompressed()) {
                    picUri = media.getCompressPath();
                } else {
                    picUri = media.getPath();
                }
                if (picUri != null) {
                    uploadHeadImg(picUri);
                }
                break;
        }
    }

    private void uploadHeadImg(String picPath) {
        // This dialog stays up through the avatar request. It is closed in the upload failure
        // callback or in changeHead's finish callback.
        showProgressDialog(R.string.uploading);
        // A successful upload yields a remote URL, which is then sent to the server as the new
        // avatar.
        OssUploadUtil.upLoadFile(picPath, 6, new UploadCallback() {
            @Override
            public void onUploadFileSuccess(String url) {
                super.onUploadFileSuccess(url);
                LogUtil.e(url);
                changeHead(url);
            }

            @Override
            public void onUploadFileFail(String message) {
                super.onUploadFileFail(message);
                dismissLoadingProgress();
                LogUtil.e(message);

            }
        });
    }

    private void changeHead(String avatar) {
        // On success the reply's message is shown. The avatar saved is the one in the reply's
        // data, not the uploaded URL, and the head image is then reloaded from the cache.
        mHttpUserInfo.modifyAvatar(TAG, avatar, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void success(String result) {
                ToastUtil.showShort(EditInfoActivity.this, JsonUtil.getMsg(result));
                LoginUserManager.saveAvatar(JsonUtil.getStringByKey("avatar", JsonUtil.getData(result)));
                ImageLoadUtil.loadUserHead(cvHead, LoginUserManager.getUser().getAvatar());
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(EditInfoActivity.this, msg);
            }

            @Override
            public void finish() {
                // Closes the dialog opened in uploadHeadImg, whether the request succeeded or
                // failed.
                dismissLoadingProgress();
            }
        });
    }

    private void initCareerPicker() {
        submitColorRes = ContextCompat.getColor(this, R.color.colorAccent);
        pickerTitleColorRes = ContextCompat.getColor(this, R.color.text9);
        pickerTitle = getString(R.string.plz_choose);
        pickerSubmit = getString(R.string.save);
        // The listener gets indices only, and options1 maps back to a Career through mCareerList.
        // For example, picking the third name gives options1 = 2, so mCareerList.get(2)'s id and
        // name go to setCareer with the current type.
        careerOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Ignores a selection made before the list loaded, while mCareerList is still
                // empty.
                if (options1 < 0 || options1 >= mCareerList.size()) {
                    return;
                }
                String occ_id = mCareerList.get(options1).getId();
                String occ_name = mCareerList.get(options1).getName();
                setCareer(type, occ_id, occ_name);
            }
        })
                .setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        HttpSystem mHttpSystem = new HttpSystem(this);
        // Runs once per activity creation. The reply's data array is parsed into Career objects,
        // and their names become the picker items in the same order, so picker index i matches
        // mCareerList index i.
        mHttpSystem.getCareer(TAG, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void success(String result) {
                String jsonData = JsonUtil.getData(result);
                Gson gson = new Gson();
                mCareerList = gson.fromJson(jsonData, new TypeToken<List<Career>>() {
                }.getType());
                List<String> nameList = new ArrayList<>();
                for (Career area : mCareerList) {
                    nameList.add(area.getName());
                }
                careerOptions.setPicker(nameList);
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(EditInfoActivity.this, msg);
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * type comes in as a parameter so the reply updates the row chosen when the picker opened. The
     * text view and the cached id and name change only on success, and any type other than "1" is
     * treated as the second career.
     */
    private void setCareer(String type, String occ_id, String occ_name) {
        new HttpUserInfo(this).modifyCareer(TAG, type, occ_id, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void success(String result) {
                if (type.equals("1")) {
                    tvCareer.setText(occ_name);
                    LoginUserManager.saveOccid(occ_id);
                    LoginUserManager.saveOccName(occ_name);
                } else {
                    tvCareer2.setText(occ_name);
                    LoginUserManager.saveOcc2id(occ_id);
                    LoginUserManager.saveOccName2(occ_name);
                }
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(EditInfoActivity.this, msg);
            }

            @Override
            public void finish() {

            }
        });
    }

}
