/*
 * Shows a user's marriage-matching profile as rows of labels and lets each row be edited in place.
 * The fragment reads a UserExtendBean.DataBean from the argument key "data" and copies its fields
 * into the labels. It then builds one bottom picker per editable field and fetches that picker's
 * choices from the server as it is built. Picking a choice updates the label first and then sends
 * only that field back through HttpNew.modifyMatchingInfo. Career uses its own option list and
 * save call, birth uses a date picker, and height and weight open separate activities whose
 * results come back as EditMessage events over EventBus.
 */
package com.fenretra.heartwish.ui.mine.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpNew;
import com.fenretra.heartwish.api.HttpSystem;
import com.fenretra.heartwish.api.HttpUserInfo;
import com.fenretra.heartwish.base.BaseFragment;
import com.fenretra.heartwish.entity.Career;
import com.fenretra.heartwish.entity.EditMessage;
import com.fenretra.heartwish.entity.ExtendInfo;
import com.fenretra.heartwish.ui.mall.entity.UserExtendBean;
import com.fenretra.heartwish.ui.mine.person.HeightActivity;
import com.fenretra.heartwish.ui.mine.person.WeightActivity;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarriageFragment extends BaseFragment {

    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.rl_height)
    RelativeLayout rlHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.rl_weight)
    RelativeLayout rlWeight;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.rl_education)
    RelativeLayout rlEducation;
    @BindView(R.id.tv_character)
    TextView tvCharacter;
    @BindView(R.id.rl_character)
    RelativeLayout rlCharacter;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.rl_birth)
    RelativeLayout rlBirth;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.rl_house)
    RelativeLayout rlHouse;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.rl_deposit)
    RelativeLayout rlDeposit;
    @BindView(R.id.tv_skin_colour)
    TextView tvSkinColour;
    @BindView(R.id.rl_skin_colour)
    RelativeLayout rlSkinColour;
    @BindView(R.id.tv_cleanliness)
    TextView tvCleanliness;
    @BindView(R.id.rl_cleanliness)
    RelativeLayout rlCleanliness;
    @BindView(R.id.tv_career)
    TextView tvCareer;
    @BindView(R.id.rl_career)
    RelativeLayout rlCareer;
    @BindView(R.id.tv_monthly_income)
    TextView tvMonthlyIncome;
    @BindView(R.id.rl_monthly_income)
    RelativeLayout rlMonthlyIncome;
    @BindView(R.id.tv_love_times)
    TextView tvLoveTimes;
    @BindView(R.id.rl_love_times)
    RelativeLayout rlLoveTimes;
    @BindView(R.id.tv_working_life)
    TextView tvWorkingLife;
    @BindView(R.id.rl_working_life)
    RelativeLayout rlWorkingLife;
    @BindView(R.id.tv_family_situation)
    TextView tvFamilySituation;
    @BindView(R.id.rl_family_situation)
    RelativeLayout rlFamilySituation;
    @BindView(R.id.tv_residence)
    TextView tvResidence;
    @BindView(R.id.rl_residence)
    RelativeLayout rlResidence;
    @BindView(R.id.tv_only_child)
    TextView tvOnlyChild;
    @BindView(R.id.rl_only_child)
    RelativeLayout rlOnlyChild;
    @BindView(R.id.tv_keep_me)
    TextView tvKeepMe;
    @BindView(R.id.rl_keep_me)
    RelativeLayout rlKeepMe;
    @BindView(R.id.tv_hobby)
    TextView tvHobby;
    @BindView(R.id.rl_hobby)
    RelativeLayout rlHobby;
    @BindView(R.id.tv_hand_in_wages)
    TextView tvHandInWages;
    @BindView(R.id.rl_hand_in_wages)
    RelativeLayout rlHandInWages;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.rl_house_name)
    RelativeLayout rlHouseName;
    @BindView(R.id.tv_live_with_parents)
    TextView tvLiveWithParents;
    @BindView(R.id.rl_live_with_parents)
    RelativeLayout rlLiveWithParents;


     /**
      * One options picker per option-backed row, each created by its own init method inside
      * initPicker. onViewClicked calls show() on these without a null check, so they must be built
      * before any row can be tapped.
      */
     OptionsPickerView educationOptions, characterOptions,
             houseOptions, carOptions, depositOptions, skinOptions, cleanlinessOptions,
             salaryOptions, loveHistoryOptions, workingLifeOptions, familyOptions,
             residenceOptions, onlyChildOptions, keepMeOptions, handinwagesOptions,
             houseNameOptions,liveWithParentsOptions,hobbyOptions,careerOptions;

    /**
     * Option lists fetched from the server, one per picker. Each starts as an empty list and is
     * replaced, not filled, when its fetch succeeds. The listeners read the field when a choice is
     * submitted, so they always see the latest list. The wheel item at index i is the name of
     * element i, which is how a chosen index maps back to its entry.
     */
    private ArrayList<ExtendInfo> mListEducation = new ArrayList<>();
    private ArrayList<ExtendInfo> mListCharacter = new ArrayList<>();
    private ArrayList<ExtendInfo> mListHouse = new ArrayList<>();
    private ArrayList<ExtendInfo> mListCar = new ArrayList<>();
    private ArrayList<ExtendInfo> mListDeposit = new ArrayList<>();
    private ArrayList<ExtendInfo> mListSkin = new ArrayList<>();
    private ArrayList<ExtendInfo> mListCleanliness = new ArrayList<>();
    private ArrayList<ExtendInfo> mListSalary = new ArrayList<>();
    private ArrayList<ExtendInfo> mListLoveHistory = new ArrayList<>();
    private ArrayList<ExtendInfo> mListWorkingLife = new ArrayList<>();
    private ArrayList<ExtendInfo> mListFamily = new ArrayList<>();
    private ArrayList<ExtendInfo> mListResidence = new ArrayList<>();
    private ArrayList<ExtendInfo> mListOnlyChild = new ArrayList<>();
    private ArrayList<ExtendInfo> mListKeepMe = new ArrayList<>();
    private ArrayList<ExtendInfo> mListHandinwages = new ArrayList<>();
    private ArrayList<ExtendInfo> mListHouseName = new ArrayList<>();
    private ArrayList<ExtendInfo> mListliveWithParents = new ArrayList<>();
    private ArrayList<ExtendInfo> mListHobby=new ArrayList<>();
    /**
     * Plays the same role as the ExtendInfo lists but for the career picker. Each entry has both
     * an id and a name, and the id is what setCareer sends.
     */
    private ArrayList<Career> mCareerList=new ArrayList<>();


    /**
     * Profile snapshot taken from the arguments and only read here. After a height or weight edit
     * the label changes, but this object keeps the value it arrived with. That old value is what
     * the next HeightActivity or WeightActivity launch receives.
     */
    UserExtendBean.DataBean dataBean;
    /**
     * Handle returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Shared client for fetching option lists and saving matching fields. initView creates it
     * before initPicker, because every init method except the career and birth ones uses it right
     * away.
     */
    HttpNew httpNew;

    @Override
    public int getLayoutId() {
        // Layout for this fragment. It must contain every rl_ and tv_ id bound above, or
        // ButterKnife throws when binding a required view it cannot find.
        return R.layout.fragment_marriage_info;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        // The caller must put a DataBean under "data". If the fragment has no arguments,
        // getArguments() returns null and this line throws; a value of another type makes the cast
        // fail.
        dataBean = (UserExtendBean.DataBean) getArguments().getSerializable("data");
        // Must exist before initPicker runs, because the option fetches start during picker
        // construction.
        httpNew=new HttpNew(context);
        // Labels are filled before the pickers are built, so the rows show stored values while the
        // option lists are still loading.
        setInfo();
        // Starts every option fetch in turn. Nothing here orders their callbacks, so each picker
        // becomes usable on its own schedule.
        initPicker();
    }

    private void setInfo() {
        // Each label shows the raw string from the bean without looking it up in the option lists.
        // A stored value therefore appears as-is even if the server no longer offers it as a
        // choice.
        tvHeight.setText(dataBean.getHeight());
        tvWeight.setText(dataBean.getWeight());
        tvEducation.setText(dataBean.getEducation());
        tvCharacter.setText(dataBean.getCharacter());
        tvBirth.setText(dataBean.getBirth());
        tvHouse.setText(dataBean.getHouse());
        tvCar.setText(dataBean.getVehicle());
        tvDeposit.setText(dataBean.getDeposit());
        tvSkinColour.setText(dataBean.getSkin());
        tvCleanliness.setText(dataBean.getCleanliness());
        // Career is read from the logged-in user's cached record, not from the bean. setCareer
        // updates that cache after a successful save, so a later creation of this fragment shows
        // the new career.
        tvCareer.setText(LoginUserManager.getUser().getOcc());
        tvMonthlyIncome.setText(dataBean.getMonthly_income());
        tvLoveTimes.setText(dataBean.getLove_history());
        tvWorkingLife.setText(dataBean.getWorking_life());
        tvFamilySituation.setText(dataBean.getFamily_situation());
        tvResidence.setText(dataBean.getRegistered_residence());
        tvOnlyChild.setText(dataBean.getOnly_child());
        tvKeepMe.setText(dataBean.getKeep_me());
        tvHobby.setText(dataBean.getHobby());
        tvHandInWages.setText(dataBean.getHand_in_wages());
        tvHouseName.setText(dataBean.getHouse_name());
        tvLiveWithParents.setText(dataBean.getLive_with_parents());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the inflated view. Binding must target that same view so the
        // @BindView fields and the @OnClick handler attach to the rows actually shown.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens here rather than in initView. The labels filled by setInfo depend on
        // this binding being in place when they are written.
        unbinder = ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber registers twice. This check lets the view be
        // recreated while the fragment instance is still registered without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the guarded registration. Unregistering stops onMessageEvent from writing to
        // labels that are about to be unbound.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Runs after unregistering, so event delivery has already stopped when the bound view
        // fields are cleared.
        unbinder.unbind();
    }


    @OnClick({R.id.rl_hobby,R.id.rl_career,R.id.rl_height, R.id.rl_weight, R.id.rl_education, R.id.rl_character, R.id.rl_birth,
            R.id.rl_house, R.id.rl_car, R.id.rl_deposit, R.id.rl_skin_colour, R.id.rl_cleanliness,
            R.id.rl_monthly_income, R.id.rl_love_times, R.id.rl_working_life, R.id.rl_family_situation,
            R.id.rl_residence, R.id.rl_only_child, R.id.rl_keep_me, R.id.rl_hand_in_wages,
            R.id.rl_house_name,R.id.rl_live_with_parents
    })
    public void onViewClicked(View view) {
        // Each row either opens its picker or, for height and weight, starts a separate editor. A
        // picker opened before its fetch returns has no items, and the listeners' size checks
        // ignore a submit made in that state.
        switch (view.getId()) {
            case R.id.rl_hobby:
                hobbyOptions.show();
                break;
            case R.id.rl_career:
                careerOptions.show();
                break;
            case R.id.rl_height:
                // Passes the height from the argument snapshot. The edited value does not come
                // back as an activity result; it arrives as an EditMessage handled in
                // onMessageEvent.
                HeightActivity.start(context, dataBean.getHeight());
                break;
            case R.id.rl_weight:
                // Same route as height: the snapshot value goes out, and the result returns
                // through onMessageEvent.
                WeightActivity.start(context, dataBean.getWeight());
                break;
            case R.id.rl_education:
                educationOptions.show();
                break;
            case R.id.rl_character:
                characterOptions.show();
                break;
            case R.id.rl_birth:
                // Birth uses the date picker built in initBirthOptions rather than an options
                // picker.
                pvTime.show();
                break;
            case R.id.rl_house:
                houseOptions.show();
                break;
            case R.id.rl_car:
                carOptions.show();
                break;
            case R.id.rl_deposit:
                depositOptions.show();
                break;
            case R.id.rl_skin_colour:
                skinOptions.show();
                break;
            case R.id.rl_cleanliness:
                cleanlinessOptions.show();
                break;
            case R.id.rl_monthly_income:
                salaryOptions.show();
                break;
            case R.id.rl_love_times:
                loveHistoryOptions.show();
                break;
            case R.id.rl_working_life:
                workingLifeOptions.show();
                break;
            case R.id.rl_family_situation:
                familyOptions.show();
                break;
            case R.id.rl_residence:
                residenceOptions.show();
                break;
            case R.id.rl_only_child:
                onlyChildOptions.show();
                break;
            case R.id.rl_keep_me:
                keepMeOptions.show();
                break;
            case R.id.rl_hand_in_wages:
                handinwagesOptions.show();
                break;
            case R.id.rl_house_name:
                houseNameOptions.show();
                break;
            case R.id.rl_live_with_parents:
                liveWithParentsOptions.show();
                break;
        }
    }

    /**
     * Date picker for the birth row, assigned in initBirthOptions, which initPicker calls.
     */
    private TimePickerView pvTime;

    /**
     * Styling shared by every picker builder. initPicker sets these before calling any init
     * method; otherwise the builders would read the int default 0 and null strings.
     */
    int submitColorRes, pickerTitleColorRes;
    String pickerTitle, pickerSubmit;

    private void initPicker() {
        // ContextCompat turns the colour resource into a packed ARGB int, which is the form
        // setSubmitColor and setTitleColor expect.
        submitColorRes = ContextCompat.getColor(context, R.color.colorAccent);
        pickerTitleColorRes = ContextCompat.getColor(context, R.color.text9);
        pickerTitle = getString(R.string.plz_choose);
        pickerSubmit = getString(R.string.save);
        // Each init method builds its own picker and list, so their order relative to each other
        // does not matter. Only the styling fields above must be set first.
        initEducationPicker();
        initCarPicker();
        initCharacterPicker();
        initCleanlinessPicker();
        initDepositPicker();
        initFamilyPicker();
        initHandinwagesPicker();
        initHouseNamePicker();
        initHousePicker();
        initKeepMePicker();
        initLiveWithParentsPicker();
        initLoveHistoryPicker();
        initOnlyChildPicker();
        initResidencePicker();
        initSalaryPicker();
        initSkinPicker();
        initWorkingLifePicker();
        // The birth picker needs no server data and is ready as soon as it is built.
        initBirthOptions();
        initHobbyPicker();
        initCareerPicker();
    }

    private void initCareerPicker() {
        // The listener gets the chosen wheel index in options1. option2 and options3 belong to
        // linked second and third wheels, which these single-column pickers never set up.
        careerOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Rejects a submit whose index is past the end of the current list. For example, a
                // picker submitted while the list is still the empty initial one gives size 0 and
                // index 0, and the method returns.
                if (options1 >= mCareerList.size()) return;
                tvCareer.setText(mCareerList.get(options1).getName());
                // Only the id is sent to the server; the name goes to the label and to the local
                // cache.
                String occ_id = mCareerList.get(options1).getId();
                String occ_name = mCareerList.get(options1).getName();
                // The label is updated before the request. If the save fails, the toast appears
                // but the label keeps the new name.
                setCareer(occ_id, occ_name);

            }
        }).
                setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        // Career choices come from HttpSystem.getCareer, not from the user-extend option endpoint
        // the other pickers use.
        new HttpSystem(context).getCareer(TAG, new BaseCallback() {

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                // JsonUtil.getData extracts the payload from the response. Gson then reads it as
                // an array of Career, replacing the field with a new list.
                String res = JsonUtil.getData(response);
                mCareerList = new Gson().fromJson(res, new TypeToken<List<Career>>() {
                }.getType());
                List<String> optionsItems = new ArrayList<>();
                for (Career data : mCareerList) {
                    optionsItems.add(data.getName());
                }
                // setPicker loads the names in list order, so wheel index equals list index for
                // the listener's lookup.
                careerOptions.setPicker(optionsItems);
            }

            @Override
            public void fail(String info) {

            }

            @Override
            public void finish() {

            }
        });
    }

    private void initHobbyPicker() {
        // Follows the common pattern. Build the picker first, then fetch its choices under the key
        // "hobby", and save the chosen name under the same key.
        hobbyOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 >= mListHobby.size()) return;
                tvHobby.setText(mListHobby.get(options1).getName());
                modifyMatchingInfo("hobby", mListHobby.get(options1).getName());
            }
        }).
                setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        // The picker exists before this request is made, so the success callback always has a
        // target for setPicker.
        httpNew.getUserExtendOption(TAG, "hobby", new BaseCallback() {

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                String res = JsonUtil.getData(response);
                mListHobby = new Gson().fromJson(res, new TypeToken<List<ExtendInfo>>() {
                }.getType());
                List<String> optionsItems = new ArrayList<>();
                for (ExtendInfo data : mListHobby) {
                    optionsItems.add(data.getName());
                }
                // Until this runs the hobby picker has no items. fail does nothing, so after a
                // failed fetch the picker opens empty and submits are ignored.
                hobbyOptions.setPicker(optionsItems);
            }

            @Override
            public void fail(String info) {

            }

            @Override
            public void finish() {

            }
        });

    }


    private void initEducationPicker() {
        // Education row: both the fetch key and the save key are "education", and the label is
        // tvEducation.
        educationOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 >= mListEducation.size()) return;
                tvEducation.setText(mListEducation.get(options1).getName());
                // Only the display name is saved, not any other field of ExtendInfo. The server
                // therefore receives exactly the string the label now shows.
                modifyMatchingInfo("education", mListEducation.get(options1).getName());
            }
        }).
                setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        // This key selects the option set to fetch. The save call in the listener uses the same
        // key, so the two strings in each init method must stay in step.
        httpNew.getUserExtendOption(TAG, "education", new BaseCallback() {

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                String res = JsonUtil.getData(response);
                mListEducation = new Gson().fromJson(res, new TypeToken<List<ExtendInfo>>() {
                }.getType());
                List<String> optionsItems = new ArrayList<>();
                for (ExtendInfo data : mListEducation) {
                    optionsItems.add(data.getName());
                }
                // Replaces any items the picker held. A second successful fetch would swap both
                // the list field and the wheel together, keeping indices aligned.
                educationOptions.setPicker(optionsItems);
            }

            @Override
            public void fail(String info) {

            }

            @Override
            public void finish() {

            }
        });

    }


    private void initCharacterPicker() {
        // Character row: fetch and save key "character", label tvCharacter.
        characterOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 >= mListCharacter.size()) return;
                tvCharacter.setText(mListCharacter.get(options1).getName());
                modifyMatchingInfo("character", mListCharacter.get(options1).getName());

            }
        }).
                setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        httpNew.getUserExtendOption(TAG, "character", new BaseCallback() {

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                String res = JsonUtil.getData(response);
                mListCharacter = new Gson().fromJson(res, new TypeToken<List<ExtendInfo>>() {
                }.getType());
                List<String> optionsItems = new ArrayList<>();
                for (ExtendInfo data : mListCharacter) {
                    optionsItems.add(data.getName());
                }
                characterOptions.setPicker(optionsItems);
            }

            @Override
            public void fail(String info) {

            }

            @Override
            public void finish() {

            }
        });

    }

    private void initHousePicker() {
        // House row: fetch and save key "house", matching the bean's getHouse.
        houseOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 >= mListHouse.size()) return;
                tvHouse.setText(mListHouse.get(options1).getName());
                modifyMatchingInfo("house", mListHouse.get(options1).getName());
            }
        }).
                setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        httpNew.getUserExtendOption(TAG, "house", new BaseCallback() {

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                String res = JsonUtil.getData(response);
                mListHouse = new Gson().fromJson(res, new TypeToken<List<ExtendInfo>>() {
                }.getType());
                List<String> optionsItems = new ArrayList<>();
                for (ExtendInfo data : mListHouse) {
                    optionsItems.add(data.getName());
                }
                houseOptions.setPicker(optionsItems);
            }

            @Override
            public void fail(String info) {

            }

            @Override
            public void finish() {

            }
        });

    }

    private void initCarPicker() {
        // The car row uses "vehicle" as both fetch key and save key, matching the bean's
        // getVehicle rather than the row's name.
        carOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 >= mListCar.size()) return;
                tvCar.setText(mListCar.get(options1).getName());
                modifyMatchingInfo("vehicle", mListCar.get(options1).getName());
            }
        }).
                setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        httpNew.getUserExtendOption(TAG, "vehicle", new BaseCallback() {

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                String res = JsonUtil.getData(response);
                mListCar = new Gson().fromJson(res, new TypeToken<List<ExtendInfo>>() {
                }.getType());
                List<String> optionsItems = new ArrayList<>();
                for (ExtendInfo data : mListCar) {
                    optionsItems.add(data.getName());
                }
                carOptions.setPicker(optionsItems);
            }

            @Override
            public void fail(String info) {

            }

            @Override
            public void finish() {

            }
        });

    }


    private void initDepositPicker() {
        // Deposit row: fetch and save key "deposit", label tvDeposit.
        depositOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 >= mListDeposit.size()) return;
                tvDeposit.setText(mListDeposit.get(options1).getName());
                modifyMatchingInfo("deposit", mListDeposit.get(options1).getName());
            }
        }).
                setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        httpNew.getUserExtendOption(TAG, "deposit", new BaseCallback() {

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                String res = JsonUtil.getData(response);
                mListDeposit = new Gson().fromJson(res, new TypeToken<List<ExtendInfo>>() {
                }.getType());
                List<String> optionsItems = new ArrayList<>();
                for (ExtendInfo data : mListDeposit) {
                    optionsItems.add(data.getName());
                }
                depositOptions.setPicker(optionsItems);
            }

            @Override
            public void fail(String info) {

            }

            @Override
            public void finish() {

            }
        });

    }


    private void initSkinPicker() {
        // Skin row: fetch and save key "skin", label tvSkinColour, matching the bean's getSkin.
        skinOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 >= mListSkin.size()) return;
                tvSkinColour.setText(mListSkin.get(options1).getName());
                modifyMatchingInfo("skin", mListSkin.get(options1).getName());

            }
        }).
                setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        httpNew.getUserExtendOption(TAG, "skin", new BaseCallback() {

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                String res = JsonUtil.getData(response);
                mListSkin = new Gson().fromJson(res, new TypeToken<List<ExtendInfo>>() {
                }.getType());
                List<String> optionsItems = new ArrayList<>();
                for (ExtendInfo data : mListSkin) {
                    optionsItems.add(data.getName());
                }
                skinOptions.setPicker(optionsItems);
            }

            @Override
            public void fail(String info) {

            }

            @Override
            public void finish() {

            }
        });

    }


    private void initCleanlinessPicker() {
        // Cleanliness row: fetch and save key "cleanliness", label tvCleanliness.
        cleanlinessOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 >= mListCleanliness.size()) return;
                tvCleanliness.setText(mListCleanliness.get(options1).getName());
                modifyMatchingInfo("cleanliness", mListCleanliness.get(options1).getName());

            }
        }).
                setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        httpNew.getUserExtendOption(TAG, "cleanliness", new BaseCallback() {

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                String res = JsonUtil.getData(response);
                mListCleanliness = new Gson().fromJson(res, new TypeToken<List<ExtendInfo>>() {
                }.getType());
                List<String> optionsItems = new ArrayList<>();
                for (ExtendInfo data : mListCleanliness) {
                    optionsItems.add(data.getName());
                }
                cleanlinessOptions.setPicker(optionsItems);
            }

            @Override
            public void fail(String info) {

            }

            @Override
            public void finish() {

            }
        });

    }

    private void initSalaryPicker() {
        // Monthly income row: the list field is mListSalary, but both keys are "monthly_income",
        // matching getMonthly_income.
        salaryOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 >= mListSalary.size()) return;
                tvMonthlyIncome.setText(mListSalary.get(options1).getName());
                // The label written is tvMonthlyIncome, the same one setInfo fills from
                // getMonthly_income.
                modifyMatchingInfo("monthly_income", mListSalary.get(options1).getName());

            }
        }).
                setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        httpNew.getUserExtendOption(TAG, "monthly_income", new BaseCallback() {

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                String res = JsonUtil.getData(response);
                mListSalary = new Gson().fromJson(res, new TypeToken<List<ExtendInfo>>() {
                }.getType());
                List<String> optionsItems = new ArrayList<>();
                for (ExtendInfo data : mListSalary) {
                    optionsItems.add(data.getName());
                }
                salaryOptions.setPicker(optionsItems);
            }

            @Override
            public void fail(String info) {

            }

            @Override
            public void finish() {

            }
        });

    }


    private void initLoveHistoryPicker() {
        // Love history row: keys "love_history", label tvLoveTimes, matching getLove_history.
        loveHistoryOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 >= mListLoveHistory.size()) return;
                tvLoveTimes.setText(mListLoveHistory.get(options1).getName());
                modifyMatchingInfo("love_history", mListLoveHistory.get(options1).getName());

            }
        }).
                setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        httpNew.getUserExtendOption(TAG, "love_history", new BaseCallback() {

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                String res = JsonUtil.getData(response);
                mListLoveHistory = new Gson().fromJson(res, new TypeToken<List<ExtendInfo>>() {
                }.getType());
                List<String> optionsItems = new ArrayList<>();
                for (ExtendInfo data : mListLoveHistory) {
                    optionsItems.add(data.getName());
                }
                loveHistoryOptions.setPicker(optionsItems);
            }

            @Override
            public void fail(String info) {

            }

            @Override
            public void finish() {

            }
        });

    }


    private void initWorkingLifePicker() {
        // Working life row: keys "working_life", label tvWorkingLife.
        workingLifeOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 >= mListWorkingLife.size()) return;
                tvWorkingLife.setText(mListWorkingLife.get(options1).getName());
                modifyMatchingInfo("working_life", mListWorkingLife.get(options1).getName());

            }
        }).
                setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        httpNew.getUserExtendOption(TAG, "working_life", new BaseCallback() {

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                String res = JsonUtil.getData(response);
                mListWorkingLife = new Gson().fromJson(res, new TypeToken<List<ExtendInfo>>() {
                }.getType());
                List<String> optionsItems = new ArrayList<>();
                for (ExtendInfo data : mListWorkingLife) {
                    optionsItems.add(data.getName());
                }
                workingLifeOptions.setPicker(optionsItems);
            }

            @Override
            public void fail(String info) {

            }

            @Override
            public void finish() {

            }
        });

    }


    private void initFamilyPicker() {
        // Family row: keys "family_situation", label tvFamilySituation, matching
        // getFamily_situation.
        familyOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 >= mListFamily.size()) return;
                tvFamilySituation.setText(mListFamily.get(options1).getName());
                modifyMatchingInfo("family_situation", mListFamily.get(options1).getName());

            }
        }).
                setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        httpNew.getUserExtendOption(TAG, "family_situation", new BaseCallback() {

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                String res = JsonUtil.getData(response);
                mListFamily = new Gson().fromJson(res, new TypeToken<List<ExtendInfo>>() {
                }.getType());
                List<String> optionsItems = new ArrayList<>();
                for (ExtendInfo data : mListFamily) {
                    optionsItems.add(data.getName());
                }
                familyOptions.setPicker(optionsItems);
            }

            @Override
            public void fail(String info) {

            }

            @Override
            public void finish() {

            }
        });

    }

    private void initResidencePicker() {
        // Residence row: both keys are "registered_residence", matching getRegistered_residence,
        // while the label is tvResidence.
        residenceOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 >= mListResidence.size()) return;
                tvResidence.setText(mListResidence.get(options1).getName());
                modifyMatchingInfo("registered_residence", mListResidence.get(options1).getName());

            }
        }).
                setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        httpNew.getUserExtendOption(TAG, "registered_residence", new BaseCallback() {

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                String res = JsonUtil.getData(response);
                mListResidence = new Gson().fromJson(res, new TypeToken<List<ExtendInfo>>() {
                }.getType());
                List<String> optionsItems = new ArrayList<>();
                for (ExtendInfo data : mListResidence) {
                    optionsItems.add(data.getName());
                }
                residenceOptions.setPicker(optionsItems);
            }

            @Override
            public void fail(String info) {

            }

            @Override
            public void finish() {

            }
        });

    }

    private void initOnlyChildPicker() {
        // Only child row: keys "only_child", label tvOnlyChild.
        onlyChildOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 >= mListOnlyChild.size()) return;
                tvOnlyChild.setText(mListOnlyChild.get(options1).getName());
                modifyMatchingInfo("only_child", mListOnlyChild.get(options1).getName());

            }
        }).
                setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        httpNew.getUserExtendOption(TAG, "only_child", new BaseCallback() {

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                String res = JsonUtil.getData(response);
                mListOnlyChild = new Gson().fromJson(res, new TypeToken<List<ExtendInfo>>() {
                }.getType());
                List<String> optionsItems = new ArrayList<>();
                for (ExtendInfo data : mListOnlyChild) {
                    optionsItems.add(data.getName());
                }
                onlyChildOptions.setPicker(optionsItems);
            }

            @Override
            public void fail(String info) {

            }

            @Override
            public void finish() {

            }
        });

    }


    private void initKeepMePicker() {
        // Keep-me row: keys "keep_me", label tvKeepMe.
        keepMeOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 >= mListKeepMe.size()) return;
                tvKeepMe.setText(mListKeepMe.get(options1).getName());
                modifyMatchingInfo("keep_me", mListKeepMe.get(options1).getName());

            }
        }).
                setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        httpNew.getUserExtendOption(TAG, "keep_me", new BaseCallback() {

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                String res = JsonUtil.getData(response);
                mListKeepMe = new Gson().fromJson(res, new TypeToken<List<ExtendInfo>>() {
                }.getType());
                List<String> optionsItems = new ArrayList<>();
                for (ExtendInfo data : mListKeepMe) {
                    optionsItems.add(data.getName());
                }
                keepMeOptions.setPicker(optionsItems);
            }

            @Override
            public void fail(String info) {

            }

            @Override
            public void finish() {

            }
        });

    }


    private void initHandinwagesPicker() {
        // Hand-in-wages row: keys "hand_in_wages", label tvHandInWages, list mListHandinwages.
        handinwagesOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 >= mListHandinwages.size()) return;
                tvHandInWages.setText(mListHandinwages.get(options1).getName());
                modifyMatchingInfo("hand_in_wages", mListHandinwages.get(options1).getName());

            }
        }).
                setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        httpNew.getUserExtendOption(TAG, "hand_in_wages", new BaseCallback() {

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                String res = JsonUtil.getData(response);
                mListHandinwages = new Gson().fromJson(res, new TypeToken<List<ExtendInfo>>() {
                }.getType());
                List<String> optionsItems = new ArrayList<>();
                for (ExtendInfo data : mListHandinwages) {
                    optionsItems.add(data.getName());
                }
                handinwagesOptions.setPicker(optionsItems);
            }

            @Override
            public void fail(String info) {

            }

            @Override
            public void finish() {

            }
        });

    }

    private void initHouseNamePicker() {
        // House name row: keys "house_name", label tvHouseName.
        houseNameOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 >= mListHouseName.size()) return;
                tvHouseName.setText(mListHouseName.get(options1).getName());
                modifyMatchingInfo("house_name", mListHouseName.get(options1).getName());

            }
        }).
                setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        httpNew.getUserExtendOption(TAG, "house_name", new BaseCallback() {

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                String res = JsonUtil.getData(response);
                mListHouseName = new Gson().fromJson(res, new TypeToken<List<ExtendInfo>>() {
                }.getType());
                List<String> optionsItems = new ArrayList<>();
                for (ExtendInfo data : mListHouseName) {
                    optionsItems.add(data.getName());
                }
                houseNameOptions.setPicker(optionsItems);
            }

            @Override
            public void fail(String info) {

            }

            @Override
            public void finish() {

            }
        });

    }

    private void initLiveWithParentsPicker() {
        // Live-with-parents row: keys "live_with_parents", label tvLiveWithParents, list
        // mListliveWithParents.
        liveWithParentsOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (options1 >= mListliveWithParents.size()) return;
                tvLiveWithParents.setText(mListliveWithParents.get(options1).getName());
                modifyMatchingInfo("live_with_parents", mListliveWithParents.get(options1).getName());

            }
        }).
                setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        httpNew.getUserExtendOption(TAG, "live_with_parents", new BaseCallback() {

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                String res = JsonUtil.getData(response);
                mListliveWithParents = new Gson().fromJson(res, new TypeToken<List<ExtendInfo>>() {
                }.getType());
                List<String> optionsItems = new ArrayList<>();
                for (ExtendInfo data : mListliveWithParents) {
                    optionsItems.add(data.getName());
                }
                liveWithParentsOptions.setPicker(optionsItems);
            }

            @Override
            public void fail(String info) {

            }

            @Override
            public void finish() {

            }
        });

    }


    /**
     * 生日
     */
    private void initBirthOptions() {

        // The wheels open on today's date, not on the stored birth value shown in the label.
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is February and this lower bound is 1
        // February 1900.
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // Setting year, month and day from the same instance leaves it on today, with the time of
        // day kept from getInstance. The upper bound of the range is therefore today.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));




        // Runs on submit with the chosen date. The label is set and the value saved as the string
        // from getTime.
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Any exception here is caught and printed, so a failure does not leave the picker
                // callback. The label keeps whatever was set before the throw.
                try {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);

                    // For 5 March 2001 this produces "2001-3-05", which becomes both the label
                    // text and the saved value.
                    String birth = getTime(date);
                    tvBirth.setText(birth);
                    // Birth is saved through the same per-field call as the option rows, under the
                    // key "birth".
                    modifyMatchingInfo("birth", birth);

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        }).
                setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false).isCyclic(true)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout) getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();
    }

    private String getTime(Date date) {
        // Gives a four-digit year, an unpadded month and a day padded to two digits. So 1999-12-31
        // stays "1999-12-31" and 2001-03-05 becomes "2001-3-05". Each call makes a new formatter,
        // so no SimpleDateFormat instance is shared.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-dd");
        return format.format(date);
    }

    /**
     * Sends a single field under the given key. Success changes nothing on screen; a failure
     * shows the server message. Callers have already updated the label before calling.
     */
    private void modifyMatchingInfo(String type, String value) {


        // Runs only from a picker submit, so one request goes out per choice, and each carries
        // only the field that changed.
        httpNew.modifyMatchingInfo(TAG, type, value, new BaseCallback() {

            @Override
            public void start() {

            }

            @Override
            public void success(String response) {

            }

            @Override
            public void fail(String info) {
                // info is shown as the callback delivers it. The label already holds the new value
                // and is not reverted.
                ToastUtil.showShort(context, info);
            }

            @Override
            public void finish() {

            }
        });
    }


    private void setCareer(String occ_id, String occ_name) {


        // Career is saved through HttpUserInfo.modifyCareer, passing the fixed argument "1" and
        // the occupation id, instead of through modifyMatchingInfo.
        new HttpUserInfo(context).modifyCareer(TAG, "1", occ_id, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void success(String response) {

                // The cache is written only on success. After a failed save the cached career
                // stays unchanged, while the label shows the new one until the fragment is
                // recreated.
                LoginUserManager.saveOccid(occ_id);
                LoginUserManager.saveOccName(occ_name);


            }

            @Override
            public void fail(String info) {
                // Shows the failure text; the career label keeps the name chosen in the picker.
                ToastUtil.showShort(context, info);
            }

            @Override
            public void finish() {

            }
        });

    }


    /**
     * 修改身高/体重后成功回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditMessage message) {
        // Code 200 is treated as a height result. Any other code, such as 0 or 201, updates the
        // weight label instead. ThreadMode.MAIN delivers this on the UI thread, so the labels can
        // be written directly.
        if (message.getCode() == 200) {
            tvHeight.setText(message.getText());
        } else {
            tvWeight.setText(message.getText());
        }
    }

}
