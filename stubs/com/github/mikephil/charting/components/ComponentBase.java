// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting), which is not served.
// ComponentBase: the on/off switch shared by the axes, the legend and the description.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
