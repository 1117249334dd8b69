/*
 * Shows and edits five life-profile fields (hobby, clothing, food, live, travel) for the user.
 * initView fills the labels from the "data" argument, builds one options picker per field, and
 * asks the server for that field's choices, which fill the picker once they arrive. Tapping a row
 * opens its picker. Confirming a choice sets the label and sends the chosen name to the server
 * under the same key that was used to fetch the options. Each category's list field and its picker
 * stay index-aligned, and the selection guard in each listener depends on that.
 */
package com.fenretra.heartwish.ui.mine.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpNew;
import com.fenretra.heartwish.base.BaseFragment;
import com.fenretra.heartwish.entity.ExtendInfo;
import com.fenretra.heartwish.ui.mall.entity.UserExtendBean;
import com.fenretra.heartwish.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class LifeInfoFragment extends BaseFragment {

    @BindView(R.id.tv_hobby)
    TextView tvHobby;
    @BindView(R.id.rl_hobby)
    RelativeLayout rlHobby;
    @BindView(R.id.tv_dress)
    TextView tvDress;
    @BindView(R.id.rl_dress)
    RelativeLayout rlDress;
    @BindView(R.id.tv_food)
    TextView tvFood;
    @BindView(R.id.rl_food)
    RelativeLayout rlFood;
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.rl_live)
    RelativeLayout rlLive;
    @BindView(R.id.tv_travel)
    TextView tvTravel;
    @BindView(R.id.rl_travel)
    RelativeLayout rlTravel;
    /**
     * Set in onCreateView and released in onDestroyView. The binding it holds throws if it is
     * released a second time.
     */
    Unbinder unbinder;
    /**
     * Server-supplied choices for one category each. Each list starts empty and is replaced as a
     * whole on every successful fetch. Row i of a picker is entry i of its list, so a picker index
     * is used directly as a list index.
     */
    private ArrayList<ExtendInfo> mListHobby = new ArrayList<>();
    private ArrayList<ExtendInfo> mListDress = new ArrayList<>();
    private ArrayList<ExtendInfo> mListFood = new ArrayList<>();
    private ArrayList<ExtendInfo> mListLive = new ArrayList<>();
    private ArrayList<ExtendInfo> mListTravel = new ArrayList<>();
    /**
     * Values passed in under the "data" argument. They are read only to fill the labels when the
     * view starts.
     */
    UserExtendBean.DataBean dataBean;
    HttpNew httpNew;
    /**
     * Created in initPicker and shown from onViewClicked, so they are non-null only after initView
     * has run.
     */
    OptionsPickerView hobbyOptions, dressOptions, foodOptions, liveOptions, travelOptions;
    String pickerSubmit;
    String pickerTitle;
    /**
     * Despite the "Res" suffix, both hold resolved color values from ContextCompat.getColor, not
     * resource ids. These four style fields must be set before any picker is built, because every
     * builder reads them.
     */
    int submitColorRes;
    int pickerTitleColorRes;

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        // Expects the caller to have put a UserExtendBean.DataBean under the "data" key of the
        // arguments.
        dataBean = (UserExtendBean.DataBean) getArguments().getSerializable("data");
        httpNew = new HttpNew(context);
        // setInfo writes to the bound TextViews, so it relies on onCreateView having already run
        // ButterKnife.bind.
        setInfo();
        // The pickers start out empty. Their choices arrive later from the asynchronous fetches
        // started inside each init method.
        initPicker();
    }

    private void setInfo() {
        tvHobby.setText(dataBean.getHobby());
        tvDress.setText(dataBean.getClothing());
        tvFood.setText(dataBean.getFood());
        tvLive.setText(dataBean.getLive());
        tvTravel.setText(dataBean.getTravel());
    }

    private void initPicker() {
        // Resolved first because the five builders below copy these values when they are built.
        submitColorRes = ContextCompat.getColor(context, R.color.colorAccent);
        pickerTitleColorRes = ContextCompat.getColor(context, R.color.text9);
        pickerTitle = getString(R.string.plz_choose);
        pickerSubmit= getString(R.string.save);
        initDressPicker();
        initFoodPicker();
        initHobbyPicker();
        initLivePicker();
        initTravelPicker();
    }

    private void initHobbyPicker() {
        // The picker attaches to the host activity's R.id.rl view, cast to RelativeLayout, so the
        // hosting layout must contain one. Only the first index is used because the picker has a
        // single column.
        hobbyOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Until the hobby fetch succeeds, mListHobby is empty and every index is out of
                // range. For example, with size 0, options1 = 0 returns here without changing
                // anything.
                if (options1 >= mListHobby.size()) return;
                //返回的分别是三个级别的选中位置
                tvHobby.setText(mListHobby.get(options1).getName());
                // The label is updated before the save request is sent. The user sees the new
                // choice even if the save later fails.
                modifyMatchingInfo("hobby", mListHobby.get(options1).getName());
            }
        }).setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(com.fenretra.heartwish.R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        // start, fail and finish are empty. If the fetch fails, the picker stays empty and the
        // guard above ignores any confirm.
        httpNew.getUserExtendOption(TAG, "hobby", new BaseCallback() {
            @Override
            public void start() {
            }
            @Override
            public void success(String response) {
                // Only the part returned by JsonUtil.getData is parsed, as a JSON array of
                // ExtendInfo.
                String data = JsonUtil.getData(response);
                mListHobby = new Gson().fromJson(data, new TypeToken<List<ExtendInfo>>() {}.getType());
                List<String> hobbyList = new ArrayList<>();
                // Names are copied in list order, so picker row i corresponds to mListHobby index
                // i.
                for (ExtendInfo extendInfo : mListHobby) {
                    hobbyList.add(extendInfo.getName());
                }
                // Fills the picker's single column with these names.
                hobbyOptions.setPicker(hobbyList);
            }
            @Override
            public void fail(String message) {
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Follows the hobby picker's pattern. The fields here are named "dress", but the server key
     * used for both fetching and saving is "clothing".
     */
    private void initDressPicker() {
        dressOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Ignores confirms made before the clothing options have loaded.
                if (options1 >= mListDress.size()) return;
                //返回的分别是三个级别的选中位置
                tvDress.setText(mListDress.get(options1).getName());
                modifyMatchingInfo("clothing", mListDress.get(options1).getName());
            }
        }).setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(com.fenretra.heartwish.R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        // The key here must match the one passed to modifyMatchingInfo in the listener above.
        httpNew.getUserExtendOption(TAG, "clothing", new BaseCallback() {
            @Override
            public void start() {
            }
            @Override
            public void success(String response) {
                String data = JsonUtil.getData(response);
                mListDress = new Gson().fromJson(data, new TypeToken<List<ExtendInfo>>() {}.getType());
                List<String> dressList = new ArrayList<>();
                for (ExtendInfo extendInfo : mListDress) {
                    dressList.add(extendInfo.getName());
                }
                dressOptions.setPicker(dressList);
            }
            @Override
            public void fail(String message) {
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Follows the hobby picker's pattern for the "food" key.
     */
    private void initFoodPicker() {
        foodOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Ignores confirms while mListFood is still empty or shorter than the chosen
                // index.
                if (options1 >= mListFood.size()) return;
                //返回的分别是三个级别的选中位置
                tvFood.setText(mListFood.get(options1).getName());
                modifyMatchingInfo("food", mListFood.get(options1).getName());
            }
        }).setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(com.fenretra.heartwish.R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        // Fills mListFood and foodOptions in the same order, keeping them index-aligned.
        httpNew.getUserExtendOption(TAG, "food", new BaseCallback() {
            @Override
            public void start() {
            }
            @Override
            public void success(String response) {
                String data = JsonUtil.getData(response);
                mListFood = new Gson().fromJson(data, new TypeToken<List<ExtendInfo>>() {}.getType());
                List<String> foodList = new ArrayList<>();
                for (ExtendInfo extendInfo : mListFood) {
                    foodList.add(extendInfo.getName());
                }
                foodOptions.setPicker(foodList);
            }
            @Override
            public void fail(String message) {
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Follows the hobby picker's pattern for the "live" key.
     */
    private void initLivePicker() {
        liveOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Ignores confirms made before the live options have loaded.
                if (options1 >= mListLive.size()) return;
                //返回的分别是三个级别的选中位置
                tvLive.setText(mListLive.get(options1).getName());
                modifyMatchingInfo("live", mListLive.get(options1).getName());
            }
        }).setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(com.fenretra.heartwish.R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        // A failed fetch leaves mListLive empty, so the guard rejects every selection.
        httpNew.getUserExtendOption(TAG, "live", new BaseCallback() {
            @Override
            public void start() {
            }
            @Override
            public void success(String response) {
                String data = JsonUtil.getData(response);
                mListLive = new Gson().fromJson(data, new TypeToken<List<ExtendInfo>>() {}.getType());
                List<String> liveList = new ArrayList<>();
                for (ExtendInfo extendInfo : mListLive) {
                    liveList.add(extendInfo.getName());
                }
                liveOptions.setPicker(liveList);
            }
            @Override
            public void fail(String message) {
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Follows the hobby picker's pattern for the "travel" key.
     */
    private void initTravelPicker() {
        travelOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Ignores confirms made before the travel options have loaded.
                if (options1 >= mListTravel.size()) return;
                //返回的分别是三个级别的选中位置
                tvTravel.setText(mListTravel.get(options1).getName());
                modifyMatchingInfo("travel", mListTravel.get(options1).getName());
            }
        }).setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(com.fenretra.heartwish.R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        // On success, mListTravel and the picker rows are rebuilt together in the same order.
        httpNew.getUserExtendOption(TAG, "travel", new BaseCallback() {
            @Override
            public void start() {
            }
            @Override
            public void success(String response) {
                String data = JsonUtil.getData(response);
                mListTravel = new Gson().fromJson(data, new TypeToken<List<ExtendInfo>>() {}.getType());
                List<String> travelList = new ArrayList<>();
                for (ExtendInfo extendInfo : mListTravel) {
                    travelList.add(extendInfo.getName());
                }
                travelOptions.setPicker(travelList);
            }
            @Override
            public void fail(String message) {
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Saves one field by its server key. The label the caller already set stays whatever the
     * server answers, and a failed save is reported to the user.
     */
    private void modifyMatchingInfo(String type, String modify) {
        // type is the same key string that was used to fetch the options, and modify is the chosen
        // entry's name, not its index.
        httpNew.modifyMatchingInfo(TAG, type, modify, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void success(String response) {

            }

            @Override
            public void fail(String message) {
                // Uses the message handed to fail as it is.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void finish() {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_life_info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class does the inflating. Binding has to follow so the @BindView fields point
        // into this view.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references and click listeners held by the binding.
        unbinder.unbind();
    }

    /**
     * The generated binding wires these rows to debouncing listeners, so rapid repeat taps are
     * filtered out before they reach this method.
     */
    @OnClick({R.id.rl_hobby, R.id.rl_dress, R.id.rl_food, R.id.rl_live, R.id.rl_travel})
    public void onViewClicked(View view) {
        // Each row opens only its own picker. Ids not listed here fall through and do nothing.
        switch (view.getId()) {
            case R.id.rl_hobby:
                hobbyOptions.show();
                break;
            case R.id.rl_dress:
                dressOptions.show();
                break;
            case R.id.rl_food:
                foodOptions.show();
                break;
            case R.id.rl_live:
                liveOptions.show();
                break;
            case R.id.rl_travel:
                travelOptions.show();
                break;
        }
    }
}
