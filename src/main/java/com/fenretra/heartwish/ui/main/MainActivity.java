/*
 * Hosts a screen with a four-tab bottom bar that swaps fragments inside fl_fragment, plus server
 * and device checks run at setup and on every resume. initView reads the local version name,
 * builds the HTTP helpers, shows the first tab, asks for coarse location, prepares a one-shot
 * location client and queries the server for a newer version and a service status. onResume, when
 * a token exists, sets a push alias and loads unread counts into the badge on the bar. It then
 * restarts the location fix, asks for audio and storage permissions unless they were denied
 * before, and checks merchant verification and shop status. A contact-picker flow feeds a mobile
 * number into the SMS dialog, and permission results return through onRequestPermissionsResult.
 */
package com.fenretra.heartwish.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.fenretra.heartwish.App;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpBonus;
import com.fenretra.heartwish.api.HttpMine;
import com.fenretra.heartwish.api.HttpMsg;
import com.fenretra.heartwish.api.HttpSystem;
import com.fenretra.heartwish.api.HttpUserInfo;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.IsServerEntity;
import com.fenretra.heartwish.entity.MyShopEntity;
import com.fenretra.heartwish.entity.RealStatusEntity;
import com.fenretra.heartwish.jpush.JpushAlias;
import com.fenretra.heartwish.ui.bonus.BonusSmsUtil;
import com.fenretra.heartwish.ui.bonus.PostRedBagActivity;
import com.fenretra.heartwish.ui.bonus.dialog.SendSmsDialog;
import com.fenretra.heartwish.ui.contacts.entity.MsgEntity;
import com.fenretra.heartwish.ui.mine.MerchantVerifyActivity;
import com.fenretra.heartwish.utils.DensityUtil;
import com.fenretra.heartwish.utils.ExampleUtil;
import com.fenretra.heartwish.utils.HandlerUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.Logger;
import com.fenretra.heartwish.utils.ToastUtil;
import com.fenretra.heartwish.utils.VersionUtils;
import com.fenretra.heartwish.view.WaveView;
import com.fenretra.im_lib.HheClient;

import java.util.HashSet;
import java.util.Set;

public class MainActivity extends BaseImmersionBarActivity {
    
