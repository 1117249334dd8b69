/*
 * Adds a grey header strip with the letter above each row whose tag differs from the row before,
 * and pins the first visible row's header at the top. Groups are read from the beans' tags by
 * position, so this list must match the adapter's rows in order, and setmDatas must be called when
 * the list is replaced. getItemOffsets reserves the header space, onDraw paints headers into it,
 * and onDrawOver paints the pinned copy over the rows.
 */
package com.fenretra.heartwish.ui.contacts.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenretra.heartwish.ui.contacts.entity.UserInfo;

import java.util.List;

/**
 * Letter headers for a list tagged by IndexBar: a header above the first row of each letter, and
 * the current letter's header held at the top while its rows scroll under it (pushed up by the
 * next one).
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<UserInfo.DataBean> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private final int mPadding;

    public SuspensionDecoration(Context context, List<UserInfo.DataBean> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        // 30dp header height and 16dp text inset, converted to pixels once from the display
        // density.
        mTitleHeight = (int) (30 * density);
        mPadding = (int) (16 * density);
        mPaint.setTextSize(14 * density);
    }

    public SuspensionDecoration setmDatas(List<UserInfo.DataBean> datas) {
        mDatas = datas;
        return this;
    }

    private String tag(int position) {
        // Null for any position outside the list, or when there is no list, which the callers
        // treat as no group.
        return mDatas != null && position >= 0 && position < mDatas.size() ? mDatas.get(position).getSuspensionTag() : null;
    }

    private boolean startsGroup(int position) {
        String tag = tag(position);
        // A tagged position 0 always starts a group, since tag(-1) is null.
        return tag != null && !tag.equals(tag(position - 1));
    }

    private static int position(View child) {
        return ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, startsGroup(position(view)) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (startsGroup(position(child))) {
                // Drawn in the gap reserved above the child, so its top is the child's top minus
                // the header height.
                drawTitle(c, parent, child.getTop() - mTitleHeight, tag(position(child)));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(first);
        if (tag(first) == null || holder == null) {
            return;
        }
        int top = parent.getPaddingTop();
        int bottom = holder.itemView.getBottom();
        c.save();
        // When the first visible row ends its group and its bottom has risen into the pinned
        // header, shift up by the overlap: bottom 20, top 0, height 90 gives -70, so the next
        // header seems to push it out.
        if (!tag(first).equals(tag(first + 1)) && bottom < top + mTitleHeight) {
            c.translate(0, bottom - top - mTitleHeight);
        }
        drawTitle(c, parent, top, tag(first));
        // Undoes the shift so later drawing on this canvas is not moved.
        c.restore();
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        mPaint.setColor(0xFFEEEEEE);
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, mPaint);
        mPaint.setColor(0xFF999999);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        c.drawText(tag, parent.getPaddingLeft() + mPadding, top + mTitleHeight / 2f - (metrics.ascent + metrics.descent) / 2, mPaint);
    }
}
