/*
 * Shows a translucent notice editor. Its Post button trims the text and passes it on only when it
 * is non-empty and a listener is set, then closes the dialog.
 */
package com.fenretra.heartwish.ui.bonus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.fenretra.heartwish.R;

/**
 * Writes a red packet notice; Post hands the text to the listener and closes.
 */
public class PostNoticeDialog extends Dialog {

    public interface PostNoticeListener {
        void post(String content);
    }

    private PostNoticeListener listener;

    public PostNoticeDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
        setContentView(R.layout.dialog_post_notice);
        EditText etNotice = findViewById(R.id.et_notice);
        findViewById(R.id.tv_post_notice).setOnClickListener(v -> {
            String content = etNotice.getText().toString().trim();
            // Blank text or a missing listener does nothing and leaves the dialog open; the
            // listener is read at click time, so it may be set after construction.
            if (!TextUtils.isEmpty(content) && listener != null) {
                listener.post(content);
                dismiss();
            }
        });
    }

    public void setPostNoticeListener(PostNoticeListener listener) {
        this.listener = listener;
    }
}
