/*
 * Filters a friend list, supplied by setData, as the user types, and lists the matches; tapping a
 * match opens that friend's profile and closes the dialog. Each text change rebuilds the match
 * list from scratch out of the full list. The index handed to the profile is the match's position
 * in that same list.
 */
package com.fenretra.heartwish.ui.contacts.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseDialogFragment;
import com.fenretra.heartwish.ui.contacts.UserInfoActivity;
import com.fenretra.heartwish.ui.contacts.adapter.ContactsXinAdapter;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the friend list handed in by label or nickname as one types; a match opens the friend's
 * profile with the friend's index in that list.
 */
public class SearchContanctsDialog extends BaseDialogFragment {

    /**
     * Kept by reference, not copied, so the list searched is the caller's own.
     */
    private List<UserInfo.DataBean> mDatas = new ArrayList<>();
    private final ContactsXinAdapter mAdapter = new ContactsXinAdapter(new ArrayList<UserInfo.DataBean>());

    public void setData(List<UserInfo.DataBean> datas) {
        mDatas = datas;
    }

    public boolean isShow() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.contacts_dialog_search;
    }

    @Override
    protected void initData() {
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // Clears matches left from an earlier showing, since the adapter field outlives the view.
        mAdapter.setNewData(new ArrayList<UserInfo.DataBean>());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            UserInfo.DataBean bean = mAdapter.getData().get(position);
            // The bean came from mDatas through the filter, so indexOf finds its place there; a
            // match at position 4 of the friend list opens with index 4.
            UserInfoActivity.startActivity(getContext(), bean, mDatas.indexOf(bean));
            dismiss();
        });
        EditText etSearch = getView().findViewById(R.id.search_et);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString().trim().toLowerCase();
                List<UserInfo.DataBean> found = new ArrayList<>();
                for (UserInfo.DataBean bean : mDatas) {
                    // A blank key matches nothing, so clearing the box empties the results.
                    // Otherwise a case-insensitive substring of the label or the nickname is
                    // enough, e.g. "an" matches "Annie".
                    if (!key.isEmpty() && (contains(bean.getLabel(), key) || contains(bean.getNickname(), key))) {
                        found.add(bean);
                    }
                }
                mAdapter.setNewData(found);
            }
        });
    }

    private static boolean contains(String text, String key) {
        // Null or empty text never matches; the key is already lower-case, so only the text is
        // lowered.
        return !TextUtils.isEmpty(text) && text.toLowerCase().contains(key);
    }
}
