/*
 * Shows a one- or two-row list built from the logged-in user and returns the picked area to the
 * caller through setResult. Row 0 clears both ids. Row 1 appears only when the user has an area
 * id, and it carries that user's city and area ids.
 */
package com.fenretra.heartwish.ui.bonus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.entity.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks where a red packet may be opened: everywhere, or only in the user's own area (the
 * location last reported). Hands CITY_ID and AREA_ID back.
 */
public class PostAreaActivity extends AppCompatActivity {

    public static final String CITY_ID = "city_id";
    public static final String AREA_ID = "area_id";

    public static void startForResult(Activity activity) {
        // Request code 1002 is what the caller's onActivityResult matches on.
        activity.startActivityForResult(new Intent(activity, PostAreaActivity.class), 1002);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = LoginUserManager.getUser();
        List<String> options = new ArrayList<>();
        options.add(getString(R.string.post_area_all));
        // Without an area id only the everywhere row exists, so position 1 can be picked only when
        // the user has an area id.
        if (!TextUtils.isEmpty(user.getAreaId())) {
            options.add(getString(R.string.post_area_mine, user.getLocation()));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, options));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Empty strings, not missing extras, mean everywhere: position 0 gives "" for both,
            // position 1 gives the user's ids.
            setResult(RESULT_OK, new Intent()
                    .putExtra(CITY_ID, position == 0 ? "" : user.getCity_id())
                    .putExtra(AREA_ID, position == 0 ? "" : user.getAreaId()));
            finish();
        });
        setContentView(list);
    }
}
