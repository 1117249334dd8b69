// Stand-in for SwipeDelMenuLayout (com.mcxtzhang.swipemenulib), which is not served.
// SwipeMenuLayout: a row whose first child is the content and whose other children form a menu
// hidden past the right edge. Dragging left reveals the menu; on release it snaps open or shut,
// and the OpenListener hears each change. While open, a tap on the content only closes it. One
// menu is open at a time.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * This stub only reveals a menu on the right and has no switches to turn swiping off or to change
 * the swipe side; the SwipeDelMenuLayout library has such switches.
 */
public class SwipeMenuLayout extends ViewGroup {

    /** Told true when the menu opens and false when it closes. */
    public interface OpenListener {
        void isOpen(boolean isOpen);
    }

    /** The menu currently open, if any. */
    private static SwipeMenuLayout openMenu;

    private final int touchSlop;
    private OpenListener openListener;

    private int menuWidth;
    private boolean open;

    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean closingTap;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOpenListener(OpenListener listener) {
        this.openListener = listener;
    }

    // ---- measure and layout ----------------------------------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(Math.max(contentWidth + horizontalPadding, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(contentHeight + verticalPadding, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        // Menu items take the row's inner height and their own width.
        int innerHeight = Math.max(0, height - verticalPadding);
        int totalMenu = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View item = getChildAt(i);
            if (item.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) item.getLayoutParams();
            int itemWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    lp.leftMargin + lp.rightMargin, lp.width);
            int itemHeightSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
            item.measure(itemWidthSpec, itemHeightSpec);
            totalMenu += item.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        menuWidth = totalMenu;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            content.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + content.getMeasuredWidth(), top + lp.topMargin + content.getMeasuredHeight());
        }
        int x = r - l - getPaddingRight();
        for (int i = 1; i < getChildCount(); i++) {
            View item = getChildAt(i);
            if (item.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) item.getLayoutParams();
            int itemLeft = x + lp.leftMargin;
            item.layout(itemLeft, top + lp.topMargin, itemLeft + item.getMeasuredWidth(),
                    top + lp.topMargin + item.getMeasuredHeight());
            x = itemLeft + item.getMeasuredWidth() + lp.rightMargin;
        }
        // Keep an open menu fully shown after a new layout.
        scrollTo(open ? menuWidth : 0, 0);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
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

    // ---- open / close ----------------------------------------------------------------------

    private void setOpen(boolean newOpen) {
        // The row jumps straight to its open or shut position with scrollTo, whereas the library
        // animates the snap.
        scrollTo(newOpen ? menuWidth : 0, 0);
        if (newOpen) {
            if (openMenu != null && openMenu != this) {
                openMenu.setOpen(false);
            }
            openMenu = this;
        } else if (openMenu == this) {
            openMenu = null;
        }
        if (open != newOpen) {
            open = newOpen;
            if (openListener != null) {
                openListener.isOpen(newOpen);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A row leaving the screen (e.g. recycled by a list) comes back closed.
        if (open) {
            setOpen(false);
        }
        super.onDetachedFromWindow();
    }

    // ---- gesture ---------------------------------------------------------------------------

    /** Whether a point (in this view's coordinates) lies on the visible part of the content. */
    private boolean onContent(float x) {
        return x < getWidth() - getScrollX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                closingTap = open && onContent(ev.getX());
                if (openMenu != null && openMenu != this) {
                    openMenu.setOpen(false);
                }
                return closingTap;
            case MotionEvent.ACTION_MOVE:
                if (closingTap || dragging) {
                    return true;
                }
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag(ev.getX());
                    return true;
                }
                return false;
            default:
                return closingTap || dragging;
        }
    }

    private void startDrag(float x) {
        dragging = true;
        lastX = x;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                closingTap = open && onContent(ev.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        startDrag(ev.getX());
                        closingTap = false;
                    }
                    return true;
                }
                int target = (int) (getScrollX() + (lastX - ev.getX()));
                scrollTo(Math.max(0, Math.min(menuWidth, target)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Past a third of the menu (from the side it started on) it snaps the other way.
                    int threshold = open ? menuWidth * 2 / 3 : menuWidth / 3;
                    setOpen(getScrollX() > threshold);
                } else if (closingTap) {
                    setOpen(false);
                }
                dragging = false;
                closingTap = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    setOpen(open);
                }
                dragging = false;
                closingTap = false;
                return true;
            default:
                return true;
        }
    }
}
