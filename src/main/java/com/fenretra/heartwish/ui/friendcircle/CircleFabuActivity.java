/*
 * Lets the user write a text post, attach up to nine images or one video chosen through
 * PictureSelector, and publish it. Picker results arrive in onActivityResult, which fills the grid
 * adapter and either the list of compressed image paths or the video path. Tapping tv_more checks
 * the text, then uploads the images one at a time or the video through OssUploadUtil. Only after
 * the uploads succeed does fabu send the post through HttpNew. The type field, set when the user
 * picks a mode, decides which upload path runs, and the progress dialog opened before uploading is
 * closed when an upload fails or the post request finishes.
 */
package com.fenretra.heartwish.ui.friendcircle;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenretra.heartwish.App;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpNew;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.ui.friendcircle.adapter.GridImageAdapter;
import com.fenretra.heartwish.ui.oss.OssService;
import com.fenretra.heartwish.ui.oss.OssUploadUtil;
import com.fenretra.heartwish.ui.oss.UploadCallback;
import com.fenretra.heartwish.utils.FileSizeUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布朋友圈
 */
public class CircleFabuActivity extends BaseImmersionBarActivity {
    @BindView(R.id.tv_title)
    TextView titleTitle;
    @BindView(R.id.tv_more)
    TextView titleMore;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Current picker result, replaced as a whole by each new pick; its size decides whether
     * tapping the add cell asks for a mode or reopens the last picker.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private GridImageAdapter myAdapter;
    HttpNew httpNew;
    OssService ossService;

    boolean isCompress;
    /**
     * Compressed local paths of the picked images in pick order; uploadPic walks it by the index
     * j.
     */
    private ArrayList<String> imagesList = new ArrayList<>();
    /**
     * Comma-joined uploaded image URLs built by uploadPic, e.g. URLs a, b and c give "a,b,c"; null
     * while nothing has been uploaded.
     */
    private String imgs;
    /**
     * Request code for the video picker, distinct from PictureConfig.CHOOSE_REQUEST so
     * onActivityResult can tell the two results apart.
     */
    public static final int video = 111;
    /**
     * Holds the local file path after picking; the upload result is kept in videoUrl, which fabu
     * sends.
     */
    String videoPath;
    private String videoUrl;

