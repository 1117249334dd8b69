/*
 * Shows and edits a user's work profile as six labelled rows, where each row opens a bottom picker
 * whose choice is shown at once and sent to the server. initView reads the profile bean from the
 * arguments and fills the labels. It then builds every picker and starts one request per picker to
 * load its choices, and each response replaces the option list that the matching selection handler
 * indexes into. Career is saved through a separate call and cached in LoginUserManager on success.
 * The other five rows save the chosen name under a fixed field key through modifyMatchingInfo, and
 * the career and job-intention pickers both read and assign one shared list, mCareerList.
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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.fenretra.heartwish.entity.ExtendInfo;
import com.fenretra.heartwish.ui.mall.entity.UserExtendBean;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row has a label that shows the current value and a clickable container that opens its
 * picker. The picker fields are built in initPicker and shown from onViewClicked.
 */
public class BusinessFragment extends BaseFragment {

    @BindView(R.id.tv_career)
    TextView tvCareer;
    @BindView(R.id.rl_career)
    RelativeLayout rlCareer;
    @BindView(R.id.tv_job_intention)
    TextView tvJobIntention;
    @BindView(R.id.rl_job_intention)
    RelativeLayout rlJobIntention;
    @BindView(R.id.tv_is_in_job)
    TextView tvIsInJob;
    @BindView(R.id.rl_is_in_job)
    RelativeLayout rlIsInJob;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.rl_salary)
    RelativeLayout rlSalary;
    @BindView(R.id.tv_years_of_experience)
    TextView tvYearsOfExperience;
    @BindView(R.id.rl_years_of_experience)
    RelativeLayout rlYearsOfExperience;
    @BindView(R.id.tv_is_jixu)
    TextView tvIsJixu;
    @BindView(R.id.rl_is_jixu)
    RelativeLayout rlIsJixu;
    /**
     * Handle returned by ButterKnife.bind. It stays null until onCreateView has run, and
     * onDestroyView releases the bindings through it.
     */
    Unbinder unbinder;
    OptionsPickerView jobIntentionOptions;
    OptionsPickerView isInJobOptions;
    OptionsPickerView salaryOptions;
    OptionsPickerView yearsExpOptions;
    OptionsPickerView isJixuOptions;
    OptionsPickerView careerOptions;
    HttpNew httpNew;
    /**
     * Profile values passed in under the "data" argument. They are read once to fill five labels;
     * the career label comes from the logged-in user instead.
     */
    UserExtendBean.DataBean dataBean;
    /**
     * Builder settings shared by all six pickers. initPicker assigns them before any builder runs.
     */
    String pickerTitle;
    String pickerSubmit;
    int submitColorRes;
    int pickerTitleColorRes;
    /**
     * Career options shared by the career and job-intention pickers. The list starts empty, so
     * selections made before a load are ignored. Whichever getCareer response is handled last
     * replaces it wholesale.
     */
    private ArrayList<Career> mCareerList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_business_info;
    }

    /**
     * Option lists for the other four pickers, each replaced by its own load. Until then they stay
     * empty, which makes the handlers' size guard skip any pick.
     */
    private ArrayList<ExtendInfo> mListIsInJob = new ArrayList<>();
    private ArrayList<ExtendInfo> mListSalary = new ArrayList<>();
    private ArrayList<ExtendInfo> mListYearsExp = new ArrayList<>();
    private ArrayList<ExtendInfo> mListIsJixu = new ArrayList<>();

    @Override
    protected void initView() {
        // The caller must supply a UserExtendBean.DataBean under "data". Without the bundle or the
        // key there is nothing to read, and setInfo then dereferences dataBean.
        dataBean = (UserExtendBean.DataBean) getArguments().getSerializable("data");
        httpNew = new HttpNew(context);
        // Labels are filled before the pickers are built, so they show the stored values until a
        // new choice replaces them.
        setInfo();

        initPicker();
    }

    private void setInfo() {
        // The career label reads the logged-in user's cached occupation, which setCareer updates
        // after a successful save, not the passed-in bean.
        tvCareer.setText(LoginUserManager.getUser().getOcc());
        tvJobIntention.setText(dataBean.getJob_intention());
        tvIsInJob.setText(dataBean.getIs_work());
        tvSalary.setText(dataBean.getMonthly_income());
        tvYearsOfExperience.setText(dataBean.getWorking_life());
        tvIsJixu.setText(dataBean.getRecruit());
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has produced the view. The Unbinder is kept so
        // onDestroyView can release the same bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and row listeners. A second unbind on the same binding throws, so
        // binding must happen once per created view.
        unbinder.unbind();
    }

    private void initPicker() {
        // Colours and texts must be set before the init calls below, because each builder copies
        // these fields when it is built; running the builders first would pass 0 and null.
        submitColorRes = ContextCompat.getColor(context, R.color.colorAccent);
        pickerTitleColorRes = ContextCompat.getColor(context, R.color.text9);
        pickerTitle = getString(R.string.plz_choose);
        pickerSubmit = getString(R.string.save);
        initIsInjobPicker();
        initIsJixuPicker();
        initJobIntentionPicker();
        initSalaryPicker();
        initYearsExpPicker();
        initCareerPicker();
    }

    private void initCareerPicker() {
        // Only one column is set, so options2 and options3 are unused. The picker attaches to the
        // host activity's RelativeLayout with id rl, so that layout must contain one, and the
        // cancel button gets empty text.
        careerOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Guards picks made before the list has loaded. For example, with an empty list
                // and options1 of 0, the check 0 >= 0 returns without saving. It also covers a
                // shorter list assigned by the job-intention load.
                if (options1 >= mCareerList.size()) return;
                // The label changes before the save and is not reverted, so it keeps the new name
                // even if setCareer fails.
                tvCareer.setText(mCareerList.get(options1).getName());
                String occ_id = mCareerList.get(options1).getId();
                String occ_name = mCareerList.get(options1).getName();
                setCareer(occ_id,occ_name);
            }
        })
                .setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout)getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();

        // The names are added in list order, so a picker index is also an index into mCareerList.
        new HttpSystem(context).getCareer(TAG, new BaseCallback() {
            @Override
            public void success(String jsonStr) {
                // JsonUtil.getData pulls out the payload, which is then parsed as a list of Career
                // objects.
                jsonStr = JsonUtil.getData(jsonStr);
                mCareerList = new Gson().fromJson(jsonStr, new TypeToken<List<Career>>() {
                }.getType());

                List<String> list = new ArrayList<>();
                for (Career cetBean : mCareerList) {
                    list.add(cetBean.getName());
                }
                careerOptions.setPicker(list);
            }

            // Load failures are silent, as in every option load here. The picker stays empty and
            // its handler's guard ignores selections.
            @Override
            public void fail(String msg) {

            }

            @Override
            public void start() {

            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Uses the career options but stores only the chosen name under job_intention, never the id.
     */
    private void initJobIntentionPicker() {
        jobIntentionOptions =  new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1 >= mCareerList.size()) return;
                tvJobIntention.setText( mCareerList.get(options1).getName());
               modifyMatchingInfo("job_intention",mCareerList.get(options1).getName());
            }
        })
                .setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout)getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();
        // A second getCareer request that assigns the same mCareerList field. Both pickers index
        // the list from whichever response was handled last.
        new HttpSystem(context).getCareer(TAG, new BaseCallback() {
            @Override
            public void success(String jsonStr) {
                jsonStr = JsonUtil.getData(jsonStr);
                mCareerList = new Gson().fromJson(jsonStr, new TypeToken<List<Career>>() {
                }.getType());

                List<String> list = new ArrayList<>();
                for (Career cetBean : mCareerList) {
                    list.add(cetBean.getName());
                }
                jobIntentionOptions.setPicker(list);
            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void start() {

            }

            @Override
            public void finish() {

            }
        });
    }

    private void initIsInjobPicker() {
        isInJobOptions =  new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // For example, with two loaded options and options1 of 1, the second name is shown
                // and saved; any index at or past the size is dropped.
                if (options1 >= mListIsInJob.size()) return;
                tvIsInJob.setText(mListIsInJob.get(options1).getName());
                modifyMatchingInfo("is_work",
                        mListIsInJob.get(options1).getName());
            }
        })
                .setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout)getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();
        // The option key "is_work" is also the field key used when saving, which keeps the picker
        // contents and the saved field paired.
        httpNew.getUserExtendOption(TAG, "is_work", new BaseCallback() {
            @Override
            public void success(String jsonStr) {
                jsonStr = JsonUtil.getData(jsonStr);
                mListIsInJob = new Gson().fromJson(jsonStr, new TypeToken<List<ExtendInfo>>() {
                }.getType());

                List<String> list = new ArrayList<>();
                for (ExtendInfo ex : mListIsInJob) {
                    list.add(ex.getName());
                }
                isInJobOptions.setPicker(list);
            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void start() {

            }

            @Override
            public void finish() {

            }
        });
    }

    private void initSalaryPicker() {
        salaryOptions =  new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1 >= mListSalary.size()) return;
                tvSalary.setText(mListSalary.get(options1).getName());
                modifyMatchingInfo("monthly_income",
                        mListSalary.get(options1).getName());
            }
        })
                .setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout)getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();
        // The "monthly_income" options load separately from the label text, so the bean's stored
        // value need not be one of them.
        httpNew.getUserExtendOption(TAG, "monthly_income", new BaseCallback() {
            @Override
            public void success(String jsonStr) {
                jsonStr = JsonUtil.getData(jsonStr);
                mListSalary = new Gson().fromJson(jsonStr, new TypeToken<List<ExtendInfo>>() {
                }.getType());

                List<String> list = new ArrayList<>();
                for (ExtendInfo ex : mListSalary) {
                    list.add(ex.getName());
                }
                salaryOptions.setPicker(list);
            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void start() {

            }

            @Override
            public void finish() {

            }
        });
    }

    private void initYearsExpPicker() {
        yearsExpOptions =  new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1 >= mListYearsExp.size()) return;
                tvYearsOfExperience.setText(mListYearsExp.get(options1).getName());
                modifyMatchingInfo("working_life",
                        mListYearsExp.get(options1).getName());
            }
        })
                .setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout)getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();
        // The "working_life" key is used both for loading the options and for saving the choice.
        httpNew.getUserExtendOption(TAG, "working_life", new BaseCallback() {
            @Override
            public void success(String jsonStr) {
                jsonStr = JsonUtil.getData(jsonStr);
                mListYearsExp = new Gson().fromJson(jsonStr, new TypeToken<List<ExtendInfo>>() {
                }.getType());

                List<String> list = new ArrayList<>();
                for (ExtendInfo ex : mListYearsExp) {
                    list.add(ex.getName());
                }
                yearsExpOptions.setPicker(list);
            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void start() {

            }

            @Override
            public void finish() {

            }
        });
    }

    private void initIsJixuPicker() {
        isJixuOptions =  new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1 >= mListIsJixu.size()) return;
                tvIsJixu.setText(mListIsJixu.get(options1).getName());
                modifyMatchingInfo("recruit",
                        mListIsJixu.get(options1).getName());
            }
        })
                .setSubmitColor(submitColorRes)
                .setSubmitText(pickerSubmit)
                .setDecorView((RelativeLayout)getActivity().findViewById(R.id.rl))
                .setTitleColor(pickerTitleColorRes)
                .setTitleText(pickerTitle)
                .setCancelText("")
                .build();
        // The "recruit" options feed isJixuOptions, and a pick is saved under the same key.
        httpNew.getUserExtendOption(TAG, "recruit", new BaseCallback() {
            @Override
            public void success(String jsonStr) {
                jsonStr = JsonUtil.getData(jsonStr);
                mListIsJixu = new Gson().fromJson(jsonStr, new TypeToken<List<ExtendInfo>>() {
                }.getType());

                List<String> list = new ArrayList<>();
                for (ExtendInfo ex : mListIsJixu) {
                    list.add(ex.getName());
                }
                isJixuOptions.setPicker(list);
            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void start() {

            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Sends a single field. A failed save toasts the server's message, while the label keeps the
     * newly picked value.
     */
    private void modifyMatchingInfo(String key, String value) {
        // Only a failure has a visible effect. Success does nothing, so the local record of the
        // change is just the label text.
        httpNew.modifyMatchingInfo(TAG, key, value, new BaseCallback() {
            @Override
            public void success(String jsonStr) {

            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(context, msg);
            }

            @Override
            public void start() {

            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Sends the fixed first argument "1" with the chosen id. Only a successful response caches the
     * id and name that setInfo later reads for the career label.
     */
    private void setCareer(String occ_id, final String occ_name) {
        new HttpUserInfo(context).modifyCareer(TAG,  "1", occ_id,
                new BaseCallback() {

                    @Override
                    public void success(String jsonStr) {
                        // Caching after the server confirms means LoginUserManager never holds a
                        // choice that failed to save.
                        LoginUserManager.saveOccid(occ_id);
                        LoginUserManager.saveOccName(occ_name);
                    }

                    @Override
                    public void fail(String msg) {
                        // On failure the server message is toasted, and the label still shows the
                        // unsaved name.
                        ToastUtil.showShort(context,msg);
                    }

                    @Override
                    public void start() {

                    }

                    @Override
                    public void finish() {

                    }
                });
    }

    /**
     * Sends each row tap to the picker built in initPicker. A picker whose options have not loaded
     * opens empty.
     */
    @OnClick({R.id.rl_career, R.id.rl_job_intention, R.id.rl_is_in_job, R.id.rl_salary, R.id.rl_years_of_experience, R.id.rl_is_jixu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_career:
                careerOptions.show();
                break;
            case R.id.rl_job_intention:
                jobIntentionOptions.show();
                break;
            case R.id.rl_is_in_job:
                isInJobOptions.show();
                break;
            case R.id.rl_salary:
                salaryOptions.show();
                break;
            case R.id.rl_years_of_experience:
                yearsExpOptions.show();
                break;
            case R.id.rl_is_jixu:
                isJixuOptions.show();
                break;
        }
    }
}
