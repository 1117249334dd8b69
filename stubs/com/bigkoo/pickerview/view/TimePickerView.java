// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which Maven Central does not serve.
// TimePickerView: show() opens a dialog with a DatePicker (when year/month/day are picked) and a
// 24-hour TimePicker (when hour/minute are picked), limited to the range and starting on the
// set date; confirming hands the chosen Date to the listener and keeps it for the next show().
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {

    private static final boolean[] DATE_ONLY = {true, true, true, false, false, false};

    private final PickerOptions options;
    private Calendar chosen;
    private AlertDialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
    }

    /**
     * Shows an AlertDialog holding the platform DatePicker and TimePicker, unlike
     * Android-PickerView, which shows its own scrolling wheel views.
     */
    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // Only the first five flags are read: type[5], the seconds flag, adds no picker here,
        // whereas Android-PickerView shows a seconds wheel for it.
        boolean[] type = options.type != null && options.type.length >= 6 ? options.type : DATE_ONLY;
        final Calendar initial = startingDate();

        AlertDialog.Builder builder = PickerDialogs.newBuilder(options);
        Context context = builder.getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        final DatePicker datePicker;
        if (type[0] || type[1] || type[2]) {
            datePicker = new DatePicker(context);
            if (options.endDate != null) {
                datePicker.setMaxDate(options.endDate.getTimeInMillis());
            }
            if (options.startDate != null) {
                datePicker.setMinDate(options.startDate.getTimeInMillis());
            }
            datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH),
                    initial.get(Calendar.DAY_OF_MONTH));
            content.addView(datePicker, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            datePicker = null;
        }
        final TimePicker timePicker;
        if (type[3] || type[4]) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(initial.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(initial.get(Calendar.MINUTE));
            content.addView(timePicker, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            timePicker = null;
        }
        builder.setView(content);

        final AlertDialog shown = builder.create();
        dialog = shown;
        Button submit = PickerDialogs.show(shown, options);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar result = (Calendar) initial.clone();
                if (datePicker != null) {
                    result.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                }
                if (timePicker != null) {
                    result.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                    result.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                }
                chosen = result;
                shown.dismiss();
                if (options.timeSelectListener != null) {
                    options.timeSelectListener.onTimeSelect(result.getTime(), v);
                }
            }
        });
    }

    /** The last confirmed date, else the set date, else now; moved into the allowed range. */
    private Calendar startingDate() {
        Calendar start;
        if (chosen != null) {
            start = (Calendar) chosen.clone();
        } else if (options.date != null) {
            start = (Calendar) options.date.clone();
        } else {
            start = Calendar.getInstance();
        }
        if (options.startDate != null && start.before(options.startDate)) {
            start = (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && start.after(options.endDate)) {
            start = (Calendar) options.endDate.clone();
        }
        return start;
    }
}
