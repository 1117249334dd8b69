/*
 * Edits the matching profile's height. The caller passes the current height as the "value" extra,
 * and the field accepts digits only. Save sends it through saveMatching with code 200, which posts
 * an EditMessage before the screen closes.
 */
package com.fenretra.heartwish.ui.mine.person;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mine.MineScreens;

/**
 * The height of the matching profile; MarriageFragment hears it as EditMessage code 200.
 */
public class HeightActivity extends EditFieldActivity {

    public static void start(Context context, String height) {
        context.startActivity(new Intent(context, HeightActivity.class).putExtra("value", height));
    }

    @Override
    public void initView() {
        super.initView();
        MineScreens.title(this, R.string.height_cm);
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected void save(String value) {
        saveMatching("height", value, 200);
    }
}