    @BindView(R.id.fl_fragment)
    FrameLayout      framelayout;
    @BindView(R.id.iv_home)
    ImageView        ivHome;
    @BindView(R.id.iv_mine)
    ImageView        ivMine;
    @BindView(R.id.iv_mall)
    ImageView        ivMall;
    @BindView(R.id.tv_home)
    TextView         tvHome;
    @BindView(R.id.tv_contacts)
    TextView         tvContacts;
    @BindView(R.id.ll_home)
    LinearLayout     llHome;
    @BindView(R.id.ll_contacts)
    LinearLayout     llContacts;
    @BindView(R.id.ll_mall)
    LinearLayout     llMall;
    @BindView(R.id.ll_mine)
    LinearLayout     llMine;
    @BindView(R.id.tv_mine)
    TextView         tvMine;
    @BindView(R.id.tv_mall)
    TextView         tvMall;
    @BindView(R.id.fl_bottom)
    FrameLayout      flBottom;
    @BindView(R.id.ll_bottom)
    LinearLayout     llBottom;
    @BindView(R.id.fl_mall)
    FrameLayout      flMall;
    @BindView(R.id.iv_contacts)
    ImageView        ivContacts;
    @BindView(R.id.iv_post)
    ImageView        ivPost;
    @BindView(R.id.waveview)
    WaveView         waveview;
    @BindView(R.id.rl_anim)
    RelativeLayout   rlAnim;
    @BindView(R.id.tv_new_num)
    TextView         tvNewNum;
    /**
     * Static, so it outlives any one instance: start(context, position) writes it and the first
     * creation of the home fragment reads it. The plain start(context) leaves any earlier value in
     * place.
     */
    static  String          positions      = "";
    /**
     * Request code for the coarse location permission; onRequestPermissionsResult matches it to
     * start the location fix once granted.
     */
    final   int              WRITE_COARSE_LOCATION_REQUEST_CODE = 1010;
    /**
     * The four tab fragments are created lazily by showFragment and kept, so each one is added to
     * the container at most once per activity instance.
     */
    NewWishFragment2 newWishFragment;
    MallFragment     mMallFragment;
    MineFragment     mMineFragment;
    FragmentManager  mFragmentManager;
    FriendCircleFragment circleFragment;
    HttpSystem           httpSystem;
    AlertDialog          dialog;
    String               version;
    HttpMine     httpMine;
    HttpUserInfo mHttpUserInfo;
    HttpBonus    mHttpBonus;
    SendSmsDialog sendSmsDialog;
    private Uri      uriContact;
    private String   contactID;
    private HttpMsg httpMsg;
    
    
    /**
     * Activity-result code for the system contact picker. It shares the value 1 with
     * REQUEST_EXTERNAL_STORAGE, but one goes to onActivityResult and the other to
     * onRequestPermissionsResult, so they do not collide.
     */
    private static final int    REQUEST_CODE_PICK_CONTACTS = 1;
    
    
    /**
     * Created in initLocation and configured again in startLocation; the null check there covers
     * calls that come before initLocation has run.
     */
    public AMapLocationClient       mLocationClient        = null;
    public AMapLocationClientOption mLocationOption        = null;
    public AMapLocationListener     mLocationListener;
    
    
    /**
     * Both start overloads clear the existing task, so the new MainActivity becomes the only
     * activity in it and any screens stacked before it are gone.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
    
    public static void start(Context context, String position) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        positions = position;
        context.startActivity(intent);
    }
    
    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }
    
    @Override
    public void initView() {
        // The order of these steps matters: version must be read before getVersion compares
        // against it, and mFragmentManager and the HTTP helpers must exist before showFragment,
        // getVersion and getIsServer use them.
        super.initView();
    
        // If the package lookup fails, the error is swallowed and version stays null; getVersion
        // then passes null to compareVersion.
        try {
            version = getVersionName();
        } catch (Exception e) {
        }
        
        // Status "2" shows a dialog that cannot be dismissed by touch or back, sized to 275dp
        // wide, with the status remark as its text; onBackPressed also blocks back for this
        // status.
        if (LoginUserManager.getUser().getStatus().equals("2")) {
            DongjieDialog dongjieDialog = new DongjieDialog(this, LoginUserManager.getUser().getStatusRemark());
            dongjieDialog.show();
            dongjieDialog.setCanceledOnTouchOutside(false);
            dongjieDialog.setCancelable(false);
            WindowManager.LayoutParams params = dongjieDialog.getWindow().getAttributes();
            params.width = DensityUtil.dip2px(this, 275);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dongjieDialog.getWindow().setAttributes(params);
        }
        
        mFragmentManager = getSupportFragmentManager();
        mHttpBonus = new HttpBonus(this);
        mHttpUserInfo = new HttpUserInfo(this);
        httpSystem = new HttpSystem(this);
        showFragment(0);
        requestPermission();
        initLocation();
        getVersion();
        getIsServer();
    
        // Hands this instance to HandlerUtil so other code can reach it, for example to update the
        // message badge.
        HandlerUtil.setMainActivity(this);
    }
    
    /**
     * Asks the server for its version string and compares it with the local version name. A dialog
     * that cannot be canceled is shown only when compareVersion returns exactly 1; any other
     * result, or a failed request, leaves the screen alone.
     */
    private void getVersion() {
        httpSystem.getVersion(TAG, new BaseCallback() {
            @Override
            public void start() {
            
            }
        
            @Override
            public void success(String response) {
                String data = JsonUtil.getXinData(response);
                if (VersionUtils.compareVersion(data, version) == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("有新版本更新，请到应用市场下载最新版本！");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Closes the dialog through the field set below by builder.create();
                            // the field is assigned before show(), so it is set by the time a
                            // button can be pressed.
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse("https://sj.qq.com/myapp/detail.htm?apkName=com.fenretra.heartwish");
                            intent.setData(content_url);
    
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // First targets a built-in browser by explicit class name. If no such
                            // activity resolves on the device, the component is cleared so the
                            // system chooses any app that handles the VIEW intent for the store
                            // page.
                            intent.setClassName("com.android.browser", "com.android.browser" + ".BrowserActivity");
                            if (intent.resolveActivity(getPackageManager()) == null) {
                                intent.setComponent(null);
                            }
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialog.dismiss();
                        }
                    });
                    builder.setCancelable(false);
                    dialog = builder.create();
                    dialog.show();
                }
            }
        
