/*
 * Reuses one ListView for two steps, gender rows first and then career rows, and returns both
 * choices with setResult. The career list is fetched in onCreate, in parallel with the first pick.
 * It is shown once both the fetch and the gender pick are done, whichever comes last.
 */
package com.fenretra.heartwish.ui.bonus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpSystem;
import com.fenretra.heartwish.entity.Career;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks who may open a red packet: first the gender, then the career (from getOcc). Hands
 * GENDER ("" anyone, "1" men, "2" women) and CAREER ("" any) back.
 */
public class PostLimitActivity extends AppCompatActivity {

    public static final String GENDER = "gender";
    public static final String CAREER = "career";
    private static final String TAG = "PostLimitActivity";

    private final List<Career> careers = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * null while the gender step is showing; once it is set, clicks pick a career.
     */
    private String gender;

    public static void startForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PostLimitActivity.class), 1001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        adapter.add(getString(R.string.post_limit_any));
        adapter.add(getString(R.string.post_limit_male));
        adapter.add(getString(R.string.post_limit_female));
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (gender == null) {
                // Row positions double as codes: 0 gives "", 1 gives "1", 2 gives "2".
                gender = position == 0 ? "" : String.valueOf(position);
                // If the careers have not arrived yet, this shows only the any row, and success
                // fills in the rest later.
                showCareers();
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(GENDER, gender)
                    .putExtra(CAREER, position == 0 ? "" : careers.get(position - 1).getId()));
            finish();
        });
        setContentView(list);
        new HttpSystem(this).getCareer(TAG, new BaseCallback() {
            @Override
            public void start() {
            }

            @Override
            public void fail(String msg) {
            }

            @Override
            public void finish() {
            }

            @Override
            public void success(String response) {
                // TypeToken supplies the List<Career> type that Gson needs, since the generic type
                // is erased at runtime.
                careers.addAll(new Gson().<List<Career>>fromJson(JsonUtil.getData(response),
                        new TypeToken<List<Career>>() {
                        }.getType()));
                // Redraws only in the career step; in the gender step the list waits for
                // showCareers at the pick.
                if (gender != null) {
                    showCareers();
                }
            }
        });
    }

    private void showCareers() {
        // ArrayAdapter notifies the ListView on each clear and add, so the rows change at once.
        adapter.clear();
        adapter.add(getString(R.string.post_limit_any));
        for (Career career : careers) {
            adapter.add(career.getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels calls started with TAG once the screen is gone.
        HttpUtil.cancel(TAG);
    }
}
