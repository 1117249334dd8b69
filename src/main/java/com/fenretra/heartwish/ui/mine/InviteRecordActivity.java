/*
 * Lists the users returned by getInviteRecord, one row per map of string fields, in the rank row
 * layout with the rank column hidden. The adapter starts empty and is filled once, when the reply
 * arrives. MineScreens.fill also toggles the empty view. The Invite action builds a share window
 * on each tap.
 */
package com.fenretra.heartwish.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.HttpMine;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * The users who signed up with my invite code; Invite opens the WeChat share.
 */
public class InviteRecordActivity extends BaseImmersionBarActivity {

    /**
     * Rows are plain maps, so the keys nickname, user_id and avatar must match the reply's field
     * names. A missing user_id shows as "ID null".
     */
    final BaseQuickAdapter<Map<String, String>, BaseViewHolder> invited =
            new BaseQuickAdapter<Map<String, String>, BaseViewHolder>(R.layout.item_mine_rank, null) {
                @Override
                protected void convert(BaseViewHolder helper, Map<String, String> user) {
                    helper.setGone(R.id.tv_rank, false)
                            .setText(R.id.tv_name, user.get("nickname"))
                            .setText(R.id.tv_num, "ID " + user.get("user_id"));
                    ImageLoadUtil.loadUserHead((ImageView) helper.getView(R.id.cv_head), user.get("avatar"));
                }
            };

    InviteShareWindow shareWindow;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteRecordActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_mine_list;
    }

    @Override
    public void initView() {
        MineScreens.title(this, R.string.invite_record);
        TextView invite = findViewById(R.id.tv_more);
        invite.setText(R.string.invite);
        // Each tap builds a new window, and only the latest one stays in shareWindow.
        invite.setOnClickListener(v -> shareWindow = new InviteShareWindow(v, this));
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(invited);
        // Start "0" and limit "50" fetch only the first page. Invitees beyond the fiftieth are not
        // loaded.
        new HttpMine(this).getInviteRecord(TAG, "0", "50", new MineCallback(this) {
            @Override
            public void success(String response) {
                // The anonymous TypeToken subclass keeps List<Map<String, String>> at run time,
                // which Gson needs to parse a generic list.
                MineScreens.fill(InviteRecordActivity.this, invited, response, new TypeToken<List<Map<String, String>>>() {
                }.getType());
            }
        });
    }
}
