/*
 * Shows one bonus and lets the user open it in one of two modes, chosen by the "type" extra: "1"
 * shows a rain of red packets to tap, and any other value shows a hold-to-talk button. In voice
 * mode, pressing the button starts the waveform animation, the recorder and a three-second
 * countdown, and releasing it or reaching zero stops them. The recorder's MP3 path is posted to
 * the handler, which uploads the file and sends the returned URL to the recognition server. A
 * recognised digit, or in tap mode the tapped packet's id, feeds the same OpenBonusWindow, whose
 * open action calls the matching open request. A successful open closes this screen and starts
 * WishBonusDetailActivity with the returned amount.
 */
package com.fenretra.heartwish.ui.bonus;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpBonus;
import com.fenretra.heartwish.base.AppExecutors;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.BonusRain;
import com.fenretra.heartwish.entity.SpeechRecognitionResult;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.bonus.dialog.NewRuleDialog;
import com.fenretra.heartwish.ui.bonus.popupwindow.OpenBonusWindow;
import com.fenretra.heartwish.ui.oss.OssUploadUtil;
import com.fenretra.heartwish.ui.oss.UploadCallback;
import com.fenretra.heartwish.utils.AudioHelper;
import com.fenretra.heartwish.utils.FileUtil;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.LogUtil;
import com.fenretra.heartwish.utils.Logger;
import com.fenretra.heartwish.utils.NumberUtils;
import com.fenretra.heartwish.utils.ToastUtil;
import com.fenretra.heartwish.view.RedPacketView;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class BonusRainActivity extends BaseImmersionBarActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_event_rule)
    TextView tvEventRule;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.iv_bonus_type)
    ImageView ivBonusType;
    @BindView(R.id.tv_bonus_type)
    TextView tvBonusType;
    @BindView(R.id.rpv)
    RedPacketView rpv;
    @BindView(R.id.ib_voice)
    ImageButton ibVoice;
    @BindView(R.id.iv_waveform)
    GifImageView ivWaveform;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.cv_head)
    CircleImageView cvHead;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Intent extra keys: start writes them and initView reads them back, so both must use the same
     * constants.
     */
    static final String BONUS_ID = "bonus_id";
    static final String BONUS_AVATAR = "avatar";
    static final String BONUS_NICKNAME = "nickname";
    static final String BONUS_TYPE = "bonus_type";
    static final String BONUS_COVER = "bonus_cover";
    HttpBonus mHttpBonus;
    String bonusId, nickname, avatar, type, coverUrl;
    AudioHelper mAudioHelper;
    BonusRain mBonusRain;
    @BindView(R.id.iv_count_down)
    ImageView ivCountDown;
    boolean isSpeaking;
    /**
     * 动画
     */
    GifDrawable gifFromResource;
    NewRuleDialog ruleDialog;
    MediaController mc;

    /**
     * Runs on the main looper. A what==1 message carries a recorded file path, which is uploaded
     * before the returned URL goes to uploadAi; a failed upload only dismisses the progress dialog
     * shown in genMP3.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                OssUploadUtil.upLoadFile(String.valueOf(msg.obj), 5, new UploadCallback() {
                    @Override
                    public void onUploadFileSuccess(String url) {
                        super.onUploadFileSuccess(url);
                        LogUtil.e(url);
                        uploadAi(url);
                    }

                    @Override
                    public void onUploadFileFail(String message) {
                        super.onUploadFileFail(message);
                        dismissLoadingProgress();
                        LogUtil.e(message);
                    }
                });
            }
        }
    };

    /**
     * Packs the bonus id, mode type, publisher nickname, avatar and cover URL as extras. The cover
     * is later shown in the open window.
     */
    public static void start(Context context, String id, String type, String nickname, String avatar,
                             String cover) {
        Intent starter = new Intent(context, BonusRainActivity.class);
        starter.putExtra(BONUS_ID, id);
        starter.putExtra(BONUS_TYPE, type);
        starter.putExtra(BONUS_NICKNAME, nickname);
        starter.putExtra(BONUS_AVATAR, avatar);
        starter.putExtra(BONUS_COVER, cover);
        context.startActivity(starter);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar.init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bonus_rain;
    }

    @Override
    public void initView() {
        super.initView();
        mHttpBonus = new HttpBonus(this);
        bonusId = mIntent.getStringExtra(BONUS_ID);
        nickname = mIntent.getStringExtra(BONUS_NICKNAME);
        avatar = mIntent.getStringExtra(BONUS_AVATAR);
        type = mIntent.getStringExtra(BONUS_TYPE);
        coverUrl = mIntent.getStringExtra(BONUS_COVER);

        ImageLoadUtil.loadUserHead(cvHead, avatar);
        tvName.setText(nickname);
        // Mode is decided once here: only the exact string "1" selects tap mode, and null or any
        // other value selects voice mode.
        if (TextUtils.equals(type, "1")) {
            initBonusRain();
            tvTitle.setText(R.string.tap);
        } else {
            tvTitle.setText(R.string.shout);
            initVoiceCtrl();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initVoiceCtrl() {
        llVoice.setVisibility(View.VISIBLE);
        ivWaveform.setImageResource(R.mipmap.gif_voice);
        mc = new MediaController(this);
        // The cast depends on GifImageView decoding the gif resource into a GifDrawable. Stopping
        // it right away keeps the waveform still until the button is pressed.
        gifFromResource = (GifDrawable) ivWaveform.getDrawable();
        mc.setMediaPlayer(gifFromResource);
        mc.setAnchorView(ivWaveform);
        gifFromResource.stop();
        // Both branches return true so the button keeps receiving the rest of the gesture; other
        // actions such as MOVE return false. mAudioHelper is created further down, but this
        // listener cannot fire before initVoiceCtrl returns.
        ibVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    stopSpeak();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    gifFromResource.start();
                    mAudioHelper.start();
                    ivCountDown.setVisibility(View.VISIBLE);
                    ivCountDown.setImageResource(R.mipmap.ic_down_3);
                    startSpeak();
                    return true;
                }
                return false;
            }
        });

        mAudioHelper = new AudioHelper(this);
        // genMP3 arrives with the finished recording. Its path goes through the handler so the
        // upload starts from the main thread.
        mAudioHelper.setRecordEndListener(new AudioHelper.RecordEndListener() {
            @Override
            public void genMP3(String uri) {
                Logger.d(TAG, "语音 uri：  " + uri);
                showProgressDialog("上传并识别语音中...");
                Message message = new Message();
                message.what = 1;
                message.obj = uri;
                handler.sendMessage(message);
            }
        });
        checkPermission();
    }

    /**
     * The progress dialog opened in genMP3 is closed in finish, whether recognition succeeded or
     * failed.
     */
    private void uploadAi(String path) {
        mHttpBonus.uploadVoicePathAiServer(TAG, path, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void fail(String message) {
                ToastUtil.showShort(BonusRainActivity.this, message);
            }

            @Override
            public void success(String json) {
                Logger.d(TAG, json);
                handleSpeechResult(json);
            }

            @Override
            public void finish() {
                dismissLoadingProgress();
            }
        });
    }

    /**
     * Acts only on code 200 and only reads the first recognition entry. A missing score counts as
     * "0", which is below the threshold. For example, name "7" with score "0.8" opens the window
     * with "7", and score "0.25" shows the shout-louder toast. An empty data list or an unparsable
     * score throws and is caught here.
     */
    private void handleSpeechResult(String json) {
        try {
            Gson gson = new Gson();
            SpeechRecognitionResult result = gson.fromJson(json, SpeechRecognitionResult.class);
            if (result.getCode() == 200) {
                String number = result.getData().get(0).getName();
                String reliability = TextUtils.isEmpty(result.getData().get(0).getScore()) ?
                        "0" : result.getData().get(0).getScore();
                ToastUtil.showShortDebug(BonusRainActivity.this, number);
                float fReliability = Float.parseFloat(reliability);
                if (NumberUtils.isNumeric(number) && fReliability >= 0.3f) {
                    showOpenWindow(number);
                } else {
                    ToastUtil.showShort(BonusRainActivity.this, "请大声说出1-9其中一个数字");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否有录音权限
     */
    private void checkPermission() {
        // Asks for the microphone, with request code 103, only if it has not already been granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 103);
        }
    }


    private void openVoiceBonus(String number) {
        // Sends the spoken digit together with this bonus id. A success goes to goDetail, and a
        // failure only shows the server message.
        mHttpBonus.openVoiceBonus(TAG, number, bonusId, new BaseCallback() {
            @Override
            public void start() {
                showProgressDialog(R.string.opening_bag);
            }

            @Override
            public void fail(String message) {

                ToastUtil.showShort(BonusRainActivity.this, message);
            }

            @Override
            public void success(String json) {
                goDetail(json);
            }

            @Override
            public void finish() {
                dismissLoadingProgress();
            }
        });
    }

    /**
     * In voice mode number is the recognised digit; in tap mode it is the tapped packet's id. The
     * open action picks the request by the same type test as initView.
     */
    private void showOpenWindow(final String number) {
        OpenBonusWindow window = new OpenBonusWindow(this, tvName, bonusId);
        window.setBonusCover(coverUrl);
        window.setId(bonusId);
        window.show();
        window.setOpenBagListener(new OpenBonusWindow.OpenBagListener() {
            @Override
            public void open() {
                if (TextUtils.equals(type, "1")) {
                    openTapBonus(number);
                } else {
                    openVoiceBonus(number);
                }
            }
        });
    }

    /**
     * 点击开福利
     */
    private void openTapBonus(String number) {
        // Records the click first without waiting for a reply, then opens using the packet id
        // passed as number, not bonusId.
        mHttpBonus.clickBonus(TAG, bonusId);
        mHttpBonus.openBonus(TAG, number, new BaseCallback() {
            @Override
            public void start() {
                showProgressDialog(R.string.opening_bag);
            }

            @Override
            public void fail(String message) {

                ToastUtil.showShort(BonusRainActivity.this, message);
            }

            @Override
            public void success(String json) {
                goDetail(json);
            }

            @Override
            public void finish() {
                dismissLoadingProgress();
            }
        });
    }

    /**
     * Reads "money" from the response's data object. finish only schedules this screen to close,
     * so it is still a valid Context for starting the detail screen.
     */
    private void goDetail(String json) {
        ToastUtil.showShortDebug(this, JsonUtil.getMsg(json));
        String amount = JsonUtil.getStringByKey("money", JsonUtil.getData(json));
        // 跳转到心愿页面
        finish();
        WishBonusDetailActivity.start(this, bonusId, amount);
    }


    private void stopSpeak() {
        isSpeaking = false;
        if (gifFromResource != null) {
            gifFromResource.stop();
        }
        mAudioHelper.stop();
        ivCountDown.setVisibility(View.INVISIBLE);
    }

    /**
     * Each press bumps speakGeneration so that a countdown thread from an earlier press leaves its
     * loop and stops decrementing the shared count. Trace: after 1 s count is 2, after 2 s it is
     * 1, and after 3 s it is 0, where updateCountdownUi calls stopSpeak and isSpeaking ends the
     * loop.
     */
    private void startSpeak() {
        isSpeaking = true;
        count = 3;
        final int generation = ++speakGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isSpeaking && generation == speakGeneration) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (generation != speakGeneration) {
                        break;
                    }
                    count--;
                    updateCountdownUi();
                }
            }
        }).start();
    }

    int count = 3;
    /**
     * Written on the main thread and read by the countdown thread, so it is volatile.
     */
    volatile int speakGeneration;

    /**
     * Reads count when the runnable runs on the main thread, not when it was posted. Values
     * outside 0–2 change nothing.
     */
    private void updateCountdownUi() {
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                switch (count) {
                    case 2:
                        ivCountDown.setImageResource(R.mipmap.ic_down_2);
                        break;
                    case 1:
                        ivCountDown.setImageResource(R.mipmap.ic_down_1);
                        break;
                    case 0:
                        stopSpeak();
                        break;
                }
            }
        });
    }


    private void clickMic() {

    }


    int num = 1;

    /**
     * 红包雨
     */
    private void initBonusRain() {
        rpv.setVisibility(View.VISIBLE);
        // The rain starts only after the list arrives. A failed request leaves the view visible
        // with no rain.
        mHttpBonus.getBonusRain(TAG, bonusId, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void fail(String message) {

            }

            @Override
            public void success(String json) {
                mBonusRain = new Gson().fromJson(JsonUtil.getData(json), BonusRain.class);
                int size = mBonusRain.getList().size();
                Logger.d(TAG, "num: " + mBonusRain.getNum() + "     剩余红包数：" + size);
                // At most 100 packets are drawn. For example, 250 remaining entries still give 100
                // packets, so index i always comes from the first 100 entries.
                if (size > 100) {
                    rpv.setRedpacketCount(100);
                } else {
                    rpv.setRedpacketCount(size);
                }
                rpv.startRain();
            }

            @Override
            public void finish() {

            }
        });
        // 抢红包
        rpv.setOnRedPacketClickListener(new RedPacketView.OnRedPacketClickListener() {
            @Override
            public void onRedPacketClickListener(int i) {
                // The rain is stopped and hidden before the lookup. If the list has not loaded or
                // i is out of range, the exception is caught, bean stays null, and no window
                // opens.
                rpv.stopRainNow();
                rpv.setVisibility(View.GONE);
                BonusRain.BonusBean bean = null;
                try {
                    bean = mBonusRain.getList().get(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    return;
                }
                String id = bean.getId();
                showOpenWindow(id);
            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also called in voice mode, where the rain view stays hidden and never started.
        rpv.restartRain();
    }

    @Override
    protected void onPause() {
        super.onPause();
        rpv.pauseRain();
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_back, R.id.tv_event_rule, R.id.tv_post, R.id.ib_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_post:
                PostRedBagActivity.start(this);
                break;
            case R.id.tv_event_rule:
                // Created on first use, then reused for every later tap.
                if (ruleDialog == null) {
                    ruleDialog = new NewRuleDialog(this);
                }
                ruleDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止网络请求
        HttpUtil.cancel(TAG);

        if (null != gifFromResource && !gifFromResource.isRecycled()) {
            gifFromResource.recycle();
        }
        rpv.stopRainNow();
        if (mAudioHelper != null) {
            mAudioHelper.release();
        }
        // Drops any pending upload message so it cannot run after destruction.
        if (handler != null && handler.getLooper() == Looper.getMainLooper()) {
            handler.removeCallbacksAndMessages(null);
        }
        FileUtil.clearCache(this);
    }

}
