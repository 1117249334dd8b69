/*
 * Renders each wish bonus entry as a numbered row with avatar, name, wish text, money and a count
 * out of the total. It also shows an optional limit label and a soup or rice icon that turns grey
 * once the entry is opened or full.
 */
package com.fenretra.heartwish.ui.bonus.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.entity.WishBonusListItem;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AllWishListAdapter extends BaseQuickAdapter<WishBonusListItem, BaseViewHolder> {

    public AllWishListAdapter(@Nullable List<WishBonusListItem> data) {
        super(R.layout.item_wish, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WishBonusListItem item) {
        TextView tvNum = helper.getView(R.id.tv_num);
        // The number is the layout position plus one, so position 0 shows "1.". OR-ing the
        // underline flag keeps the paint flags that are already set.
        tvNum.setText(String.format("%s.", String.valueOf(helper.getLayoutPosition() + 1)));
        tvNum.setPaintFlags(tvNum.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        CircleImageView cvHead = helper.getView(R.id.cv_head);
        ImageLoadUtil.loadUserHead(cvHead, item.getAvatar());
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_wish, item.getWish());
        helper.setText(R.id.tv_amount, item.getMoney());
        helper.setText(R.id.tv_count, item.getNum());
        helper.setText(R.id.tv_total, "/" + item.getTotal());
        // The label is shown only when isLimit is "1"; any other value makes it GONE.
        helper.setGone(R.id.cv_limit_label, TextUtils.equals("1", item.getIsLimit()));
        ImageView ivType = helper.getView(R.id.iv_type);
        // Fullness is a plain string comparison: num "5" with total "5" counts as full, but "5"
        // against "05" does not.
        boolean isFull = TextUtils.equals(item.getNum(), item.getTotal());
        // Type "1" picks the soup icons and any other type the rice icons.
        if (TextUtils.equals("1", item.getType())) {
            //显示羹
            if (TextUtils.equals("1", item.getIs_open()) || isFull) {
                ivType.setImageResource(R.mipmap.ic_rice_soup_grey);
            } else {
                ivType.setImageResource(R.mipmap.ic_rice_soup);
            }
        } else {
            //显示饭
            if (TextUtils.equals("1", item.getIs_open()) || isFull) {
                ivType.setImageResource(R.mipmap.ic_rice_grey);
            } else {
                ivType.setImageResource(R.mipmap.ic_rice);
            }
        }
    }
}
