/*
 * Lets the user report the item named by the id and type extras. initView asks the server for the
 * reason list and adds one radio button per reason, with ids 1 to n. submit reads the checked id
 * back to pick the reason text, then sends it with the note. Both requests use Reply, so their
 * failures are toasted.
 */
package com.fenretra.heartwish.ui.friendcircle;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpNew;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.google.gson.Gson;

/**
 * Reports a wish, a post or a user: pick one of the server's reasons, add a note, submit.
 */
public class ReportActivity extends BaseImmersionBarActivity {

    RadioGroup rg;
    EditText etContent;
    /**
     * Empty until the reason list arrives, so a submit before then finds no button checked and is
     * stopped by the check in submit.
     */
    String[] reasons = {};
    HttpNew httpNew;

    /**
     * @param type "1" a wish, "2" a post, "3" a user
     */
    public static void start(Context context, String id, String type) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_report;
    }

    @Override
    public void initView() {
        rg = findViewById(R.id.rg);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
        httpNew = new HttpNew(this);
        httpNew.getReportTemplate(TAG, new Reply() {
            @Override
            public void success(String response) {
                reasons = new Gson().fromJson(JsonUtil.getData(response), String[].class);
                for (int i = 0; i < reasons.length; i++) {
                    RadioButton button = new RadioButton(ReportActivity.this);
                    // Ids start at 1 so that id minus 1 indexes reasons, and the RadioGroup's -1
                    // for "nothing checked" stays below 1.
                    button.setId(i + 1);
                    button.setText(reasons[i]);
                    rg.addView(button);
                }
            }
        });
    }

    private void submit() {
        int checked = rg.getCheckedRadioButtonId();
        // Covers both "no choice made" (-1) and the time before any buttons exist.
        if (checked < 1) {
            ToastUtil.showShort(this, R.string.report_pick);
            return;
        }
        String note = etContent.getText().toString().trim();
        // The note is appended after a colon only when non-empty: reason "Spam" with note "ads"
        // sends "Spam: ads", and with a blank note it sends just "Spam".
        httpNew.report(TAG, reasons[checked - 1] + (note.isEmpty() ? "" : ": " + note),
                getIntent().getStringExtra("type"), getIntent().getStringExtra("id"), new Reply() {
                    @Override
                    public void success(String response) {
                        ToastUtil.showShort(ReportActivity.this, JsonUtil.getMsg(response));
                        // Qualified because inside Reply a plain finish() would call the
                        // callback's own empty finish() and leave the screen open.
                        ReportActivity.this.finish();
                    }
                });
    }

    /**
     * A request whose failure is shown as a toast.
     */
    abstract class Reply extends BaseCallback {
        /**
         * start and finish do nothing, so each use only has to supply success.
         */
        @Override
        public void start() {
        }

        @Override
        public void fail(String msg) {
            ToastUtil.showShort(ReportActivity.this, msg);
        }

        @Override
        public void finish() {
        }
    }
}
