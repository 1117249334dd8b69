/*
 * Pops up a full-width comment input bar at the bottom of the screen, pre-hinted with the name
 * being replied to, and raises the soft keyboard for it. The constructor shows the box at once.
 * Pressing send hands the trimmed text to the `CommentListener`, if one is set and the text is not
 * empty, and then always closes the box.
 */
package com.fenretra.heartwish.ui.bonus.popupwindow;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.fenretra.heartwish.R;

public class CommentBox implements View.OnClickListener {
    PopupWindow mPopupWindow = new PopupWindow();
    EditText etComment;
    Button btnSend;

    public CommentBox(Context context, String replyTo, View view) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_comment_box, null);
        mPopupWindow.setContentView(contentView);

        etComment = (EditText) contentView.findViewById(R.id.et_comment);
        btnSend = (Button) contentView.findViewById(R.id.btn_send);
        btnSend.setOnClickListener(this);

        // With an empty or null `replyTo` the layout's own hint stays; otherwise the `reply_one`
        // format string is filled with that name.
        if (!TextUtils.isEmpty(replyTo)) {
            etComment.setHint(String.format(context.getString(R.string.reply_one), replyTo));
        }

        // 设置参数
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可获取焦点
        mPopupWindow.setFocusable(true);
        // 设置外部不可触摸
        mPopupWindow.setOutsideTouchable(false);
        // 设置可点击
        mPopupWindow.setTouchable(true);
        // Shown flush with the bottom edge, with no y offset.
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        //显示软键盘
        showSoft();
    }

    /**
     * Waits 100 ms before asking for the keyboard, so the popup has time to attach and take focus;
     * an earlier request can be ignored. `new Handler()` binds to the calling thread's looper, so
     * the constructor must run on a looper thread such as the UI thread.
     */
    private void showSoft() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) etComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etComment, 0);
            }
        }, 100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                String comment = etComment.getText().toString().trim();
                // Whitespace-only input trims to empty and is not sent.
                if (mCommentListener != null && !TextUtils.isEmpty(comment)) {
                    mCommentListener.send(comment);
                }
                // Closes even when nothing was sent, so tapping send on empty text simply
                // dismisses the box.
                mPopupWindow.dismiss();
                break;
        }
    }

    /**
     * Receives the trimmed, non-empty comment text.
     */
    public interface CommentListener {
        void send(String comment);
    }

    private CommentListener mCommentListener;

    public void setCommentListener(CommentListener commentListener) {
        this.mCommentListener = commentListener;
    }
}
