/*
 * Takes the items to review from the sticky OrderIdMessage and lets the user rate each one through
 * PingJiaAdapter. On submit it sends every item's order id, stars and text as one JSON array.
 * After the reply it shows the server's message, posts a SwithMessage with code 200 so listeners
 * can refresh, and closes.
 */
package com.fenretra.heartwish.ui.mall;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.contacts.UrlContacts;
import com.fenretra.heartwish.ui.mall.adapter.PingJiaAdapter;
import com.fenretra.heartwish.ui.mall.entity.OrderIdMessage;
import com.fenretra.heartwish.ui.mall.entity.SwithMessage;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reviews the ordered items posted as a sticky OrderIdMessage: stars and text per item
 * (orderComment).
 */
public class WupinPingjiaActivity extends MallPageActivity {

    private final PingJiaAdapter adapter = new PingJiaAdapter(this);

    @Override
    public void initView() {
        super.initView();
        title.setText(R.string.mall_review);
        list.setAdapter(adapter);
        // Removing the sticky event consumes it, so reopening the page without a new post shows an
        // empty list.
        OrderIdMessage message = EventBus.getDefault().removeStickyEvent(OrderIdMessage.class);
        if (message != null) {
            adapter.setList(message.getData());
        }
        showSubmit(R.string.mall_submit, v -> {
            JSONArray data = new JSONArray();
            for (OrderIdMessage.DataBean item : adapter.getList()) {
                try {
                    data.put(new JSONObject().put("order_id", item.getOrder_id()).put("star", item.getStarNum())
                            .put("content", item.getPingLun()));
                } catch (Exception e) {
                    // Rethrown unchecked so that no partial array is ever sent.
                    throw new IllegalStateException(e);
                }
            }
            post(UrlContacts.OrderCommnet, params("data", data), r -> {
                ToastUtil.showShort(this, JsonUtil.getMsg(r));
                SwithMessage changed = new SwithMessage();
                changed.setCode(200);
                EventBus.getDefault().post(changed);
                finish();
            });
        });
    }
}
