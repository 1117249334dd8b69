package com.fenretra.heartwish.ui.friendcircle;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.ui.mall.entity.UserExtendBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherInfoFragmentsTest {

    private static void show(Fragment page, UserExtendBean.DataBean data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        page.setArguments(args);
        Robolectric.buildActivity(FriendMarriageFragmentTest.Host.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, page).commitNow();
    }

    @Test
    public void showTheAnswersTheyAreGiven() {
        TestSupport.signIn("13900052101", "Reader");
        UserExtendBean.DataBean data = new Gson().fromJson(
                "{\"height\":\"170 cm\",\"only_child\":\"Yes\",\"food\":\"Spicy\",\"travel\":\"By train\"}",
                UserExtendBean.DataBean.class);
        OtherMarriageFragment marriage = new OtherMarriageFragment();
        show(marriage, data);
        assertEquals("170 cm", marriage.tvHeight.getText().toString());
        assertEquals("Yes", marriage.tvOnlyChild.getText().toString());
        OtherLifeInfoFragment life = new OtherLifeInfoFragment();
        show(life, data);
        assertEquals("Spicy", life.tvFood.getText().toString());
        assertEquals("By train", life.tvTravel.getText().toString());
    }
}
