// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which Maven Central does not serve.
// OptionsPickerView: a one-level options picker. show() opens a dialog listing the items
// (their toString()) as single choice; confirming hands the chosen index to the listener.
// The choice is kept for the next show(). With no items, confirming only closes the dialog.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    private final PickerOptions options;
    private List<T> items = Collections.emptyList();
    private int selected;
    private AlertDialog dialog;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
    }

    /** Replaces the items (a copy is kept); the choice moves to 0 if it is now out of range. */
    public void setPicker(List<T> optionsItems) {
        items = optionsItems == null ? Collections.<T>emptyList() : new ArrayList<>(optionsItems);
        if (selected >= items.size()) {
            selected = 0;
        }
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        final CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            T item = items.get(i);
            labels[i] = item == null ? "" : item.toString();
        }
        final int[] choice = {selected};
        AlertDialog.Builder builder = PickerDialogs.newBuilder(options);
        if (labels.length > 0) {
            builder.setSingleChoiceItems(labels, choice[0], new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    choice[0] = which;
                }
            });
        }
        final AlertDialog shown = builder.create();
        dialog = shown;
        Button submit = PickerDialogs.show(shown, options);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shown.dismiss();
                if (labels.length == 0) {
                    return;
                }
                selected = choice[0];
                if (options.optionsSelectListener != null) {
                    options.optionsSelectListener.onOptionsSelect(selected, 0, 0, v);
                }
            }
        });
    }
}
