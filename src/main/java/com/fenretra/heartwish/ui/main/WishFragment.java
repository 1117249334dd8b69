/*
 * Builds the wish home screen: a read-only income line chart with date labels and digit images,
 * two swipeable bonus banners with a tab toggle between them, and entry points for rules, the wish
 * list, invitations and an SMS invite dialog. initView creates the HTTP helpers before initChart,
 * which depends on them to fetch chart data. onResume reloads both banner lists each time. Each
 * response replaces its list, rebinds its banner and refreshes the empty-state image for the tab
 * shown. The SMS dialog's contact button opens the system contact picker. The picked contact may
 * first trigger a READ_CONTACTS prompt, and then a two-step contacts query fills its mobile number
 * back into the same dialog.
 */
package com.fenretra.heartwish.ui.main;

import android.Manifest;
import android.app.Activity;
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
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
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
import com.fenretra.heartwish.base.BaseFragment;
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

public class WishFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are only usable
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.banner_person)
    MZBannerView bannerPerson;
    @BindView(R.id.banner_org)
    MZBannerView bannerOrg;
    @BindView(R.id.tv_more_wish)
    TextView tvMoreWish;
    @BindView(R.id.ib_invite)
    ImageButton ibInvite;
    @BindView(R.id.ll_income)
    LinearLayout llIncome;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;
    @BindView(R.id.iv_no_bag)
    ImageView ivNoBag;

    /**
     * Must exist before initChart runs, because initChart calls getChart on it straight away.
     */
    HttpSystem mHttpSystem;
    NewRuleDialog ruleDialog;
    HttpBonus mHttpBonus;
    /**
     * Replaced, not changed in place, by each successful person-banner response; it starts as an
     * empty list so setNoBanner can read its size before any response arrives.
     */
    List<Bonus> mPersonBonusList = new ArrayList<>();
    List<Bonus> mOrgBonusList = new ArrayList<>();
    InvitationCard mInvitationCard;
    /**
     * Only changeBonusType changes it; setNoBanner uses it to decide which list's emptiness
     * controls ivNoBag.
     */
    int bonusType = 1; // 1-个人, 2-机构
    SendSmsDialog sendSmsDialog;
    /**
     * A fresh instance is assigned on every initBannerData call, separate from mHttpBonus, which
     * serves the SMS requests.
     */
    HttpBonus httpBonus;

    /**
     * Matched in onActivityResult to recognise the contact picker's result.
     */
    private static final int REQUEST_CODE_PICK_CONTACTS = 1;
    /**
     * Matched in onRequestPermissionsResult to resume the contact lookup.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 100;
    /**
     * Kept in a field because the lookup may be deferred until the permission answer arrives in a
     * later callback.
     */
    private Uri uriContact;
    private String contactID;     // contacts unique ID

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wish;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.colorAccent).fitsSystemWindows(true).init();
    }

    @Override
    protected void initView() {
        // Order matters: initChart below uses mHttpSystem, so it must be assigned first.
        mHttpSystem = new HttpSystem(context);
        mHttpBonus  = new HttpBonus(context);
        initChart();
        bannerPerson.setIndicatorVisible(false);
        bannerOrg.setIndicatorVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the layout; the returned Unbinder is needed in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the fragment sends two new banner requests and
        // replaces both lists.
        initBannerData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both banners stop here; setBonusData starts a banner again when its data next arrives.
        bannerPerson.pause();
        bannerOrg.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unbind(), which nulls every bound view field and throws if it is called a
        // second time.
        HttpUtil.cancel(TAG);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends two independent requests that differ only in the last argument, "1" for the person
     * banner and "2" for the org banner, matching the bonusType values. Responses may arrive in
     * either order, and each one touches only its own list and banner.
     */
    private void initBannerData() {
        httpBonus = new HttpBonus(context);
        httpBonus.getHomeBonusList(TAG, "0", "10", "1", new BaseCallback() {
            @Override
            public void start() {}

            @Override
            public void success(String data) {
                try {
                    // If parsing throws, the assignment never happens, so the previous list and
                    // banner contents stay as they were.
                    mPersonBonusList = new Gson().fromJson(JsonUtil.getData(data),
                            new TypeToken<ArrayList<Bonus>>() {}.getType());
                    Logger.d(TAG, "setBonusData person banner size: " + mPersonBonusList.size());
                    setBonusData(bannerPerson, mPersonBonusList);
                } catch (Exception e) {e.printStackTrace();}
            }

            // Failures are ignored, leaving the banner with whatever it showed before.
            @Override
            public void fail(String data) {}

            @Override
            public void finish() {}
        });

        httpBonus.getHomeBonusList(TAG, "0", "10", "2", new BaseCallback() {
            @Override
            public void start() {}

            @Override
            public void success(String data) {
                try {
                    mOrgBonusList = new Gson().fromJson(JsonUtil.getData(data),
                            new TypeToken<ArrayList<Bonus>>() {}.getType());
                    Logger.d(TAG, "setBonusData org banner size: " + mOrgBonusList.size());
                    setBonusData(bannerOrg, mOrgBonusList);
                } catch (Exception e) {e.printStackTrace();}
            }

            @Override
            public void fail(String data) {}

            @Override
            public void finish() {}
        });

    }

    /**
     * Pauses the banner, swaps its pages and restarts it, then refreshes the empty-state image.
     * The click listener captures the list passed in, so the position it receives indexes that
     * same list. For example, tapping page 2 opens BonusRainActivity with list.get(2)'s id, type,
     * nickname, avatar and cover.
     */
    private void setBonusData(MZBannerView bannerView, List<Bonus> list) {
        bannerView.pause();
        bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                Bonus temp = list.get(position);
                BonusRainActivity.start(context, temp.getBonusId(), temp.getType(),
                        temp.getNickname(), temp.getAvatar(), temp.getCover());
            }
        });
        bannerView.setPages(list, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        bannerView.start();

        // Called after either banner loads, but it checks only the list for the tab currently
        // selected.
        setNoBanner();
    }

    /**
     * One instance is created per page through MZHolderCreator. createView inflates banner_item
     * and caches its child views, and onBind fills them from one Bonus.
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
            // 数据绑定
            String cover = data.getCover();
            // No load is started for an empty or null cover.
            if (!TextUtils.isEmpty(cover)) {
                ImageLoadUtil.loadCover(mImageView, cover);
            }
            ImageLoadUtil.loadUserHead(cvHead, data.getAvatar());
            // Only type "1" gets the text icon; every other value, including null, gets the audio
            // icon.
            if (TextUtils.equals(data.getType(), "1")) {
                ivBonusType.setImageResource(R.mipmap.ic_bonus_txt);
            } else {
                ivBonusType.setImageResource(R.mipmap.ic_bonus_audio);
            }
            tvName.setText(data.getNickname());
            tvContent.setText(data.getWish());
            // Inserts the money value into the bonus_amount format string.
            String amount = String.format(context.getString(R.string.bonus_amount), data.getMoney());
            tvAmount.setText(amount);
        }
    }

    /**
     * Example: with bonusType 1 and an empty person list, ivNoBag is shown even if the org list
     * has items. Switching to tab 2 re-checks against the org list instead.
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

    private void requestIsSendSms() {
        mHttpBonus.checkIsBonus(TAG, new BaseCallback() {
            @Override
            public void start() {
                showProgressDialog("");
            }

            @Override
            public void success(String data) {
                String result = JsonUtil.getData(data);
                String status = JsonUtil.getStringByKey("status", result);
                String time   = JsonUtil.getStringByKey("time", result);

                if (TextUtils.equals(status, "1")) {
                    showPickContactsDialog();
                } else { // remember the deadline time
                    BonusSmsUtil.saveDeadlineTime(time);
                }
            }

            @Override
            public void fail(String data) {}

            @Override
            public void finish() {
                dismissLoadingProgress();
            }
        });
    }

    /**
     * Zero viewport offsets let the plot fill the whole view, and with touch, drag and scale all
     * off the chart is display-only. The data itself arrives later through getChart's callback.
     */
    private void initChart() {
        chart.setViewPortOffsets(0, 0, 0, 0);
        chart.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_chart));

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
                    chartData = new Gson().fromJson(JsonUtil.getData(data), ChartData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse failure or an empty body leaves the chart, income digits and date row
                // untouched.
                if (chartData == null) return;

                // Each character of the total becomes one digit image; see setIncome.
                setIncome(chartData.getTotalMoney().toCharArray());

                XAxis xAxis = chart.getXAxis();
                xAxis.setDrawGridLines(false);

                // The span count equals the number of dates, so all labels sit in a single row
                // with one column per date. For example, 7 dates give 7 equal columns under the
                // chart.
                GridLayoutManager dateLayoutManager = new GridLayoutManager(context, chartData.getDate().size());
                rvDate.setLayoutManager(dateLayoutManager);
                DateAdapter dateAdapter = new DateAdapter(chartData.getDate());
                rvDate.setAdapter(dateAdapter);

                // Data is set before the legend is hidden and the animation starts, so the
                // animation runs on the new values.
                setData(chartData.getData());
                chart.getLegend().setEnabled(false);
                chart.animateXY(1000, 100);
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

    /**
     * Each string is parsed with Float.valueOf and placed at its list index on the x axis. For
     * example, ["3", "5.5"] gives the points (0, 3) and (1, 5.5).
     */
    private void setData(List<String> values) {

        ArrayList<Entry> valueList = new ArrayList<>();

        for (int i = 0; i < values.size(); i++) {
            float value = Float.valueOf(values.get(i));
            valueList.add(new Entry(i, value));
        }

        LineDataSet set1;

        // On a later call the existing first data set gets the new points and the chart is told it
        // changed. On the first call a styled data set is created instead.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(valueList);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(valueList, "DataSet 1");

            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.2f);
            set1.setDrawFilled(true);
            set1.setDrawCircles(false);
            set1.setLineWidth(1.8f);
            set1.setCircleRadius(4f);
            set1.setCircleColor(Color.WHITE);
            set1.setColor(Color.WHITE);
            set1.setFillColor(Color.WHITE);
            set1.setFillAlpha(100);
            set1.setDrawHorizontalHighlightIndicator(false);
            // The fill runs down to the left axis minimum, so the area under the curve is shaded
            // to the bottom of the axis range.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            // set color of filled area
            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            // create a data object with the dataset
            LineData data = new LineData(set1);
            // Per-point value labels are hidden.
            data.setDrawValues(false);

            // set data
            chart.setData(data);
        }
    }

    /**
     * Clears old digits first so that repeated loads replace the row rather than append to it.
     * Each character becomes a 20x40 dp image chosen by NumViewUtil.getRes, with a right margin of
     * 10 raw pixels. For example, "12.5" yields four images.
     */
    private void setIncome(char[] chars) {
        llIncome.removeAllViews();
        for (char aChar : chars) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(context, 20), DensityUtil.dip2px(context, 40));
            ImageView iv = new ImageView(context);
            params.rightMargin = 10;
            iv.setLayoutParams(params);
            iv.setImageResource(NumViewUtil.getRes(aChar));
            llIncome.addView(iv);
        }
    }

    /**
     * Person and org tabs both toggle, only when the tapped tab is not the one shown.
     */
    @OnClick({R.id.tv_person, R.id.tv_org, R.id.tv_rule, R.id.tv_more_wish, R.id.ib_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_person:
                if (bonusType != 1) changeBonusType();
                break;
            case R.id.tv_org:
                if (bonusType != 2) changeBonusType();
                break;
            case R.id.tv_rule:
                // The rules dialog is created once and reused on later taps.
                if (ruleDialog == null) {
                    ruleDialog = new NewRuleDialog(getContext());
                }
                ruleDialog.show();
                break;
            case R.id.tv_more_wish:
                WishListActivity.start(context);
                break;
            case R.id.ib_invite:
                showInvitationCard();
                break;
        }
    }

    /**
     * A new dialog is created each time and kept in sendSmsDialog so that retrieveContactNumber
     * can later put the picked number into it.
     */
    private void showPickContactsDialog() {
        sendSmsDialog = new SendSmsDialog(context);
        sendSmsDialog.show();
        sendSmsDialog.setSendSmsListener(new SendSmsDialog.SendSmsListener() {
            @Override
            public void onSelectedContact() {
                jumpSystemContacts();
            }

            @Override
            public void onSendSms(String number) {
                mHttpBonus.sendSms(TAG, number, new BaseCallback() {
                    @Override
                    public void start() {}

                    @Override
                    public void success(String data) {
                        // On success the dialog is closed and the returned time is stored through
                        // BonusSmsUtil.
                        if (sendSmsDialog != null) {
                            sendSmsDialog.dismiss();
                        }
                        String result = JsonUtil.getData(data);
                        String time   = JsonUtil.getStringByKey("time", result);
                        BonusSmsUtil.saveDeadlineTime(time);

                    }

                    @Override
                    public void fail(String data) {}

                    @Override
                    public void finish() {}
                });
            }
        });
    }

    /**
     * Created on first use, anchored to the invite button, and reused afterwards.
     */
    private void showInvitationCard() {
        if (mInvitationCard == null) {
            mInvitationCard = new InvitationCard(getActivity(), ibInvite);
        }
        mInvitationCard.show();
    }

    /**
     * Flips between 1 and 2. For example, from 1 it becomes 2: the org banner shows, the person
     * banner hides, the org tab takes the accent colour and the person tab takes text3. It then
     * re-checks the empty image for the new tab.
     */
    private void changeBonusType() {
        bonusType = bonusType == 1 ? 2 : 1;
        bannerPerson.setVisibility(bonusType == 1 ? View.VISIBLE : View.GONE);
        bannerOrg.setVisibility(bonusType != 1 ? View.VISIBLE : View.GONE);
        tvPerson.setTextColor(ContextCompat.getColor(context, bonusType == 1 ? R.color.colorAccent : R.color.text3));
        tvOrg.setTextColor(ContextCompat.getColor(context, bonusType != 1 ? R.color.colorAccent : R.color.text3));
        setNoBanner();
    }

    /**
     * The chosen contact comes back in onActivityResult under REQUEST_CODE_PICK_CONTACTS.
     */
    public void jumpSystemContacts() {
        // Start an activity for the user to pick a phone number from contacts
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), REQUEST_CODE_PICK_CONTACTS);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // A cancelled pick, or any other request code, is ignored.
        if (reqCode == REQUEST_CODE_PICK_CONTACTS && resultCode == Activity.RESULT_OK) {
            Logger.d(TAG, "Response: " + data.toString());
            uriContact = data.getData();
            // From M onward READ_CONTACTS must be granted at runtime. Without it the permission is
            // requested, and the lookup runs once it is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && //Runtime permission check required for M
                    getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                //ask for permission
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READ_CONTACTS);
            } else {
                // This branch runs below M, or when the permission is already granted.
                retrieveContactNumber();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and the lookup runs only if a picked URI was
        // stored.
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && uriContact != null) {
            retrieveContactNumber();
        }
    }

    /**
     * Two lookups: first the contact ID from the picked URI, then the first mobile-type number for
     * that ID. A number found goes into the SMS dialog.
     */
    private void retrieveContactNumber() {
        String contactNumber = null;

        // getting contacts ID
        Cursor cursorID = getActivity().getContentResolver().query(uriContact,
                new String[] {ContactsContract.Contacts._ID},
                null, null, null);
        if (cursorID != null) {
            if (cursorID.moveToFirst()) {
                contactID = cursorID.getString(cursorID.getColumnIndex(ContactsContract.Contacts._ID));
            }
            cursorID.close();
        }
        Log.d(TAG, "Contact ID: " + contactID);

        // Using the contact ID now we will get contact phone number
        Cursor cursorPhone = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " +
                        ContactsContract.CommonDataKinds.Phone.TYPE + " = " + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                new String[]{contactID},
                null);
        if (cursorPhone != null) {
            if (cursorPhone.moveToFirst()) {
                contactNumber = cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            cursorPhone.close();
        }
        if (contactNumber != null) {
            // Strips dashes only; for example, "12-34" becomes "1234".
            contactNumber = contactNumber.replace("-", "");
        }
        Log.d(TAG, "Contact Phone Number: " + contactNumber);
        // Nothing is filled in when no mobile number was found or no dialog has been created.
        if (contactNumber != null && sendSmsDialog != null) sendSmsDialog.setNumber(contactNumber);
    }

}
