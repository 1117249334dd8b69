/*
 * One screen serves both group fields: isNotice() picks the title, the empty-text toast, which
 * editGroupInfo argument carries the text and the CommonMsg code, and GroupNoticeActivity
 * overrides it to return true. The presenter reports back through editMsg, which always toasts its
 * message and, on success, posts the event on EventBus and closes the screen.
 */
package com.fenretra.heartwish.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.contacts.PreConst;
import com.fenretra.heartwish.entity.CommonMsg;
import com.fenretra.heartwish.ui.contacts.presenter.EditGroupPresenter;
import com.fenretra.heartwish.ui.contacts.view.EditGroupNoticeView;
import com.fenretra.heartwish.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The group owner renames the group; the new title goes back to the group screen as
 * CommonMsg(5). GroupNoticeActivity is this screen for the notice (CommonMsg(4)).
 */
public class EditGroupTitleActivity extends BaseImmersionBarActivity implements EditGroupNoticeView {

    private EditText etNote;
    private String chatNo;
    private EditGroupPresenter presenter;

    public static void startActivity(Context context, String chatNo, String title) {
        context.startActivity(new Intent(context, EditGroupTitleActivity.class)
                .putExtra(PreConst.chat_no, chatNo).putExtra(PreConst.data, title));
    }

    /**
     * Hook for the notice subclass; false here means title mode.
     */
    protected boolean isNotice() {
        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_set_label;
    }

    @Override
    public void initView() {
        chatNo = getIntent().getStringExtra(PreConst.chat_no);
        ((TextView) findViewById(R.id.tv_title)).setText(isNotice() ? R.string.group_notice : R.string.group_name);
        etNote = findViewById(R.id.et_note);
        etNote.setText(getIntent().getStringExtra(PreConst.data));
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_more).setOnClickListener(v -> {
            String text = etNote.getText().toString().trim();
            // Empty text sends nothing; the toast shows only the field's name as a prompt.
            if (text.isEmpty()) {
                ToastUtil.showShort(this, isNotice() ? R.string.group_notice : R.string.group_name);
            } else {
                // Exactly one of the title and notice arguments carries the text and the other is
                // "", e.g. title mode sends (text, "").
                presenter.editGroupInfo(TAG, chatNo, isNotice() ? "" : text, isNotice() ? text : "");
            }
        });
        // The click listener reads presenter only when tapped, so it can be created after the
        // listener is set.
        presenter = new EditGroupPresenter(this);
    }

    @Override
    public void editMsg(boolean isSuccess, String msg, String text) {
        ToastUtil.showShort(this, msg);
        if (isSuccess) {
            // The text is set as both title and notice, so the message carries it in either field.
            CommonMsg commonMsg = new CommonMsg(isNotice() ? 4 : 5);
            commonMsg.setTitle(text);
            commonMsg.setNotice(text);
            EventBus.getDefault().post(commonMsg);
            finish();
        }
    }

    @Override
    public void showTip(int tip) {
        ToastUtil.showShort(this, tip);
    }
}
