/*
 * Shows the member cells of a group, optionally followed by an add cell and a delete cell,
 * depending on the tag string given to the constructor. Tag "0" shows members only, tag "1"
 * appends add then delete, and any other tag appends add only. getItemCount and getItemViewType
 * must agree on this layout, because the extra cells sit at positions lists.size() and
 * lists.size()+1. setList and append keep lists and ids in step, and the click handlers hand them,
 * with the constructor's id, to the member, add and delete screens.
 */
package com.fenretra.heartwish.ui.contacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.QunDelActivity;
import com.fenretra.heartwish.ui.contacts.SelectContactActivity;
import com.fenretra.heartwish.ui.contacts.UserDetailActivity;
import com.fenretra.heartwish.ui.contacts.UserInfoActivity;
import com.fenretra.heartwish.ui.contacts.entity.GroupInfoBean;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupChatUserAdapter extends RecyclerView.Adapter<GroupChatUserAdapter.ViewHolder> {
    private Context context;
    private ArrayList<GroupInfoBean.DataBean.ChatUsersBean> lists;
    private RequestOptions options;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder,
     * onBindViewHolder and the ViewHolder constructor.
     */
    public final int BODY = 0;
    public final int ADD = 1;
    public final int DEL = 2;
    private String id;
    private String tag;
    /**
     * Holds the uid of each entry in lists, in the same order.
     */
    private ArrayList<String> ids = new ArrayList<>();

    /**
     * The member list starts empty, so with tag "1" and no setList call the grid still shows the
     * add cell at position 0 and the delete cell at position 1.
     */
    public GroupChatUserAdapter(Context context, String id, String tag) {
        this.context = context;
        this.tag = tag;
        this.lists = new ArrayList<>();
        options = new RequestOptions().centerCrop();
        options = options.priority(Priority.HIGH).error(R.mipmap.avatar);
        this.id = id;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 members and tag "1", positions 0–2 are BODY, 3 is ADD and 4 is DEL; with tag "2",
        // position 3 is ADD.
        if (tag.equals("0")) {
            return BODY;
        } else if (tag.equals("1")){
            if (position == lists.size()) {
                return ADD;
            }
            if (position == lists.size()+1) {
                return DEL;
            }

        }else {
            if (position == lists.size()) {
                return ADD;
            }
        }


        return BODY;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // v stays null only for a type other than the three codes, and getItemViewType returns
        // only those three.
        View v = null;
        switch (viewType) {
            case BODY:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qunliao_user, parent, false);
                break;
            case ADD:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qunliao_user_add, parent, false);
                break;
            case DEL:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qunliao_user_del, parent, false);
                break;
        }
        return new ViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The type is recomputed from the position; it matches the type the holder was created
        // with, so the fields used below were looked up.
        switch (getItemViewType(position)) {
            case BODY:
                holder.tv_name.setText(lists.get(position).getLabel());
                final GroupInfoBean.DataBean.ChatUsersBean chatUsersBean = lists.get(position);

                ImageLoadUtil.loadCover(holder.iv_userhead, chatUsersBean.getAvatar());
                // The listener is set again on every bind so that it captures the member now at
                // this position.
                holder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the member's uid, avatar, nickname and sign into a
                        // UserInfo.DataBean, the type both profile screens take here.
                        UserInfo.DataBean dataBean = new UserInfo.DataBean();
                        dataBean.setUserId(chatUsersBean.getUid());
                        dataBean.setAvatar(chatUsersBean.getAvatar());
                        dataBean.setNickname(chatUsersBean.getNickname());
                        dataBean.setSign(chatUsersBean.getSign());
                        // The current user is checked first, so their own cell opens
                        // UserInfoActivity whatever their status.
                        if (chatUsersBean.getUid().equals(LoginUserManager.getUserId()) ) {
                            // 点击的是自己时直接打开资料页
                            UserInfoActivity.startActivity(context, dataBean, -1);
                            return;
                        }
                        // Another member opens UserDetailActivity only when status is exactly "1";
                        // any other status opens UserInfoActivity with -1.
                        if (chatUsersBean.getStatus().equals("1")) {
                            UserDetailActivity.startActivity(context, dataBean);
                        } else {
                            UserInfoActivity.startActivity(context, dataBean, -1);
                        }

                    }
                });
                break;
            case ADD:
                holder.iv_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes ids, the uids of the members now listed, together with the
                        // constructor's id.
                        SelectContactActivity.startActivity(context,ids, id);


                    }
                });
                break;
            case DEL:
                holder.iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QunDelActivity.startActivity(context, lists, id);

                    }
                });
                break;
        }


    }

    @Override
    public int getItemCount() {
        // Tag "0" gives n cells, tag "1" n+2, and any other tag n+1; with 3 members and tag "1"
        // that is 5.
        if (tag.equals("0")) {
            return lists.size();
        }else if (tag.equals("1")){
            return lists.size() + 2;
        } else {
            return lists.size() + 1;
        }

    }

    public void setList(List<GroupInfoBean.DataBean.ChatUsersBean> list) {
        lists.clear();
        ids.clear();
        append(list);
    }

    /**
     * New members go to the end and each uid is added to ids at the matching index;
     * notifyDataSetChanged redraws everything, because the trailing cells shift by list.size().
     */
    public void append(List<GroupInfoBean.DataBean.ChatUsersBean> list) {
        lists.addAll(list);
        for (int i = 0; i < list.size(); i++) {
            ids.add(list.get(i).getUid());
        }
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_userhead;
        public TextView tv_name;
        public ImageView iv_add;
        public ImageView iv_del;
        public LinearLayout content;

        /**
         * Only the views of the given type are looked up; the other fields stay null.
         */
        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == ADD) {
                iv_add = itemView.findViewById(R.id.ivAdd);
            } else if (viewType == DEL) {
                iv_del = itemView.findViewById(R.id.ivDel);
            } else if (viewType == BODY) {
                iv_userhead = itemView.findViewById(R.id.ivAvatar);
                tv_name = itemView.findViewById(R.id.tv_name);
                content = itemView.findViewById(R.id.content);
            }
        }
    }

}
