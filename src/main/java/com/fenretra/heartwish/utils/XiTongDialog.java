package com.fenretra.heartwish.utils;

import android.content.Context;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.dialog.IosDialog;

/**
 * Confirmation dialogs; each answers through a CallBack (confirm: onSuccess, cancel: onFailure).
 */
public class XiTongDialog {

    public interface CallBack<T> {
        void onSuccess(T entity);

        void onFailure(String cause);
    }

    /**
     * Asks whether to remove the chosen group members; made, not shown.
     */
    public static IosDialog showRemoveDialog(Context context, CallBack<String> callBack) {
        return new IosDialog(context, context.getString(R.string.confirm_remove_member),
                (dialog, which) -> callBack.onSuccess(""), (dialog, which) -> callBack.onFailure(""));
    }
}
