// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), whose 1.0 line is not
// served. ClassicsHeader: the text header shown above the content while pulling and refreshing;
// SmartRefreshLayout tells it the state through onRefreshState and it shows the matching text.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ClassicsHeader extends LinearLayout {

    public static final int STATE_NONE = 0;
    public static final int STATE_PULL_DOWN = 1;
    public static final int STATE_RELEASE_TO_REFRESH = 2;
    public static final int STATE_REFRESHING = 3;
    public static final int STATE_FINISHED = 4;
    public static final int STATE_FAILED = 5;

    private final TextView titleView;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics()));
        titleView = new TextView(context);
        titleView.setTextColor(Color.DKGRAY);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onRefreshState(STATE_PULL_DOWN);
    }

    /** Shows the text for a refresh state (one of the STATE_* values). */
    public void onRefreshState(int newState) {
        switch (newState) {
            case STATE_RELEASE_TO_REFRESH:
                titleView.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                titleView.setText("正在刷新...");
                break;
            case STATE_FINISHED:
                titleView.setText("刷新完成");
                break;
            case STATE_FAILED:
                titleView.setText("刷新失败");
                break;
            case STATE_NONE:
            case STATE_PULL_DOWN:
            default:
                titleView.setText("下拉可以刷新");
                break;
        }
    }
}