            @Override
            public void fail(String response) {
            
            }
        
            @Override
            public void finish() {
            
            }
        });
    }
    
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, WRITE_COARSE_LOCATION_REQUEST_CODE);
            
        }
    }
    
    /**
     * Only builds the client, listener and options; no fix is requested here. startLocation,
     * called from onResume and after the permission is granted, applies the options and starts it.
     */
    private void initLocation() {
        //初始化定位
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 is the success case; on any other code, or a null result, nothing
                // is sent to the server.
                if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                    return;
                }
                String province = aMapLocation.getProvince();
                String city = aMapLocation.getCity();
                String area = aMapLocation.getDistrict();
                String street = aMapLocation.getStreet();
                String streetNumber = aMapLocation.getStreetNum();
                String cityCode = aMapLocation.getCityCode();
                String adCode = aMapLocation.getAdCode();
                String location = province + "," + city;
                // Of the address fields read above, only the adCode is sent on; it goes to the
                // server as the city identifier.
                modifyLocation(adCode);
            }
        };
        //声明AMapLocationClient类对象
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //声明AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // Battery-saving mode with a single fix and the cache enabled means each start returns one
        // position, possibly a cached one, and the client then stops by itself.
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置定位模式为低功耗模式，只定位一次并使用缓存
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setLocationCacheEnable(true);
    }
    
    /**
     * Uploads the area code, then stores the city id, location text and area id that the server
     * sends back. The cityId declared inside success is the server's value and hides the parameter
     * of the same name.
     */
    private void modifyLocation(String cityId) {
        mHttpUserInfo.uploadLocation("modifyLocation", cityId, new BaseCallback() {
            @Override
            public void start() {
            
            }
        
            @Override
            public void success(String response) {
                String data = JsonUtil.getData(response);
                String cityId = JsonUtil.getStringByKey("city_id", data);
                String location = JsonUtil.getStringByKey("location", data);
                String country_id = JsonUtil.getStringByKey("area_id",data);
                Log.e(TAG, "success: "+country_id );
                Logger.d(TAG, "city id: " + cityId + " location: " + location);
                LoginUserManager.saveLocation(location, cityId,country_id);
            }
        
            @Override
            public void fail(String response) {
            
            }
        
            @Override
            public void finish() {
            
            }
        });
        
        
    }
    
    /**
     * Options are applied before every start. stopLocation comes first so that calling this on
     * each resume restarts a one-shot fix and does not overlap a fix still running.
     */
    private void startLocation() {
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }
    
    
    /**
     * Every call hides all existing fragments and greys all tabs, then shows or first adds the
     * chosen fragment and highlights its tab. Fragments are hidden and shown rather than replaced,
     * so each keeps its views and state across tab switches. An index outside 0 to 3 leaves
     * everything hidden and no tab highlighted.
     */
    private void showFragment(int index) {
        final FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideFragments(transaction);
        updateTab();
        switch (index) {
            
            case 0:
                if (null != circleFragment) {
                    transaction.show(circleFragment);
                } else {
                    circleFragment = new FriendCircleFragment();
                    Bundle bundle = new Bundle();
                    // Passes the static positions value on only when the fragment is first
                    // created; later calls to start with a new position do not reach an existing
                    // fragment.
                    bundle.putString("position", positions);
                    circleFragment.setArguments(bundle);
                    transaction.add(R.id.fl_fragment, circleFragment);
                }
                
                tvHome.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                ivHome.setSelected(true);
                break;
            case 1:
                
                
                if (null != newWishFragment) {
                    transaction.show(newWishFragment);
                } else {
                    newWishFragment = new NewWishFragment2();
                    transaction.add(R.id.fl_fragment, newWishFragment);
                }
                tvContacts.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                ivContacts.setSelected(true);
                break;
            case 2:
                
                if (null != mMallFragment) {
                    transaction.show(mMallFragment);
                } else {
                    mMallFragment = new MallFragment();
                    transaction.add(R.id.fl_fragment, mMallFragment);
                }
                tvMall.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                ivMall.setSelected(true);
                break;
            case 3:
                if (null != mMineFragment) {
                    transaction.show(mMineFragment);
                } else {
                    mMineFragment = new MineFragment();
                    transaction.add(R.id.fl_fragment, mMineFragment);
                }
                tvMine.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                ivMine.setSelected(true);
                break;
            default:
                break;
        }
        transaction.commit();
    }
    
    /**
     * Resets all four tabs to the unselected icon state and the text9 colour, so showFragment only
     * has to highlight one.
     */
    private void updateTab() {
        ivHome.setSelected(false);
        ivContacts.setSelected(false);
        ivMall.setSelected(false);
        ivMine.setSelected(false);
        tvHome.setTextColor(ContextCompat.getColor(this, R.color.text9));
        tvContacts.setTextColor(ContextCompat.getColor(this, R.color.text9));
        tvMall.setTextColor(ContextCompat.getColor(this, R.color.text9));
        tvMine.setTextColor(ContextCompat.getColor(this, R.color.text9));
    }
    
    /**
     * Null checks skip tabs that have never been opened, since their fragments have not been
     * created yet.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (transaction != null) {
            if (circleFragment != null) {
                transaction.hide(circleFragment);
            }
            if (newWishFragment != null) {
                transaction.hide(newWishFragment);
            }
            if (mMallFragment != null) {
                transaction.hide(mMallFragment);
            }
            if (mMineFragment != null) {
                transaction.hide(mMineFragment);
            }
        }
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
    
    /**
     * With super not called, the framework has no fragment state to restore after recreation. The
     * new instance's fragment fields start as null and showFragment adds fresh fragments, so
     * restored copies do not pile up in the same container.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存fragment的状态信息
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Push alias and message counts need a logged-in token; httpMsg is created here, so
        // getMsgNum depends on this branch having run first.
        if (LoginUserManager.hasToken()) {
            new JpushAlias().setAlias(ExampleUtil.getDeviceId(App.getInstance()));
            httpMsg = new HttpMsg(this);
            getMsgNum();
        }
        startLocation();
        
        // The audio and storage permissions are checked on every resume, until the user turns
        // the request down. Only the location and contacts request codes are acted on in
        // onRequestPermissionsResult.
        if (!deniedRequests.contains(103)) checkPermission();
        if (!deniedRequests.contains(REQUEST_EXTERNAL_STORAGE)) MainActivity.verifyStoragePermissions(this);
        // Recreated on each resume just before getMyShop uses it.
        httpMine = new HttpMine(this);
        HheClient.initData("", false);
    
        // Both checks run on every resume, so their results are refreshed each time the user
        // returns to this screen.
        checkOrgVerify();
        getMyShop();
    }
    
    /**
     * Parses the counts with Gson and Integer.parseInt and then refreshes the badge. Only a
     * response that passes is200 changes the counts; a non-numeric count would throw
     * NumberFormatException from parseInt inside the callback.
     */
    public void getMsgNum() {
        httpMsg.getNum(TAG, LoginUserManager.getToken(), new BaseCallback() {
            @Override
            public void start() {
            
            }
            
            @Override
            public void success(String response) {
                if (JsonUtil.is200(response)) {
                    Gson gson = new Gson();
                    MsgEntity entity = gson.fromJson(response, MsgEntity.class);
                    String likes = entity.getData().getLikes();
                    String msgs = entity.getData().getMsgs();
                    
                    newGoods = Integer.parseInt(likes);
                    noMsg = Integer.parseInt(msgs);
                    setNewNum();
                                          
                }
                
            }
            
            @Override
            public void fail(String response) {
            
            }
            
            @Override
            public void finish() {
            
            }
        });
    }
    
    /**
     * Unread counts behind the badge: newGoods comes from the likes value and noMsg from the msgs
     * value returned by getMsgNum.
     */
    private int newGoods, noMsg;
    
    /**
     * Only increments the count; the badge changes only after setNewNum is called.
     */
    public void setNoMsg() {
        noMsg++;
    }
    
    /**
     * Shows the sum of both counts, capped for display: 3 + 4 shows "7", 3 + 8 = 11 is above 9 and
     * shows "...", and a sum of 0 or less hides the badge.
     */
    public void setNewNum() {
        if ((newGoods + noMsg) > 0) {
            tvNewNum.setVisibility(View.VISIBLE);
            int all = (newGoods + noMsg);
            if (all > 9) {
                tvNewNum.setText("...");
            } else {
                tvNewNum.setText(String.valueOf(all));
            }
        } else {
            tvNewNum.setVisibility(View.GONE);
        }
    }
    
    /**
     * Stores the shop id only when the returned status is "1"; any other status leaves the stored
     * id unchanged.
     */
    private void getMyShop() {
        httpMine.myShop(TAG, new BaseCallback() {
            @Override
            public void start() {
            
            }
        
            @Override
            public void success(String response) {
                Gson gson = new Gson();
                MyShopEntity entity = gson.fromJson(response, MyShopEntity.class);
                if (entity.getData().getStatus().equals("1")) {
                    LoginUserManager.setShopId(entity.getData().getShop_id());
                }
            }
        
            @Override
            public void fail(String response) {
            
            }
        
            @Override
            public void finish() {
            
            }
        });
    }
    
    /**
     * Runs only for accounts where LoginUserManager.isOrg() is true. When the returned type is "0"
     * it opens MerchantVerifyActivity, and because this runs on each resume it opens again on
     * return while the type stays "0".
     */
    private void checkOrgVerify() {
        if (!LoginUserManager.isOrg()) {
            return;
        }
        mHttpUserInfo.verifyRealStatus(TAG, new BaseCallback() {
            @Override
            public void start() {
            
            }
        
            @Override
            public void success(String response) {
                Gson gson = new Gson();
                RealStatusEntity entity = gson.fromJson(response, RealStatusEntity.class);
                if (TextUtils.equals("0", entity.getData().getType())) {
                    MerchantVerifyActivity.start(MainActivity.this, true);
                }
            }
        
            @Override
            public void fail(String response) {
            
            }
        
            @Override
            public void finish() {
            
            }
        });
    }
    
    /**
     * Requests RECORD_AUDIO under code 103, the code onResume looks for in deniedRequests before
     * calling this again.
     */
    private void checkPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 103);
        }
    }
    
    //检测存储权限
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code for the storage permissions, also the key onResume checks in deniedRequests.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    // Request codes the user turned down, asked no more while this screen lives
    private final Set<Integer> deniedRequests = new HashSet<>();
    
    
    /**
     * Static so any activity can use it. Only WRITE_EXTERNAL_STORAGE is checked, but both storage
     * permissions are requested together; any exception from the check or request is printed and
     * ignored.
     */
    public static void verifyStoragePermissions(Activity activity) {
        try {
            int permission = ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Goes no further unless the stored deadline has passed and no SMS dialog exists yet.
     * sendSmsDialog is never set back to null here, so the dialog is created at most once per
     * activity. Status "1" from the server opens the dialog; any other status stores the returned
     * time as the next deadline.
     */
    private void initSendSms() {
        if (!BonusSmsUtil.overDeadline()) {
            return;
        }
        if (sendSmsDialog != null) {
            return;
        }
        
        mHttpBonus.checkIsBonus(TAG, new BaseCallback() {
            @Override
            public void start() {
            
            }
        
            @Override
            public void success(String response) {
                String data = JsonUtil.getData(response);
                String status = JsonUtil.getStringByKey("status", data);
                String time = JsonUtil.getStringByKey("time", data);
                if (TextUtils.equals(status, "1")) {
                    showPickContactsDialog();
                } else {
                    BonusSmsUtil.saveDeadlineTime(time);
                }
            }
        
            @Override
            public void fail(String response) {
            
            }
        
            @Override
            public void finish() {
            
            }
        });
    }
    
    
    /**
     * Picking a contact leaves for the system picker, and the chosen number returns through
     * onActivityResult and retrieveContactNumber. Sending posts the text, and on success closes
     * the dialog, shows the server message and stores the new deadline time.
     */
    private void showPickContactsDialog() {
        sendSmsDialog = new SendSmsDialog(this);
        sendSmsDialog.show();
        sendSmsDialog.setSendSmsListener(new SendSmsDialog.SendSmsListener() {
            @Override
            public void onSelectedContact() {
                jumpSystemContacts();
            }
        
            @Override
            public void onSendSms(String content) {
                mHttpBonus.sendSms(TAG, content, new BaseCallback() {
                    @Override
                    public void start() {
                        showProgressDialog("正在发送...");
                    }
                
                    @Override
                    public void success(String response) {
                        if (sendSmsDialog != null) {
                            sendSmsDialog.dismiss();
                        }
                        
                        ToastUtil.showShort(MainActivity.this, JsonUtil.getMsg(response));
                        String data = JsonUtil.getData(response);
                        String time = JsonUtil.getStringByKey("time", data);
                        BonusSmsUtil.saveDeadlineTime(time);
                    }
                
                    @Override
                    public void fail(String response) {
                        ToastUtil.showShort(MainActivity.this, response);
                    }
                
                    @Override
                    public void finish() {
                    
                    }
                });
            }
        });
    }
    
    
    /**
     * The post icon and the animated area both open the same post screen; the four tab areas map
     * to fragment indexes 0 to 3.
     */
    @OnClick({R.id.ll_home, R.id.ll_contacts, R.id.ll_mall, R.id.iv_post, R.id.rl_anim, R.id.ll_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                showFragment(0);
                break;
            case R.id.ll_contacts:
                showFragment(1);
                break;
            case R.id.ll_mall:
                showFragment(2);
                break;
            case R.id.ll_mine:
                showFragment(3);
                break;
            case R.id.iv_post:
                PostRedBagActivity.start(MainActivity.this);
                break;
            case R.id.rl_anim:
                PostRedBagActivity.start(MainActivity.this);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A request is recorded as denied from its first result alone, so for the two-permission
        // storage request only the read permission's answer counts.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            deniedRequests.add(requestCode);
        }
        switch (requestCode) {
            // The location and contacts requests are handled here. Other request codes fall
            // through without action.
            case WRITE_COARSE_LOCATION_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocation();
                }
                break;
            case PERMISSIONS_REQUEST_READ_CONTACTS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    retrieveContactNumber();
                }
                break;
            default:
                break;
        }
    }
    
    
    /**
     * The result comes back to onActivityResult under REQUEST_CODE_PICK_CONTACTS with the URI of
     * the chosen contact.
     */
    public void jumpSystemContacts() {
        // 进行联系人选取
        String action = Intent.ACTION_PICK;
        Uri data = ContactsContract.Contacts.CONTENT_URI;
        Intent intent = new Intent(action, data);
        startActivityForResult(intent, REQUEST_CODE_PICK_CONTACTS);
    }
    
    
    /**
     * Request code for READ_CONTACTS, asked for only after a contact has been picked.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 100;
    
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Only the contact-picker result is handled; a canceled pick or any other request code
        // does nothing.
        switch (reqCode) {
            case (REQUEST_CODE_PICK_CONTACTS): {
                if (resultCode == Activity.RESULT_OK) {
                    Logger.d(TAG, "Response: " + data.toString());
                    uriContact = data.getData();
                    // From API 23 on, READ_CONTACTS is asked for at runtime and the number is read
                    // later in onRequestPermissionsResult; on older versions the permission is
                    // granted at install, so the number is read at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READ_CONTACTS);
                    } else {
                        retrieveContactNumber();
                    }
                }
                break;
            }
        }
        
    }
    
    /**
     * Runs two queries: the contact ID from the picked URI, then the numbers of that contact with
     * the mobile type, taking the first row. contactID is a field, so if the first cursor has no
     * row the ID from an earlier pick is kept. With no mobile number phoneNum stays null and null
     * goes to the dialog.
     */
    private void retrieveContactNumber() {
        String phoneNum = null;
        // getting contacts ID
        Cursor cursorID = getContentResolver().query(uriContact, new String[]{ContactsContract.Contacts._ID}, null, null, null);
        if (cursorID != null) {
            if (cursorID.moveToFirst()) {
                contactID = cursorID.getString(cursorID.getColumnIndex(ContactsContract.Contacts._ID));
            }
            cursorID.close();
        }
        Log.d(TAG, "Contact ID: " + contactID);
        // Using the contact ID now we will get contact phone number
        Cursor cursorPhone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                },
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " +
                        ContactsContract.CommonDataKinds.Phone.TYPE + " = " +
                        ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                new String[]{
                        contactID
                },
                
                null);
        if (cursorPhone != null) {
            if (cursorPhone.moveToFirst()) {
                phoneNum = cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            cursorPhone.close();
        }
        if (phoneNum != null) {
            // Strips dashes only, so "555-0100" becomes "5550100"; spaces and other separators
            // stay.
            phoneNum = phoneNum.replace("-", "");
        }
        Log.d(TAG, "Contact Phone Number: " + phoneNum);
        if (sendSmsDialog != null) {
            sendSmsDialog.setNumber(phoneNum);
        }
        
    }
    
    @Override
    public void onBackPressed() {
        // Back is swallowed for status "2", matching the locked dialog shown in initView.
        if (LoginUserManager.getUser().getStatus().equals("2")) {
            return;
        }
        exit();
    }
    
    /**
     * Status "2" from the server shows a dialog that cannot be canceled by touch or back, sized to
     * 275dp wide like the one in initView; other statuses or a failed request show nothing.
     */
    private void getIsServer() {
        httpSystem.isServer(TAG, new BaseCallback() {
            @Override
            public void start() {
            
            }
        
            @Override
            public void success(String response) {
                Gson gson = new Gson();
                IsServerEntity isServerEntity = gson.fromJson(response, IsServerEntity.class);
                if (isServerEntity.getData().getStatus().equals("2")) {
                    final IsServerDialog dongjieDialog = new IsServerDialog(MainActivity.this);
                    dongjieDialog.show();
                    dongjieDialog.setCanceledOnTouchOutside(false);
                    dongjieDialog.setCancelable(false);
                    WindowManager.LayoutParams params = dongjieDialog.getWindow().getAttributes();
                    params.width = DensityUtil.dip2px(MainActivity.this, 275);
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    dongjieDialog.getWindow().setAttributes(params);
    
                }
            }
        
            @Override
            public void fail(String response) {
            
            }
        
            @Override
            public void finish() {
            
            }
        });
    }
    
    /**
     * Flags 0 ask for the basic package info only. An unknown package name throws, and initView
     * catches that and leaves version null.
     */
    private String getVersionName() throws Exception {
        //获取包管理器
        PackageManager packageManager = getPackageManager();
        //获取包信息
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        //返回版本号
        return packageInfo.versionName;
    }
}
