/*
 * Uses the title, list and empty view from SimpleListActivity. It sets a wish adapter, posts one
 * request for this user's wishes and fills the list from the reply.
 */
package com.fenretra.heartwish.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.entity.WishListEntity;
import com.fenretra.heartwish.ui.main.SimpleListActivity;
import com.fenretra.heartwish.ui.wish.PersonWishDetailActivity;
import com.fenretra.heartwish.ui.wish.adapter.NewWishAdapter;

/**
 * The wishes the user posted (heartWishList2 for their user id); a wish opens its detail.
 */
public class MyWishesActivity extends SimpleListActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyWishesActivity.class));
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(R.string.main_my_wishes);
        NewWishAdapter adapter = new NewWishAdapter(null);
        rv.setAdapter(adapter);
        // Looks up the wish in the adapter's current data, so the position refers to whatever list
        // was last set.
        adapter.setOnItemClickListener((a, view, position) ->
                PersonWishDetailActivity.start(this, adapter.getData().get(position).getId()));
        // Asks for up to 100 wishes from start 0 at level 0, all sent as strings. Anything past
        // the hundredth is not shown.
        post("heartWishList2", map("user_id", LoginUserManager.getUserId(), "start", "0", "limit", "100", "level", "0"), data -> {
            adapter.setNewData(list(data, WishListEntity.DataBean.class));
            // The empty text is updated after each fill and is visible only when the reply held no
            // wishes.
            tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
