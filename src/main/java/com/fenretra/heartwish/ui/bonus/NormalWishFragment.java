package com.fenretra.heartwish.ui.bonus;

/**
 * The red packets open to every area: the hometown list without its area check.
 */
public class NormalWishFragment extends HometownWishFragment {

    @Override
    protected boolean isHometown() {
        return false;
    }
}
