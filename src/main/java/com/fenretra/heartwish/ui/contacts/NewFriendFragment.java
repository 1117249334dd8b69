package com.fenretra.heartwish.ui.contacts;

import android.support.v4.app.Fragment;

/**
 * Skeleton of the new-friends page, owned by the contacts issue.
 */
public class NewFriendFragment extends Fragment {

    public static void refrshData(int start) {
    }
}
