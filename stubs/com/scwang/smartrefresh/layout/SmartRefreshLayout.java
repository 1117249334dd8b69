// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), whose 1.0 line is not
// served. SmartRefreshLayout: a ViewGroup around one content view (plus an optional ClassicsHeader
// child). Pulling down with the content at its top starts a refresh (header shown, refresh
// listener called) and pulling up with the content at its end starts a load-more (load-more
// listener called); finishRefresh / finishLoadmore end those states.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * This stub handles touches only through the intercept and touch callbacks, with no nested
 * scrolling, whereas the library also drives pulls from nested-scrolling children.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Pull distance is this fraction of the finger's travel. */
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private final int defaultTriggerDistance;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean loadmoreFinished;
    private boolean refreshing;
    private boolean loading;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    private float downY;
    /** 0 = not dragging, 1 = pulling down (refresh), -1 = pulling up (load more). */
    private int dragDirection;
    /** Current offset of header and content: positive pulls down, negative pulls up. */
    private float spinner;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTriggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
    }

    // ---- settings --------------------------------------------------------------------------

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        this.loadmoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enable) {
        this.enableRefresh = enable;
        return this;
    }

    public RefreshLayout setEnableLoadmore(boolean enable) {
        this.enableLoadmore = enable;
        return this;
    }

    /** true = no more data: pulling up no longer starts a load-more. */
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        this.loadmoreFinished = finished;
        return this;
    }

    // ---- state -----------------------------------------------------------------------------

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Ends a refresh in progress; the header shows whether it succeeded, then hides. */
    public RefreshLayout finishRefresh(boolean success) {
        if (refreshing) {
            refreshing = false;
            ClassicsHeader header = findHeader();
            if (header != null) {
                header.onRefreshState(success ? ClassicsHeader.STATE_FINISHED : ClassicsHeader.STATE_FAILED);
            }
            // The header is hidden as soon as it shows the result, so the finished or failed text
            // is hardly seen; the library keeps it up for a moment and animates the header away.
            moveSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (loading) {
            loading = false;
            moveSpinner(0);
        }
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private void startRefresh() {
        refreshing = true;
        ClassicsHeader header = findHeader();
        if (header != null) {
            header.onRefreshState(ClassicsHeader.STATE_REFRESHING);
        }
        moveSpinner(triggerDistance());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadmore() {
        loading = true;
        // This stub has no footer, so load-more starts with the content snapped back to 0; the
        // library shows its footer while loading.
        moveSpinner(0);
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }

    // ---- children --------------------------------------------------------------------------

    private ClassicsHeader findHeader() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                return (ClassicsHeader) child;
            }
        }
        return null;
    }

    private View findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ClassicsHeader)) {
                return child;
            }
        }
        return null;
    }

    private int triggerDistance() {
        ClassicsHeader header = findHeader();
        if (header != null && header.getMeasuredHeight() > 0) {
            return header.getMeasuredHeight();
        }
        return defaultTriggerDistance;
    }

    private void moveSpinner(float offset) {
        // Offsets take effect at once through setTranslationY, whereas the library animates moves
        // such as the return to 0 after a release or a finish.
        spinner = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        View content = findContent();
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(Math.max(contentWidth + horizontalPadding, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(contentHeight + verticalPadding, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        ClassicsHeader header = findHeader();
        if (header != null) {
            int headerWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontalPadding), MeasureSpec.EXACTLY);
            header.measure(headerWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = findContent();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int contentLeft = left + lp.leftMargin;
            int contentTop = top + lp.topMargin;
            content.layout(contentLeft, contentTop, contentLeft + content.getMeasuredWidth(),
                    contentTop + content.getMeasuredHeight());
        }
        ClassicsHeader header = findHeader();
        if (header != null) {
            int headerHeight = header.getMeasuredHeight();
            header.layout(left, top - headerHeight, left + header.getMeasuredWidth(), top);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- gesture ---------------------------------------------------------------------------

    private boolean canPullDown() {
        View content = findContent();
        return enableRefresh && !refreshing && !loading
                && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View content = findContent();
        return enableLoadmore && !loadmoreFinished && !refreshing && !loading
                && (content == null || !content.canScrollVertically(1));
    }

    /** Starts a drag when the finger has moved past the slop in a direction that is allowed. */
    private boolean tryStartDrag(float y) {
        float dy = y - downY;
        if (dy > touchSlop && canPullDown()) {
            dragDirection = 1;
        } else if (dy < -touchSlop && canPullUp()) {
            dragDirection = -1;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragDirection != 0 || tryStartDrag(ev.getY());
            default:
                return dragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !tryStartDrag(ev.getY())) {
                    return true;
                }
                // The pull is a fixed half of the finger's travel with no upper limit, whereas the
                // library damps the pull as it grows past the header.
                float offset = (ev.getY() - downY) * DRAG_RATE;
                if (dragDirection > 0) {
                    offset = Math.max(0, offset);
                    ClassicsHeader header = findHeader();
                    if (header != null) {
                        header.onRefreshState(offset >= triggerDistance()
                                ? ClassicsHeader.STATE_RELEASE_TO_REFRESH : ClassicsHeader.STATE_PULL_DOWN);
                    }
                } else {
                    offset = Math.min(0, offset);
                }
                moveSpinner(offset);
                return true;
            case MotionEvent.ACTION_UP:
                releaseDrag(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                releaseDrag(false);
                return true;
            default:
                return true;
        }
    }

    private void releaseDrag(boolean completed) {
        int direction = dragDirection;
        dragDirection = 0;
        boolean passed = Math.abs(spinner) >= triggerDistance();
        if (completed && passed && direction > 0) {
            startRefresh();
        } else if (completed && passed && direction < 0) {
            startLoadmore();
        } else {
            moveSpinner(0);
        }
    }
}
