package com.fenretra.heartwish.ui.contacts.callback;

import android.support.annotation.Nullable;

/**
 * Result of a contacts interactor request: onSuccess gets the raw reply body, onFailure the
 * message to show ("" when the request itself failed). Implemented by the contacts presenters.
 */
public interface CallBack {

    void onSuccess(@Nullable String data);

    void onFailure(@Nullable String msg);
}
