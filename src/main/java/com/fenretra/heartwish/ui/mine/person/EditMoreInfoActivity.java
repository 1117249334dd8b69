/*
 * Loads the logged-in user's extended profile with getUserExtend and parses its data part with
 * Gson into a UserExtendBean.DataBean. It then shows the business, life and marriage fragments as
 * three tabs, all given the same arguments. The tabs are built only when the response arrives, so
 * until then the screen shows just its title.
 */
package com.fenretra.heartwish.ui.mine.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.HttpNew;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.ui.mall.entity.UserExtendBean;
import com.fenretra.heartwish.ui.mine.MineCallback;
import com.fenretra.heartwish.ui.mine.MineScreens;
import com.fenretra.heartwish.ui.mine.fragment.BusinessFragment;
import com.fenretra.heartwish.ui.mine.fragment.LifeInfoFragment;
import com.fenretra.heartwish.ui.mine.fragment.MarriageFragment;
import com.fenretra.heartwish.utils.JsonUtil;
import com.google.gson.Gson;

/**
 * The matching profile: the user's extended info (getUserExtend) in the business, life and
 * marriage tabs, each choice saved there at once.
 */
public class EditMoreInfoActivity extends BaseImmersionBarActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, EditMoreInfoActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_mine_tabs;
    }

    @Override
    public void initView() {
        MineScreens.title(this, R.string.more_info);
        new HttpNew(this).getUserExtend(TAG, LoginUserManager.getUserId(), new MineCallback(this) {
            @Override
            public void success(String response) {
                // The response can arrive after the user has left; fragments are not built for a
                // finishing activity.
                if (isFinishing()) {
                    return;
                }
                Bundle args = new Bundle();
                // A single Bundle is shared, so all three fragments read the same "data" entry,
                // the parsed extended profile.
                args.putSerializable("data", new Gson().fromJson(JsonUtil.getData(response), UserExtendBean.DataBean.class));
                MineScreens.tabs(EditMoreInfoActivity.this,
                        new int[]{R.string.business_info, R.string.life_info, R.string.marriage_info},
                        MineScreens.withArgs(new BusinessFragment(), args), MineScreens.withArgs(new LifeInfoFragment(), args),
                        MineScreens.withArgs(new MarriageFragment(), args));
            }
        });
    }
}
