/*
 * A single click callback that carries a time string.
 */
package com.fenretra.heartwish.ui.contacts.view;

public interface TitleLisener {
    void onClick(String time);
}
