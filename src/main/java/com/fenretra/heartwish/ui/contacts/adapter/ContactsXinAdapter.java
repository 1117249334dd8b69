/*
 * Binds contact rows grouped into sections by suspension tag, using the contacts_item layout
 * shared with ContactsAdapter. convert sets the name (label before nickname) and the avatar. It
 * then shows or hides the row's v_empty divider by comparing this row's tag with the next row's,
 * and finally maps the level string to a rank image. The divider field carries a view from one
 * convert call to the next and is read when the last row binds.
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

public class ContactsXinAdapter extends BaseQuickAdapter<UserInfo.DataBean, BaseViewHolder> {

    public ContactsXinAdapter(@Nullable List<UserInfo.DataBean> data) {
        super(R.layout.contacts_item, data);
    }

    /**
     * Holds the v_empty view of the row last bound with a valid position.
     */
    View divider;

    @Override
    protected void convert(BaseViewHolder helper, UserInfo.DataBean item) {
        if (!TextUtils.isEmpty(item.getLabel())) {
            helper.setText(R.id.tv_name, item.getLabel());
        } else {
            helper.setText(R.id.tv_name, item.getNickname());
        }
        ImageLoadUtil.loadCover((ImageView) helper.getView(R.id.civ_avatar), item.getAvatar());
        // Recycled holders may come back with v_empty hidden by a previous section end, so it is
        // made visible before the checks below decide again.
        helper.getView(R.id.v_empty).setVisibility(View.VISIBLE);
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder has no valid
        // position, and then the neighbour lookup is skipped.
        if (helper.getAdapterPosition() > -1) {
            // Only rows before the last have a next item to compare; in a list of 5 the check runs
            // for positions 0 through 3.
            if (helper.getAdapterPosition() < getData().size() - 1) {
                // When the next item's suspension tag differs from this item's, this row loses its
                // divider to mark the section boundary.
                if (getData().get(helper.getAdapterPosition() + 1).getSuspensionTag() != null && !getData().get(helper.getAdapterPosition() + 1).getSuspensionTag().equals(getData().get(helper.getAdapterPosition()).getSuspensionTag())) {
                    Log.e(TAG, "2: " + helper.getAdapterPosition());
                    helper.getView(R.id.v_empty).setVisibility(View.GONE);
                }
            }
            divider = helper.getView(R.id.v_empty);
        }

        // The last row never keeps a divider; for a valid last position the divider field holds
        // the view assigned just above, so this hides that row's own v_empty.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            divider.setVisibility(View.GONE);
        }
        //级别
        switch (item.getLevel()) {
            case "1":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v1_0);
                break;
            case "2":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v2_0);
                break;
            case "3":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v3_0);
                break;
            case "4":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v4_0);
                break;
            case "5":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v5_0);
                break;
            case "6":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v5_0);
                break;
            case "7":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v5_0);
                break;
            case "8":
                helper.setImageResource(R.id.iv_rank, R.mipmap.v5_0);
                break;
            default:
                helper.setImageResource(R.id.iv_rank, R.mipmap.v1_0);
        }
    }
}
