/*
 * Builds its layout in code: a FrameLayout given the id fl_fragment holds one NewFriendFragment,
 * whose title bar shows because its host is this activity.
 */
package com.fenretra.heartwish.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.fenretra.heartwish.R;

/**
 * The friend requests (NewFriendFragment) as a screen of their own.
 */
public class NewFriendsActivity extends AppCompatActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, NewFriendsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.fl_fragment);
        setContentView(frame);
        // Added only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, new NewFriendFragment()).commit();
        }
    }
}
