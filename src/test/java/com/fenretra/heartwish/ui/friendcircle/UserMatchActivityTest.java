package com.fenretra.heartwish.ui.friendcircle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenretra.heartwish.TestSupport;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AccountApi;
import standin.SocialApi;

@RunWith(RobolectricTestRunner.class)
public class UserMatchActivityTest {

    private final SocialApi social = TestSupport.backend().social;
    private UserMatchActivity screen;

    @Before
    public void setUp() {
        TestSupport.resetClicks();
    }

    private void open(AccountApi.User user) {
        screen = Robolectric.buildActivity(UserMatchActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UserMatchActivity.class).putExtra("id", String.valueOf(user.id))).setup().get();
        TestSupport.waitFor("card", () -> screen.dataBean != null);
    }

    @Test
    public void showsTheCardAndOpensTheirPostsMoreInfoAndAvatar() {
        TestSupport.signIn("13900051801", "Visitor");
        AccountApi.User stranger = Social.other("13900051802", "Stranger");
        stranger.avatar = "avatar/s.jpg";
        social.post(stranger.id, "Old", Arrays.asList("circle/image/1.jpg", "circle/image/2.jpg"), "");
        SocialApi.Post newest = social.post(stranger.id, "New", Collections.singletonList("circle/image/3.jpg"), "");
        open(stranger);
        assertEquals("Stranger", screen.tvName.getText().toString());
        assertEquals(Arrays.asList("circle/image/3.jpg", "circle/image/1.jpg", "circle/image/2.jpg"), screen.dataBean.getImages());
        assertEquals(View.VISIBLE, screen.tvAdd.getVisibility());
        assertEquals(View.GONE, screen.rlLabel.getVisibility());

        Social.click(screen.civAvatar);
        assertEquals("https://oss.example/avatar/s.jpg",
                shadowOf(screen).getNextStartedActivity().getStringExtra("PreviewSinglePicActivity"));
        Social.click(screen.findViewById(com.fenretra.heartwish.R.id.rl_more));
        assertEquals(String.valueOf(stranger.id), shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
        Social.click(screen.findViewById(com.fenretra.heartwish.R.id.ll_circle));
        PersonCircleActivity posts = Social.started(screen, PersonCircleActivity.class);
        TestSupport.waitFor("their posts", () -> posts.adapter.getData().size() == 2);
        assertEquals(String.valueOf(newest.id), posts.adapter.getItem(0).getDynamic_id());
    }
}
