// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which Maven Central does not serve.
// PickerOptions: the values the builders collect and the picker views read when they show
// their dialog (the builders and views sit in different packages, hence public fields).
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /** View the picker belongs to; its context hosts the dialog when {@link #context} is no Activity. */
    public ViewGroup decorView;
    public String titleText;
    /** Colour of the title, null for the dialog theme's own. */
    public Integer titleColor;
    /** Confirm button text, null for the system "OK". */
    public String submitText;
    /** Colour of the confirm button, null for the dialog theme's own. */
    public Integer submitColor;
    /** Cancel button text: null for the system "Cancel", "" for no cancel button. */
    public String cancelText;

    /** Time picker: which of year, month, day, hour, minute, second are picked. */
    public boolean[] type;
    /** Time picker: unit labels of the six fields. */
    public String[] labels;
    public boolean centerLabel;
    public boolean cyclic;
    /** Time picker: date shown first (now when null), and the allowed range (open when null). */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
