/*
 * initView wires the screen in order: it reads the intent, fills the list from the local message
 * cache when the client uses one, calls HheClient.initData and joinRoom for this chat number, then
 * installs a listener that appends only messages for this chat. The shop flag is passed to every
 * room call and picks the send path. PushReceiver.cuurUserId holds the other user's numeric id
 * while the screen is open, and onDestroy undoes each step: unregisters the receiver, resets that
 * id to -1, leaves the room and calls initData with an empty chat number.
 */
package com.fenretra.heartwish.ui.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.jpush.PushReceiver;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.contacts.PreConst;
import com.fenretra.heartwish.ui.contacts.adapter.ChatMsgAdapter;
import com.fenretra.heartwish.utils.ToastUtil;
import com.fenretra.im_lib.ChatService;
import com.fenretra.im_lib.HheClient;
import com.fenretra.im_lib.box.MsgCacheEntity;
import com.fenretra.im_lib.box.MsgDao;
import com.fenretra.im_lib.entity.ChatMsgEntity;
import com.fenretra.im_lib.utils.ChatMsgUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen: joins the room (a shop's when started with the shop's uid), lists the cached
 * messages and those that arrive, sends text, and opens a group's details.
 */
public class ChatActivity extends BaseImmersionBarActivity implements View.OnClickListener {

    TextView tvMore;
    RecyclerView rv;
    EditText etContent;

    private String chatNo;
    /**
     * Read from the "uid" extra, which start() does not put; when present it marks a shop chat.
     */
    private String shopUid;
    /**
     * True when shopUid is non-empty; set once in initView and reused by the room calls in both
     * initView and onDestroy, so joining and leaving use the same mode.
     */
    private boolean shop;
    ChatMsgAdapter adapter;

    /**
     * Shows a toast whenever ChatService.lahei is broadcast; registered in initView and
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver blocked = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ToastUtil.showShort(context, R.string.chat_blocked);
        }
    };

    public static void start(Context context, String chatNo, String chatType, String title, String userId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chat_no", chatNo);
        intent.putExtra("chat_type", chatType);
        intent.putExtra("title", title);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        chatNo = mIntent.getStringExtra("chat_no");
        shopUid = mIntent.getStringExtra("uid");
        shop = !TextUtils.isEmpty(shopUid);
        tvMore = findViewById(R.id.tv_more);
        rv = findViewById(R.id.rv);
        etContent = findViewById(R.id.et_content);
        ((TextView) findViewById(R.id.tv_title)).setText(mIntent.getStringExtra("title"));
        for (int id : new int[]{R.id.tv_back, R.id.tv_more, R.id.btn_send}) {
            findViewById(id).setOnClickListener(this);
        }
        // The group-details button appears only for chat type "2", the type GroupActivity opens
        // chats with.
        tvMore.setVisibility("2".equals(mIntent.getStringExtra("chat_type")) ? View.VISIBLE : View.GONE);
        List<ChatMsgEntity> list = new ArrayList<>();
        // Each cached row is inserted at the front, so the list ends up in the reverse of the
        // order MsgDao.findAll returns, e.g. A, B, C becomes C, B, A.
        if (HheClient.getInstance().isUseDbCache()) {
            for (MsgCacheEntity cached : MsgDao.findAll(chatNo)) {
                list.add(0, ChatMsgUtil.getChatMsg(cached));
            }
        }
        adapter = new ChatMsgAdapter(TAG, this, list, mIntent.getStringExtra("chat_type"), mIntent.getStringExtra("user_id"));
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // initData is called before joinRoom here, and again with an empty chat number in
        // onDestroy after leaving.
        HheClient.initData(chatNo, shop);
        HheClient.joinRoom(chatNo, shop);
        HheClient.getInstance().setMessageListener(msg -> {
            // The chat numbers are compared as strings, so messages for any other chat are
            // ignored; each match is appended and the list scrolls to the last row.
            if (String.valueOf(msg.getChat_no()).equals(chatNo)) {
                adapter.addData(msg);
                rv.scrollToPosition(adapter.getItemCount() - 1);
            }
        });
        registerReceiver(blocked, new IntentFilter(ChatService.lahei));
        String other = mIntent.getStringExtra("user_id");
        // Only an all-digit id is parsed; null or an empty string, which GroupActivity passes,
        // gives -1.
        PushReceiver.cuurUserId = other != null && other.matches("\\d+") ? Integer.parseInt(other) : -1;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_more:
                startActivity(new Intent(this, QunliaoDetailActivity.class).putExtra("chat_no", chatNo)
                        .putExtra("chat_type", mIntent.getStringExtra("chat_type"))
                        .putExtra(PreConst.group_title, mIntent.getStringExtra("title")));
                break;
            case R.id.btn_send:
                String text = etContent.getText().toString().trim();
                // Text that is blank after trimming sends nothing and leaves the box as it is.
                if (text.isEmpty()) {
                    return;
                }
                // The cached path is used only for non-shop chats when the client keeps a local
                // cache; every other case sends with shopUid, which is null for a non-shop chat.
                if (!shop && HheClient.getInstance().isUseDbCache()) {
                    HheClient.sendTextMsg(chatNo, text);
                } else {
                    HheClient.sendTextMsgWithoutDb(chatNo, text, shopUid);
                }
                // The box is cleared at once; the list is not updated here.
                etContent.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(blocked);
        // Reset to -1, the same value initView uses when there is no numeric user id.
        PushReceiver.cuurUserId = -1;
        HheClient.outRoom(chatNo, shop);
        HheClient.initData("", false);
        super.onDestroy();
    }
}
