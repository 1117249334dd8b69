/*
 * Builder calls only store their values; init() then applies all of them to the window at once. A
 * setting made after init() therefore takes effect only when init() runs again.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for ImmersionBar (com.gyf.barlibrary; served only as 3.x on AndroidX): the members the
 * app calls, applied with the Window APIs when init() runs. Status-bar colour, dark status-bar
 * icons, full screen (content under the status bar), fitting content below the status bar, an
 * adjust-resize keyboard, and a title bar or placeholder view padded or sized to the status bar.
 */
public class ImmersionBar {

    private final Activity activity;
    private final Window window;

    private int statusBarColor = Color.TRANSPARENT;
    private boolean statusBarColorSet;
    private boolean darkFont;
    private boolean fullScreen;
    private boolean fitsSystemWindows;
    private boolean keyboardEnable;
    private View titleBar;
    private int statusBarViewId;

    private ImmersionBar(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow());
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity(), fragment.getActivity().getWindow());
    }

    public static ImmersionBar with(DialogFragment dialogFragment) {
        Dialog dialog = dialogFragment.getDialog();
        Window window = dialog != null ? dialog.getWindow() : dialogFragment.getActivity().getWindow();
        return new ImmersionBar(dialogFragment.getActivity(), window);
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        statusBarColorSet = true;
        return this;
    }

    /**
     * Dark status-bar icons; where the system has none (before API 23), the bar is darkened by
     * the given alpha instead so light icons stay readable.
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        if (isDarkFont && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int alpha = (int) (statusAlpha * 255);
            statusBarColor = Color.argb(Math.max(Color.alpha(statusBarColor), alpha),
                    Color.red(statusBarColor), Color.green(statusBarColor), Color.blue(statusBarColor));
        }
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar fullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;
        return this;
    }

    public ImmersionBar titleBar(View view) {
        titleBar = view;
        return this;
    }

    public ImmersionBar statusBarView(int viewId) {
        statusBarViewId = viewId;
        return this;
    }

    public void init() {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Window.setStatusBarColor exists only from API 21, and this stub calls it at every API
        // level, unlike the library, which also colours the status bar on API 19 through a
        // translucent bar.
        window.setStatusBarColor(statusBarColorSet || !fullScreen ? statusBarColor : Color.TRANSPARENT);

        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (fullScreen || titleBar != null || statusBarViewId != 0) {
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(visibility);

        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        ViewGroup content = window.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fitsSystemWindows);
        }

        int statusHeight = getStatusBarHeight();
        if (titleBar != null) {
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusHeight,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += statusHeight;
                titleBar.setLayoutParams(lp);
            }
        }
        if (statusBarViewId != 0) {
            View placeholder = window.findViewById(statusBarViewId);
            if (placeholder != null) {
                ViewGroup.LayoutParams lp = placeholder.getLayoutParams();
                if (lp != null) {
                    lp.height = statusHeight;
                    placeholder.setLayoutParams(lp);
                }
            }
        }
    }

    public void destroy() {
        titleBar = null;
    }

    private int getStatusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
