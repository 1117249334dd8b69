/*
 * Binds contacts_item rows with a selection icon driven by the select field, the name (label
 * before nickname), the avatar, and section dividers computed the same way as in
 * ContactsXinAdapter. The divider field carries the v_empty view of the row last bound with a
 * valid position, and it is reused when the last row binds.
 */
package com.fenretra.heartwish.ui.contacts.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import java.util.List;

public class SelectContactsAdapter extends BaseQuickAdapter<UserInfo.DataBean, BaseViewHolder> {

    public SelectContactsAdapter(@Nullable List<UserInfo.DataBean> data) {
        super(R.layout.contacts_item, data);
    }

    /**
     * Assigned on each bind with a valid adapter position and read only when the last row is
     * bound.
     */
    View divider;

    @Override
    protected void convert(BaseViewHolder helper, UserInfo.DataBean item) {
        // iv_icon is shown on every bind here; the other adapters in this package that use
        // contacts_item do not touch it.
        helper.getView(R.id.iv_icon).setVisibility(View.VISIBLE);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // Empty select shows contacts_normal, "1" shows contacts_check and "2" shows
        // contacts_uncheck; any other value sets no image, so a recycled icon keeps its previous
        // picture.
        if (TextUtils.isEmpty(item.getSelect())) {
            ivIcon.setImageResource(R.mipmap.contacts_normal);
        } else if (item.getSelect().equals("1")) {
            ivIcon.setImageResource(R.mipmap.contacts_check);
        } else if (item.getSelect().equals("2")) {
            ivIcon.setImageResource(R.mipmap.contacts_uncheck);
        }
        if (!TextUtils.isEmpty(item.getLabel())) {
            helper.setText(R.id.tv_name, item.getLabel());
        } else {
            helper.setText(R.id.tv_name, item.getNickname());
        }
        ImageLoadUtil.loadCover((ImageView) helper.getView(R.id.civ_avatar), item.getAvatar());
        // Same section-divider rule as ContactsXinAdapter: reset to visible, then hide this
        // row's divider when the next row's suspension tag differs.
        helper.getView(R.id.v_empty).setVisibility(View.VISIBLE);
        if (helper.getAdapterPosition() > -1) {
            if (helper.getAdapterPosition() < getData().size() - 1) {
                if (getData().get(helper.getAdapterPosition() + 1).getSuspensionTag() != null && !getData().get(helper.getAdapterPosition() + 1).getSuspensionTag().equals(getData().get(helper.getAdapterPosition()).getSuspensionTag())) {
                    Log.e(TAG, "2: " + helper.getAdapterPosition());
                    helper.getView(R.id.v_empty).setVisibility(View.GONE);
                }
            }
            divider = helper.getView(R.id.v_empty);
        }

        // With 4 rows the last position is 3; binding it hides the divider just stored, so the
        // list never ends with a divider.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            divider.setVisibility(View.GONE);
        }
    }
}
