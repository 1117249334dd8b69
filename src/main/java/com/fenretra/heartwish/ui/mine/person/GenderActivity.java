/*
 * Reuses the single-field edit screen but hides its text field and Save button and shows a radio
 * group instead. The group is checked from the stored sex, and each change saves "sex" at once
 * through saveUser, which stores it and closes on success.
 */
package com.fenretra.heartwish.ui.mine.person;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mine.MineScreens;

/**
 * Male or female, saved as soon as one is chosen.
 */
public class GenderActivity extends EditFieldActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, GenderActivity.class));
    }

    @Override
    public void initView() {
        super.initView();
        MineScreens.title(this, R.string.gender);
        et.setVisibility(View.GONE);
        findViewById(R.id.tv_more).setVisibility(View.GONE);
        RadioGroup rg = findViewById(R.id.rg);
        rg.setVisibility(View.VISIBLE);
        String sex = LoginUserManager.getUser().getSex();
        // "1" checks male, "2" checks female, and any other value, null included, clears the
        // group. This runs before the listener is set, so preselecting does not trigger a save.
        rg.check("1".equals(sex) ? R.id.rb_male : "2".equals(sex) ? R.id.rb_female : View.NO_ID);
        // Any id other than the male button is saved as "2".
        rg.setOnCheckedChangeListener((group, id) -> save(id == R.id.rb_male ? "1" : "2"));
    }

    @Override
    protected void save(String value) {
        saveUser("sex", value);
    }
}
