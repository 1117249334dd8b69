/*
 * Lists contacts with an alphabet index bar and sticky section headers, and lets the user tick
 * contacts to start a chat or to invite them into an existing group. Each row's select value is
 * the shared state: empty means unticked, "1" means ticked, and "2" means the contact is already a
 * member and cannot be tapped. Each tap rebuilds the ticked list and relabels the Done button.
 * Done either sends the comma-joined ids to the invite call or, in create mode, opens an existing
 * single chat or asks the presenter to create a single or group room. The presenter answers
 * through getData, showCreateMsg and showInviteMsg.
 */
package com.fenretra.heartwish.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.contacts.PreConst;
import com.fenretra.heartwish.entity.CommonMsg;
import com.fenretra.heartwish.ui.contacts.adapter.SelectContactsAdapter;
import com.fenretra.heartwish.ui.contacts.entity.CreateRoomBean;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;
import com.fenretra.heartwish.ui.contacts.indexlib.IndexBar.widget.IndexBar;
import com.fenretra.heartwish.ui.contacts.indexlib.suspension.SuspensionDecoration;
import com.fenretra.heartwish.ui.contacts.presenter.SelectFriendsPresenter;
import com.fenretra.heartwish.ui.contacts.view.SelectFriendView;
import com.fenretra.heartwish.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectContactActivity extends BaseImmersionBarActivity implements SelectFriendView {

    /**
     * Starts empty and is only the decoration's first list; getData later points the decoration at
     * the adapter's own list.
     */
    private List<UserInfo.DataBean> mDatas = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageView                       ivBack;
    @BindView(R.id.tv_title)
    TextView                        tvTitle;
    @BindView(R.id.tv_more)
    TextView                        tvMore;
    @BindView(R.id.recyclerView)
    RecyclerView                    recyclerView;
    @BindView(R.id.indexBar)
    IndexBar                        indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView                        tvSideBarHint;
    // true when inviting members into an existing group chat
    private boolean                 group          = false;
    /**
     * Built with no data; rows arrive only through getData.
     */
    SelectContactsAdapter            mAdapter;
    SuspensionDecoration            mDecoration;
    SelectFriendsPresenter          presenter;
    /**
     * Ticked contacts, rebuilt on every tap by upMore; stays null until the first tap, which the
     * invite branch of onViewClicked checks for.
     */
    private ArrayList<UserInfo.DataBean> list;
    String                          title;
    /**
     * Comma-joined user ids built just before an invite or a group-room request.
     */
    String                          uids;
    private String                  chatNo;
    /**
     * Sent as the paging start of the single contact request; nothing here changes it from 0.
     */
    private int                     start         = 0;
    private ArrayList<String>       userIds;

    /**
     * Passes no extras, so the screen opens in create-chat mode.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SelectContactActivity.class);
        context.startActivity(intent);
    }

    /**
     * Any non-null id list, even an empty one, switches the screen into invite mode for the given
     * chat number.
     */
    public static void startActivity(Context context, ArrayList<String> userId, String chatNo) {
        Intent intent = new Intent(context, SelectContactActivity.class);
        intent.putExtra(PreConst.chat_no, chatNo);
        intent.putStringArrayListExtra(PreConst.selectIds, userId);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_select_contact;
    }

    @Override
    public void initView() {
        super.initView();
        userIds = getIntent().getStringArrayListExtra(PreConst.selectIds);
        if (userIds != null) {
            chatNo = getIntent().getStringExtra(PreConst.chat_no);
            group = true;
        }
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.choose_contacts));
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText(getString(R.string.done));
        // Done begins grey and unclickable with no count; upMore changes this once something is
        // ticked.
        tvMore.setTextColor(getResources().getColor(R.color.text9));
        tvMore.setClickable(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mAdapter = new SelectContactsAdapter(null);
        mDecoration = new SuspensionDecoration(this, mDatas);
        // Added at index 0 so the sticky headers are drawn before any later decorations.
        recyclerView.addItemDecoration(mDecoration, 0);
        recyclerView.setAdapter(mAdapter);
        presenter = new SelectFriendsPresenter(this);
        // The index bar scrolls through the shared layout manager and shows the pressed letter in
        // the hint view.
        indexBar.setmPressedShowTextView(tvSideBarHint).setNeedRealIndex(false).setmLayoutManager(manager);
        initListener();
        // Asks for the first contact page; the result comes back through getData.
        presenter.getData(TAG, String.valueOf(start));
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfo.DataBean info = mAdapter.getData().get(position);
                // A row marked "2" is a locked existing member and the tap is ignored.
                boolean select = TextUtils.isEmpty(info.getSelect()) || !info.getSelect().equals("2");
                if (!select) {
                    return;
                }
                ImageView avatar = view.findViewById(R.id.iv_icon);
                // Toggles between empty and "1" and swaps the icon on the tapped row's view
                // directly, without notifying the adapter.
                if (TextUtils.isEmpty(info.getSelect())) {
                    avatar.setImageResource(R.mipmap.contacts_check);
                    info.setSelect("1");
                } else if (info.getSelect().equals("1")) {
                    avatar.setImageResource(R.mipmap.contacts_normal);
                    info.setSelect("");
                }
                upMore();
            }
        });
    }

    /**
     * Collects every row marked "1" into list. With three ticked, Done shows done_size formatted
     * with "3", becomes clickable and turns accent coloured; with none it goes back to plain grey
     * Done.
     */
    private void upMore() {
        list = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (!TextUtils.isEmpty(mAdapter.getData().get(i).getSelect()) && mAdapter.getData().get(i).getSelect().equals("1")) {
                list.add(mAdapter.getData().get(i));
            }
        }
        if (list.size() == 0) {
            tvMore.setText(getString(R.string.done));
            tvMore.setClickable(false);
            tvMore.setTextColor(getResources().getColor(R.color.text9));
        } else {
            tvMore.setText(String.format(getString(R.string.done_size), String.valueOf(list.size())));
            tvMore.setClickable(true);
            tvMore.setTextColor(getResources().getColor(R.color.colorAccent));
        }
    }

    @Override
    public void getData(List<UserInfo.DataBean> info) {
        // In invite mode, any contact whose user id matches one of the passed ids is marked "2".
        // Each contact is checked against every id, so the work is contacts times ids.
        if (group) {
            for (int i = 0; i < info.size(); i++) {
                UserInfo.DataBean data = info.get(i);
                String uid = data.getUserId();
                for (int j = 0; j < userIds.size(); j++) {
                    if (uid.equals(userIds.get(j))) {
                        data.setSelect("2");
                    }
                }
            }
        }
        mAdapter.setNewData(info);
        mAdapter.notifyDataSetChanged();
        // The index bar and the decoration get the same list as the adapter, so letters and
        // headers line up with the rows.
        indexBar.setmSourceDatas(info)
                .invalidate();
        mDecoration.setmDatas(mAdapter.getData());
    }

    @Override
    public void showCreateMsg(boolean success, CreateRoomBean bean, String msg, String type) {
        if (success) {
            finish();
            if (type.equals("1")) {
                UserInfo.DataBean dataBean = list.get(0);
                ChatActivity.start(this, dataBean.getChatNo(), "1", dataBean.getLabel(), dataBean.getUserId());
            } else {
                ChatActivity.start(this, bean.getData().getChatNo(), "2", bean.getData().getTitle(), "");
            }
        }else {
            ToastUtil.showShort(this, msg);
        }
    }

    @Override
    public void showInviteMsg(boolean success, String msg) {
        if(success){
            // Code 3 is posted so subscribers can react to the new members before this screen
            // closes.
            CommonMsg commonMsg = new CommonMsg(3);
            EventBus.getDefault().post(commonMsg);
            finish();
            ToastUtil.showShort(this, getString(R.string.invite_success));
        }else {
            ToastUtil.showShort(this, msg);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more:
                if (group) {
                    // A null list means no row has been tapped since the screen opened.
                    if (list == null) {
                        ToastUtil.showShort(this, getString(R.string.no_add_member));
                        return;
                    }
                    // Joins ids in tap-list order, e.g. ids 7 and 9 give "7,9".
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            uids = list.get(i).getUserId();
                        } else {
                            uids = uids + "," + list.get(i).getUserId();
                        }
                    }
                    presenter.inviteUsers(TAG, chatNo, uids);
                } else {
                    createRoom();
                }
                break;
        }
    }

    private void createRoom() {
        // Zero ticked contacts show a hint. One contact opens its chat if it already has a chat
        // number, otherwise a single room is requested with the label as title. More than one
        // requests a group room.
        if (list.size() == 0) {
            ToastUtil.showShort(this, getString(R.string.select_contacts));
        } else if (list.size() == 1) {
            UserInfo.DataBean dataBean = list.get(0);
            if(TextUtils.isEmpty(list.get(0).getChatNo())){
                presenter.createRoom(TAG, dataBean.getLabel(), "1", dataBean.getUserId());
            }else {
                finish();
                ChatActivity.start(this, dataBean.getChatNo(), "1", dataBean.getLabel(), dataBean.getUserId());
            }
        } else {
            // The group title starts with the logged-in user's nickname and adds each label. For
            // example, the nickname Me with Ann (id 4) and Bob (id 5) gives title "Me,Ann,Bob" and
            // uids "4,5".
            title = LoginUserManager.getUser().getNickname();
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    uids = list.get(i).getUserId();
                    title = title + "," + list.get(i).getLabel();
                } else {
                    uids = uids + "," + list.get(i).getUserId();
                    title = title + "," + list.get(i).getLabel();
                }
            }
            presenter.createRoom(TAG, title, "2", uids);
        }
    }

    @Override
    public void showTip(int resId) {

    }
}
