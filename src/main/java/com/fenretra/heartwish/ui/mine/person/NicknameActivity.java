/*
 * Edits the nickname. start prefills the field from the stored user, and Save sends the trimmed
 * text as "nickname" through saveUser, which updates the stored user and closes once the server
 * accepts it.
 */
package com.fenretra.heartwish.ui.mine.person;

import android.content.Context;
import android.content.Intent;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mine.MineScreens;

public class NicknameActivity extends EditFieldActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NicknameActivity.class).putExtra("value", LoginUserManager.getUser().getNickname()));
    }

    @Override
    public void initView() {
        super.initView();
        MineScreens.title(this, R.string.nickname);
    }

    @Override
    protected void save(String value) {
        saveUser("nickname", value);
    }
}
