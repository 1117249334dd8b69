/*
 * Shows two paged banners of Bonus items, chosen by bonusType, a line chart with a row of date
 * labels, and an income figure drawn as one image per character, plus rule, invite and
 * contact-based SMS flows. initView creates the HTTP helpers and requests the chart data. When
 * BonusSmsUtil.overDeadline() holds, it also asks the server whether an SMS may be sent, and
 * onResume refetches both banner lists every time. Responses arrive through BaseCallback, are
 * unwrapped with JsonUtil.getData and are parsed with Gson. Picking a contact goes through the
 * system picker, an optional READ_CONTACTS request and two content-provider queries, and the
 * number found fills the open SendSmsDialog.
 */
package com.fenretra.heartwish.ui.wish;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpBonus;
import com.fenretra.heartwish.api.HttpSystem;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.Bonus;
import com.fenretra.heartwish.entity.ChartData;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.bonus.BonusRainActivity;
import com.fenretra.heartwish.ui.bonus.BonusSmsUtil;
import com.fenretra.heartwish.ui.bonus.WishListActivity;
import com.fenretra.heartwish.ui.bonus.adapter.DateAdapter;
import com.fenretra.heartwish.ui.bonus.dialog.NewRuleDialog;
import com.fenretra.heartwish.ui.bonus.dialog.SendSmsDialog;
import com.fenretra.heartwish.ui.bonus.popupwindow.InvitationCard;
import com.fenretra.heartwish.utils.DensityUtil;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.Logger;
import com.fenretra.heartwish.utils.NumViewUtil;
import com.fenretra.heartwish.view.mzbanner.MZBannerView;
import com.fenretra.heartwish.view.mzbanner.holder.MZHolderCreator;
import com.fenretra.heartwish.view.mzbanner.holder.MZViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的心愿
 */
public class WishActivity extends BaseImmersionBarActivity {

