// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which Maven Central does not serve.
// OnOptionsSelectListener: told the chosen indexes when the options picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** options1 indexes the list given to setPicker; options2/options3 are 0 for a one-level picker. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