    public static void start(Context context) {
        Intent intent = new Intent(context, CircleFabuActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_circle_fabu;
    }

    @Override
    public void initView() {
        super.initView();
        // Asks for storage write permission; when it is granted the picker's cache directory is
        // cleared, otherwise a toast tells the user the permission is needed.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(CircleFabuActivity.this);
                        } else {
                            Toast.makeText(CircleFabuActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // The adapter calls onAddPicClickListener when its add cell is tapped; the grid shows
        // three pictures per row.
        myAdapter = new GridImageAdapter(this, onAddPicClickListener);
        GridLayoutManager manager = new GridLayoutManager(this, 3, OrientationHelper.VERTICAL, false);
        rv.setLayoutManager(manager);
        rv.setAdapter(myAdapter);
        httpNew = new HttpNew(this);
        ossService = new OssService(App.getInstance(), "YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET",
                "http://oss-cn-shenzhen.aliyuncs.com", "heart-wish");
        ossService.initOSSClient();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the current selection, paths
        // and mode untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    myAdapter.setList(selectList);
                    myAdapter.notifyDataSetChanged();
                    // 重新选择时替换之前的图片
                    imagesList.clear();
                    j = 0;
                    imgs = null;
                    for (int i = 0; i < selectList.size(); i++) {
                        // The compressed path is queued for upload rather than the original,
                        // matching compress(true) in selectPic.
                        imagesList.add(selectList.get(i).getCompressPath());
                    }
                    break;
                case video:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    myAdapter.setList(selectList);
                    myAdapter.notifyDataSetChanged();
                    // The video picker allows a single selection, so the first item is the only
                    // video.
                    videoPath = selectList.get(0).getPath();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Upload mode: "0" for images, "1" for video, set in showDialog; if no mode was ever chosen,
     * publishing takes the image path with no images.
     */
    String type = "0";//默认图片上传


    @OnClick({R.id.tv_back, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_more:
                //发布
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                //图片
                if (type.equals("0")) {
                    // With no images picked, uploadPic finds j (0) not below the list size (0) and
                    // publishes the text alone.
                    showProgressDialog(R.string.uploading);
                    uploadPic();
                } else {
                    // Video mode with no video picked publishes the text only, without opening the
                    // progress dialog.
                    if (TextUtils.isEmpty(videoPath)) {
                        fabu();
                    } else {
                        // 3: 以MB为单位
                        if (!TextUtils.isEmpty(videoPath) && FileSizeUtil.getFileOrFilesSize(videoPath, 3)>10) {
                            ToastUtil.showShort(this, "视频过大，请选择10M以下的视频");
                        } else {
                            uploadVideo();
                        }


                    }
                }
                break;
        }

    }

    /**
     * Uploads the picked video with type argument 2, stores the returned URL in videoUrl and then
     * publishes; on failure only the progress dialog closes, so the user can tap publish again.
     */
    private void uploadVideo() {
        //视频
        showProgressDialog(R.string.uploading);
        OssUploadUtil.upLoadFile(videoPath, 2, new UploadCallback() {
            @Override
            public void onUploadFileSuccess(String videoPath) {
                super.onUploadFileSuccess(videoPath);
                // The callback's parameter shadows the field, so this assigns the uploaded URL,
                // not the local path.
                CircleFabuActivity.this.videoUrl = videoPath;
                fabu();
            }

            @Override
            public void onUploadFileFail(String s) {
                super.onUploadFileFail(s);
                dismissLoadingProgress();
            }
        });
    }

    /**
     * Index of the next image to upload. It is reset to 0 after the whole batch is done or a new
     * set is picked.
     */
    private int j = 0;

    /**
     * 逐张上传图片，全部上传完成后发布
     */
    private void uploadPic() {
        // Done case: every image has been uploaded, so the index and path list are reset, the post
        // is sent and the picker cache is removed.
        if (j >= imagesList.size()) {
            j = 0;
            imagesList.clear();
            fabu();
            PictureFileUtils.deleteCacheDirFile(this);
        } else {
            // Each success starts the next upload from inside its callback, so uploads run
            // strictly one after another. With three images imgs becomes "u0", then "u0,u1", then
            // "u0,u1,u2", and the fourth call finds j == 3 and publishes.
            OssUploadUtil.upLoadFile(imagesList.get(j), 1, new UploadCallback() {
                @Override
                public void onUploadFileSuccess(String s) {
                    super.onUploadFileSuccess(s);
                    if (j == 0) {
                        imgs = s;
                    } else {
                        imgs = imgs + "," + s;
                    }
                    j++;
                    uploadPic();
                }

                @Override
                public void onUploadFileFail(String s) {
                    super.onUploadFileFail(s);
                    // j is not advanced on failure, so tapping publish again retries from the
                    // failed image and keeps the URLs already collected in imgs.
                    dismissLoadingProgress();
                }
            });
        }
    }

    /**
     * Sends the text with imgs and videoUrl; whichever one the chosen mode did not fill may be
     * null.
     */
    private void fabu() {
        // TAG labels the request for HttpNew; success shows a toast and closes the page, failure
        // shows the returned error, and finish closes the progress dialog opened before uploading.
        httpNew.createDynamic(TAG, etContent.getText().toString(), imgs, videoUrl, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void fail(String error) {
                ToastUtil.showShort(CircleFabuActivity.this, error);
            }

            @Override
            public void success(String body) {
                ToastUtil.showShort(CircleFabuActivity.this, getString(R.string.fabu_success));
                CircleFabuActivity.this.finish();
            }

            @Override
            public void finish() {
                dismissLoadingProgress();
            }
        });
    }

    /**
     * 选择图片 或者  视频
     */
    private void showDialog() {
        // Item 0 sets image mode and item 1 sets video mode before the matching picker opens, so
        // type is already set when the result comes back.
        final String[] strings = {getString(R.string.pic), getString(R.string.video)};
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this)
                .setItems(strings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0://图片
                                type = "0";
                                selectPic();
                                break;
                            case 1://视频
                                type = "1";
                                selectVideo();
                                break;
                        }
                        dialog.dismiss();
                    }
                });
        builder1.show();
    }

    private void selectPic() {
        // Multiple selection of up to nine images with compression on; the result comes back under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(CircleFabuActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .withAspectRatio(1, 1)
                .minimumCompressSize(1000)       //小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * 选择视频
     */
    private void selectVideo() {
        // Single selection of one video, capped at 10 seconds by videoMaxSecond; the result comes
        // back under the video request code.
        PictureSelector.create(CircleFabuActivity.this)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .videoMaxSecond(10)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(video);

    }

    /**
     * The first tap with nothing picked asks for image or video; later taps reopen the picker for
     * the mode already chosen, so the mode cannot change once something is picked.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (selectList.size() == 0) {
                showDialog();
            } else {
                if (type.equals("0")) {
                    selectPic();
                } else {
                    selectVideo();
                }
            }


        }


    };
}