    @BindView(R.id.banner_person)
    MZBannerView bannerPerson;
    @BindView(R.id.banner_org)
    MZBannerView bannerOrg;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.ll_income)
    LinearLayout llIncome;
    @BindView(R.id.tv_more_wish)
    TextView tvMoreWish;
    @BindView(R.id.iv_no_bag)
    ImageView ivNoBag;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.ib_invite)
    ImageButton ibInvite;

    /**
     * mHttpBonus is built once in initView and serves the SMS check and send, while httpBonus is
     * replaced by a new instance on every initBannerData call.
     */
    HttpSystem mHttpSystem;
    HttpBonus mHttpBonus;
    HttpBonus httpBonus;

    /**
     * Both lists are replaced wholesale by parsed responses and start empty, so switching tabs
     * before a response arrives makes setNoBanner see size 0 and show the placeholder.
     */
    List<Bonus> mPersonBonusList = new ArrayList<>();
    List<Bonus> mOrgBonusList = new ArrayList<>();

    /**
     * Only changeBonusType writes this, flipping it between 1 and 2. A value of 1 shows
     * bannerPerson and checks mPersonBonusList, and 2 does the same for bannerOrg and
     * mOrgBonusList.
     */
    int bonusType = 1;  //1 个人 2 机构
    InvitationCard mInvitationCard;
    NewRuleDialog ruleDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, WishActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar.statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).init();
    }

    @Override
    public void initView() {
        super.initView();
        mHttpSystem = new HttpSystem(this);
        mHttpBonus = new HttpBonus(this);
        initChart();
        bannerPerson.setIndicatorVisible(false);
        bannerOrg.setIndicatorVisible(false);
        // The server check runs only when BonusSmsUtil reports the saved deadline as passed. Its
        // answer either opens the contact dialog or saves a new deadline time.
        if (BonusSmsUtil.overDeadline()) {
            requestIsSendSms();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_wish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked @BindView stay null until this call assigns them.
        ButterKnife.bind(this);
    }

    /**
     * The request ending in "1" fills the person list and banner, and the one ending in "2" fills
     * the org list and banner. The two run independently, so either banner can update first.
     */
    private void initBannerData() {
        httpBonus = new HttpBonus(this);
        httpBonus.getHomeBonusList(TAG, "0", "10", "1", new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void success(String data) {
                try {
                    Gson gson = new Gson();
                    String json = JsonUtil.getData(data);
                    // If Gson throws, the catch below prints it and the list and its banner keep
                    // their previous contents.
                    mPersonBonusList = gson.fromJson(json, new TypeToken<ArrayList<Bonus>>() {
                    }.getType());
                    Logger.d(TAG, "setBonusData person banner size: " + mPersonBonusList.size());
                    setBonusData(bannerPerson, mPersonBonusList);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String data) {

            }

            @Override
            public void finish() {

            }
        });

        httpBonus.getHomeBonusList(TAG, "0", "10", "2", new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void success(String data) {
                try {
                    Gson gson = new Gson();
                    String json = JsonUtil.getData(data);
                    mOrgBonusList = gson.fromJson(json, new TypeToken<ArrayList<Bonus>>() {
                    }.getType());
                    Logger.d(TAG, "setBonusData org banner size: " + mOrgBonusList.size());
                    setBonusData(bannerOrg, mOrgBonusList);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String data) {

            }

            @Override
            public void finish() {

            }
        });


    }

    /**
     * Pauses the banner while its click listener and pages are replaced, restarts it, then
     * refreshes the placeholder. The click listener captures the list passed in, so positions
     * refer to that list.
     */
    private void setBonusData(MZBannerView banner, List<Bonus> list) {
        banner.pause();
        //点击页面
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // position indexes the list given to setPages in this same call, so a tap opens
                // BonusRainActivity with the fields of the Bonus shown on that page.
                Bonus bonus = list.get(position);

                BonusRainActivity.start(WishActivity.this, bonus.getBonusId(), bonus.getType(),
                        bonus.getNickname(), bonus.getAvatar(), bonus.getCover());
            }
        });

        banner.setPages(list, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        banner.start();

        // Recomputed after each load, because the list just replaced may be the one the selected
        // tab shows.
        setNoBanner();
    }

    /**
     * Shows ivNoBag only when the list for the selected tab is empty. For example, bonusType 2
     * with an empty mOrgBonusList shows it even when the person list has items.
     */
    private void setNoBanner() {
        if (bonusType == 1) {
            if (mPersonBonusList.size() == 0) {
                ivNoBag.setVisibility(View.VISIBLE);
            } else {
                ivNoBag.setVisibility(View.GONE);
            }
        }
        if (bonusType == 2) {
            if (mOrgBonusList.size() == 0) {
                ivNoBag.setVisibility(View.VISIBLE);
            } else {
                ivNoBag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 检查是否能发送定向红包/或者请求服务器获取到截止时间
     */
    private void requestIsSendSms() {
        // start shows a progress dialog and finish dismisses it. fail does nothing, so no contact
        // dialog opens and no deadline is saved.
        mHttpBonus.checkIsBonus(TAG, new BaseCallback() {
            @Override
            public void start() {
                showProgressDialog("");
            }

            @Override
            public void success(String data) {
                String json = JsonUtil.getData(data);
                String status = JsonUtil.getStringByKey("status", json);
                String time = JsonUtil.getStringByKey("time", json);
                // Only status "1" opens the contact dialog. Any other status, including a missing
                // one, saves the returned time through BonusSmsUtil.saveDeadlineTime.
                if (TextUtils.equals(status, "1")) {
                    showPickContactsDialog();
                } else {
                    BonusSmsUtil.saveDeadlineTime(time);
                }
            }

            @Override
            public void fail(String data) {

            }

            @Override
            public void finish() {
                dismissLoadingProgress();
            }
        });

    }

    /**
     * Configures the chart as a fixed display with touch, drag and scaling off and the right axis
     * hidden, then requests its data. Everything drawn in the chart, the date row and the income
     * depends on that response.
     */
    private void initChart() {
        // Zero offsets let the plot fill the view edge to edge, with no room kept for axis labels.
        chart.setViewPortOffsets(0, 0, 0, 0);
        chart.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_chart));
        // no description text
        chart.getDescription().setEnabled(false);
        // disable touch gestures
        chart.setTouchEnabled(false);
        // disable scaling and dragging
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisLineColor(Color.WHITE);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);


        mHttpSystem.getChart(TAG, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void success(String data) {
                ChartData chartData = null;
                try {
                    Gson gson = new Gson();
                    String json = JsonUtil.getData(data);
                    chartData = gson.fromJson(json, ChartData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse failure or an empty body stops here, leaving the chart, dates and income
                // as they were.
                if (chartData == null) return;

                String s = chartData.getTotalMoney();
                // getTotalMoney must be non-null here. Each of its characters becomes one image in
                // setIncome.
                setIncome(s.toCharArray());

                chart.getXAxis().setDrawGridLines(false);
                // The span count equals the number of dates, so all labels sit in one row with one
                // cell each; seven dates give seven columns. The date list must hold at least one
                // entry, since GridLayoutManager rejects a span count below 1.
                GridLayoutManager layoutManager = new GridLayoutManager(WishActivity.this, chartData.getDate().size());
                rvDate.setLayoutManager(layoutManager);
                DateAdapter dateAdapter = new DateAdapter(chartData.getDate());
                rvDate.setAdapter(dateAdapter);

                // Dates and values come as separate lists and line up only by index, because
                // setData uses the index as the x value.
                setData(chartData.getData());

                Legend l = chart.getLegend();
                l.setEnabled(false);
                // The x direction animates over 1000 ms and the y direction over 100 ms.
                chart.animateXY(1000, 100);
                // refresh the drawing
                chart.invalidate();
            }

            @Override
            public void fail(String data) {

            }

            @Override
            public void finish() {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both banner lists are refetched on every resume, so returning from another screen
        // refreshes them.
        initBannerData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both banners are paused whichever one is visible; setBonusData restarts each after its
        // next load.
        bannerPerson.pause();
        bannerOrg.pause();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every request in this activity is tagged with TAG, which is what this call passes to
        // HttpUtil.cancel.
        HttpUtil.cancel(TAG);
    }


    /**
     * Each string is parsed with Float.valueOf and its index becomes x, so ["3.5","7"] gives
     * points (0, 3.5) and (1, 7). Non-numeric text throws NumberFormatException, which the chart
     * success callback does not catch.
     */
    private void setData(List<String> list) {

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i);
            float val = Float.valueOf(str);
            values.add(new Entry(i, val));
        }

        LineDataSet set1;

        // When a dataset already exists, only its values are swapped so its styling is kept. The
        // data, then the chart, are told to recompute their ranges.
        if (chart.getData() != null &&
                ((LineData) chart.getData()).getDataSetCount() > 0) {
            set1 = (LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(0);
            set1.setValues(values);
            ((LineData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "DataSet 1");
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.2f);
            set1.setDrawFilled(true);
            // Circles are off, so the circle radius and colour set next have no visible effect
            // unless circles are turned back on.
            set1.setDrawCircles(false);
            set1.setLineWidth(1.8f);
            set1.setCircleRadius(4f);
            set1.setCircleColor(Color.WHITE);
            set1.setColor(Color.WHITE);

            set1.setFillColor(Color.WHITE);
            set1.setFillAlpha(100);
            set1.setDrawHorizontalHighlightIndicator(false);
            // The fill runs down to the left axis minimum, so the area under the curve reaches the
            // bottom of the axis range.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            // set color of filled area
            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            // create a data object with the data sets
            LineData data = new LineData(set1);

            // Point values are not drawn as text on the curve.
            data.setDrawValues(false);

            // set data

            chart.setData(data);
        }
    }

    /**
     * Previous images are removed first, so repeated responses replace the figure instead of
     * appending to it. NumViewUtil.getRes picks each character's image; "120" gives three 20x40 dp
     * images. rightMargin is 10 pixels, not dp.
     */
    private void setIncome(char[] chars) {

        llIncome.removeAllViews();

        for (char c : chars) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 40));
            ImageView imageView = new ImageView(this);
            params.rightMargin = 10;
            imageView.setLayoutParams(params);
            imageView.setImageResource(NumViewUtil.getRes(c));
            llIncome.addView(imageView);
        }


    }


    @OnClick({R.id.iv_back, R.id.tv_more_wish, R.id.tv_person, R.id.tv_org, R.id.tv_rule, R.id.ib_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more_wish:
                WishListActivity.start(this);
                break;
            // Both tabs call the same toggle, only when the tapped tab is not already selected.
            case R.id.tv_person://个人
                if (bonusType != 1) changeBonusType();
                break;
            case R.id.tv_org://机构
                if (bonusType != 2) changeBonusType();
                break;
            case R.id.tv_rule:
                // Created on the first tap and reused on later ones; the invite card at
                // showInvitationCard follows the same pattern, anchored to ibInvite.
                if (ruleDialog == null) {
                    ruleDialog = new NewRuleDialog(this);
                }
                ruleDialog.show();
                break;
            case R.id.ib_invite://邀请好友
                showInvitationCard();
                break;
        }
    }

    /**
     * 邀请卡片
     */
    private void showInvitationCard() {
        if (mInvitationCard == null) {
            mInvitationCard = new InvitationCard(this, ibInvite);
        }
        mInvitationCard.show();
    }

    /**
     * Flips between 1 and 2, then shows the matching banner, colours its tab colorAccent and the
     * other text3, and refreshes the placeholder. Starting from 1, bonusType becomes 2 and
     * bannerOrg becomes visible with tvOrg highlighted.
     */
    private void changeBonusType() {
        bonusType = (bonusType == 1) ? 2 : 1;
        bannerPerson.setVisibility((bonusType == 1) ? View.VISIBLE : View.GONE);
        bannerOrg.setVisibility((bonusType != 1) ? View.VISIBLE : View.GONE);
        tvPerson.setTextColor(ContextCompat.getColor(this, (bonusType == 1 ? R.color.colorAccent : R.color.text3)));
        tvOrg.setTextColor(ContextCompat.getColor(this, (bonusType != 1 ? R.color.colorAccent : R.color.text3)));
        setNoBanner();
    }

    /**
     * BannerView定义类
     */
    public static class BannerViewHolder implements MZViewHolder<Bonus> {
        private ImageView mImageView;
        private CircleImageView cvHead;
        private TextView tvName;
        private TextView tvContent;
        private ImageView ivBonusType;
        private TextView tvAmount;


        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            cvHead = view.findViewById(R.id.cv_head);
            tvName = view.findViewById(R.id.tv_name);
            tvContent = view.findViewById(R.id.tv_content);
            ivBonusType = view.findViewById(R.id.iv_bonus_type);
            tvAmount = view.findViewById(R.id.tv_amount);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Bonus data) {
            String coverUrl = data.getCover();
            // An empty cover URL skips the load and leaves the image view unchanged, while the
            // avatar is always passed to the loader.
            if (!TextUtils.isEmpty(coverUrl)) {
                ImageLoadUtil.loadCover(mImageView, coverUrl);
            }
            ImageLoadUtil.loadUserHead(cvHead, data.getAvatar());
            // Type "1" gets the text icon; any other value, including null, gets the audio icon.
            if (TextUtils.equals(data.getType(), "1")) {
                ivBonusType.setImageResource(R.mipmap.ic_bonus_txt);

            } else {
                ivBonusType.setImageResource(R.mipmap.ic_bonus_audio);
            }
            tvName.setText(data.getNickname());
            tvContent.setText(data.getWish());
            // The amount from getMoney is placed into the bonus_amount string resource with
            // String.format.
            String format = String.format(context.getString(R.string.bonus_amount), data.getMoney());
            tvAmount.setText(format);
        }


    }


    /**
     * Replaced by a new dialog on every showPickContactsDialog call. retrieveContactNumber writes
     * the picked number into whichever dialog is current.
     */
    SendSmsDialog sendSmsDialog;

    private void showPickContactsDialog() {
        sendSmsDialog = new SendSmsDialog(this);
        sendSmsDialog.show();
        // onSelectedContact opens the system picker, whose result arrives later in
        // onActivityResult. onSendSms posts the typed or picked mobile number to the server.
        sendSmsDialog.setSendSmsListener(new SendSmsDialog.SendSmsListener() {
            @Override
            public void onSelectedContact() {
                jumpSystemContacts();
            }

            @Override
            public void onSendSms(String mobile) {
                mHttpBonus.sendSms(TAG, mobile, new BaseCallback() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void success(String data) {
                        // On success the dialog closes and the server's time is saved as the next
                        // deadline; fail leaves the dialog open with nothing saved.
                        if (sendSmsDialog != null) {
                            sendSmsDialog.dismiss();
                        }
                        String json = JsonUtil.getData(data);
                        String time = JsonUtil.getStringByKey("time", json);
                        BonusSmsUtil.saveDeadlineTime(time);
                    }

                    @Override
                    public void fail(String data) {

                    }

                    @Override
                    public void finish() {

                    }
                });
            }
        });
    }

    /**
     * The two codes keep the picker result apart from the permission result, which arrive through
     * different callbacks.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;
    /**
     * Kept in a field because, when permission has to be requested first, the lookup runs later
     * from onRequestPermissionsResult.
     */
    private Uri uriContact;
    private String contactID;     //联系人ID
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 100;//获取联系人信息允许

    public void jumpSystemContacts() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_PICK_CONTACTS);
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (reqCode == REQUEST_CODE_PICK_CONTACTS && resultCode == RESULT_OK) {
            // data is used without a null check, so a RESULT_OK from the picker has to carry an
            // Intent.
            Logger.d(TAG, "Response: " + data.toString());
            uriContact = data.getData();
            // On API 23 and above without READ_CONTACTS, the number is looked up once the
            // permission is granted.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READ_CONTACTS);
            } else {
                retrieveContactNumber();
            }
        }
    }

    /**
     * Two queries: the picked URI gives the contact _ID, then the phone table is filtered by that
     * id and the mobile type. Only the first row of each is read. When no mobile-type number
     * exists, the dialog is left unchanged.
     */
    private void retrieveContactNumber() {
        //查询ID
        Cursor cursorID = getContentResolver().query(uriContact, new String[]{ContactsContract.Contacts._ID}, null, null, null);
        if (cursorID != null) {
            if (cursorID.moveToFirst()) {
                contactID = cursorID.getString(cursorID.getColumnIndex(ContactsContract.Contacts._ID));
            }
            cursorID.close();
        }
        Log.d(TAG, "Contact ID: " + contactID);

        //查询phone
        String contactNumber = null;
        // The contact id is bound as a selection argument, while TYPE_MOBILE is joined into the
        // selection string as a constant.
        Cursor cursorPhone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " + ContactsContract.CommonDataKinds.Phone.TYPE + " = " + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                new String[]{contactID}, null);
        if (cursorPhone != null) {
            if (cursorPhone.moveToFirst()) {
                contactNumber = cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            cursorPhone.close();
        }
        String phoneNumber = null;
        // Only dashes are removed, so "555-0100" becomes "5550100", and spaces or parentheses
        // remain. The number goes into the SMS dialog.
        if (contactNumber != null) phoneNumber = contactNumber.replace("-", "");
        Log.d(TAG, "Contact Phone Number: " + phoneNumber);
        if (phoneNumber != null && sendSmsDialog != null) sendSmsDialog.setNumber(phoneNumber);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since one permission was requested. A denial leaves
        // the dialog without a number.
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            retrieveContactNumber();
        }
    }


}
