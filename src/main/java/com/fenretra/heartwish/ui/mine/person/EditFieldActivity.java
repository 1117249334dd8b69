package com.fenretra.heartwish.ui.mine.person;

import android.widget.EditText;
import android.widget.TextView;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.HttpNew;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.EditMessage;
import com.fenretra.heartwish.ui.mine.MineCallback;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * One profile value, typed (the extra "value" first) and saved with Save; the screen closes once
 * the server accepts it.
 */
public abstract class EditFieldActivity extends BaseImmersionBarActivity {

    protected EditText et;

    @Override
    public int getLayout() {
        return R.layout.activity_mine_edit;
    }

    @Override
    public void initView() {
        et = findViewById(R.id.et);
        et.setText(getIntent().getStringExtra("value"));
        TextView save = findViewById(R.id.tv_more);
        save.setText(R.string.save);
        save.setOnClickListener(v -> save(et.getText().toString().trim()));
    }

    protected abstract void save(String value);

    /**
     * A basic profile field (modifyUserInfo), kept in the stored user once saved.
     */
    protected void saveUser(String key, String value) {
        MineCallback.post(this, TAG, "modifyUserInfo", new MineCallback(this) {
            @Override
            public void success(String response) {
                LoginUserManager.put(key, value);
                ToastUtil.showShort(EditFieldActivity.this, JsonUtil.getMsg(response));
                EditFieldActivity.this.finish();
            }
        }, key, value);
    }

    /**
     * A matching field (modifyMatchingInfo), then told to the profile tabs as an EditMessage.
     */
    protected void saveMatching(String key, String value, int code) {
        new HttpNew(this).modifyMatchingInfo(TAG, key, value, new MineCallback(this) {
            @Override
            public void success(String response) {
                EditMessage message = new EditMessage();
                message.setCode(code);
                message.setText(value);
                EventBus.getDefault().post(message);
                EditFieldActivity.this.finish();
            }
        });
    }
}
