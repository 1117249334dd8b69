package com.fenretra.heartwish.ui.contacts;

import android.widget.TextView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;

/**
 * The location shared in a chat: the "jin" and "wei" the chat row hands over.
 */
public class MapDetailActivity extends BaseImmersionBarActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_chat_map;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_address)).setText(getString(R.string.chat_location,
                String.valueOf(mIntent.getDoubleExtra("jin", 0)), String.valueOf(mIntent.getDoubleExtra("wei", 0))));
    }
}
