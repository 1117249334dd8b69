/*
 * Builds an after-sale form showing the refund amount from "order_money", a tappable line that
 * opens ReasonDialog and a note field. Submitting posts the order id, reason and note, toasts the
 * server's message, broadcasts a SwithMessage with code 200 and closes the screen.
 */
package com.fenretra.heartwish.ui.mall;

import android.widget.EditText;
import android.widget.TextView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.contacts.UrlContacts;
import com.fenretra.heartwish.ui.mall.dialog.ReasonDialog;
import com.fenretra.heartwish.ui.mall.entity.SwithMessage;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Applies for after-sale on one order line ("order_id"): a reason from ReasonDialog and a note
 * (saleAfter).
 */
public class ShouhouActivity extends MallPageActivity {

    /**
     * Starts empty and is sent as it stands if no reason was chosen.
     */
    private String reason = "";

    @Override
    public void initView() {
        super.initView();
        title.setText(R.string.mall_after_sale);
        addText(getString(R.string.mall_refund_amount, getIntent().getStringExtra("order_money")));
        final TextView choose = addText(getString(R.string.mall_choose_reason));
        choose.setOnClickListener(v -> {
            ReasonDialog dialog = new ReasonDialog(this);
            // The assignment inside setText stores the chosen reason and shows it on the line in
            // one step.
            dialog.setsubClickListener(m -> choose.setText(reason = m));
            dialog.show();
        });
        final EditText note = addEdit(getString(R.string.mall_note));
        // The order id travels under the key "id", and the note is trimmed before sending.
        showSubmit(R.string.mall_submit, v -> post(UrlContacts.SaleAfter, params("id", getIntent().getStringExtra("order_id"),
                "reason", reason, "content", note.getText().toString().trim()), r -> {
            ToastUtil.showShort(this, JsonUtil.getMsg(r));
            SwithMessage message = new SwithMessage();
            message.setCode(200);
            // OrderActivity reloads on any SwithMessage, so its list reflects the new after-sale
            // state when the user returns.
            EventBus.getDefault().post(message);
            finish();
        }));
    }
}
