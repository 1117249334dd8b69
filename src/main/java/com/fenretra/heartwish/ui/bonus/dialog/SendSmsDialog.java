package com.fenretra.heartwish.ui.bonus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.fenretra.heartwish.R;

/**
 * Invites a phone contact to a red packet by SMS: the number is typed or picked from the
 * contacts (the listener opens the picker and hands the number back with setNumber), then
 * Send hands it to the listener.
 */
public class SendSmsDialog extends Dialog {

    private EditText etNumber;
    private SendSmsListener sendSmsListener;

    public SendSmsDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_sms);
        etNumber = findViewById(R.id.et_number);
        findViewById(R.id.tv_pick_contact).setOnClickListener(v -> {
            if (sendSmsListener != null) {
                sendSmsListener.onSelectedContact();
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            if (sendSmsListener != null) {
                sendSmsListener.onSendSms(etNumber.getText().toString().trim());
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    public void setNumber(String number) {
        etNumber.setText(number);
    }

    public void setSendSmsListener(SendSmsListener sendSmsListener) {
        this.sendSmsListener = sendSmsListener;
    }

    public interface SendSmsListener {
        void onSelectedContact();

        void onSendSms(String number);
    }
}
