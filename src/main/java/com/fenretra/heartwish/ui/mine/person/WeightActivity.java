/*
 * Edits the matching profile's weight. The caller passes the current weight as the "value" extra,
 * and the field accepts digits only. Save sends it through saveMatching with code 201, which posts
 * an EditMessage before the screen closes.
 */
package com.fenretra.heartwish.ui.mine.person;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mine.MineScreens;

/**
 * The weight of the matching profile; MarriageFragment hears it as EditMessage code 201.
 */
public class WeightActivity extends EditFieldActivity {

    public static void start(Context context, String weight) {
        context.startActivity(new Intent(context, WeightActivity.class).putExtra("value", weight));
    }

    @Override
    public void initView() {
        super.initView();
        MineScreens.title(this, R.string.weight_kg);
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected void save(String value) {
        saveMatching("weight", value, 201);
    }
}
