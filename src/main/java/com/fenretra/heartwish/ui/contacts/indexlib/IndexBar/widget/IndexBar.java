/*
 * Draws a vertical strip of index letters and, on touch, jumps a linked list to the first friend
 * filed under the touched letter. setmSourceDatas does the shared work: it writes each friend's
 * tag into the beans, sorts the given list in place, and rebuilds the letters to draw.
 * setNeedRealIndex must come before setmSourceDatas to take effect. The setters return this so
 * they can be chained.
 */
package com.fenretra.heartwish.ui.contacts.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenretra.heartwish.ui.contacts.entity.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The A-Z bar beside a friend list. setmSourceDatas tags each friend with the first letter of the
 * name the list shows (label, else nickname; "#" when that is no letter A-Z) and sorts the list by
 * it; touching a letter shows it in the hint view and scrolls the list to that letter's first row.
 */
public class IndexBar extends View {

    /**
     * Order both of the drawn letters and of the sort: A to Z, then "#" last, so names without a
     * letter end up at the bottom.
     */
    private static final String INDEX = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final List<String> mIndexDatas = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<UserInfo.DataBean> mSourceDatas = new ArrayList<>();
    private TextView mPressedShowTextView;
    private boolean isNeedRealIndex;
    private LinearLayoutManager mLayoutManager;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Starts from an empty list, so all 27 letters are drawn until data arrives, as
        // isNeedRealIndex is still false here.
        setmSourceDatas(null);
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    /**
     * true: only the letters the list holds; false: all of A-Z and #.
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    public IndexBar setmSourceDatas(List<UserInfo.DataBean> datas) {
        // The list is sorted in place, not copied, so the caller's list and its adapter see the
        // new order.
        mSourceDatas = datas == null ? new ArrayList<UserInfo.DataBean>() : datas;
        List<String> tags = new ArrayList<>();
        for (UserInfo.DataBean bean : mSourceDatas) {
            String name = name(bean);
            // Example: label " émile" trims to "émile"; 'É' is outside A-Z, so the tag is "#", as
            // it is for an empty name.
            char first = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
            bean.setSuspensionTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
            tags.add(bean.getSuspensionTag());
        }
        Collections.sort(mSourceDatas, (a, b) -> {
            // Tags sort by their place in INDEX, e.g. "B" (1) before "#" (26); equal tags fall
            // back to the name, ignoring case.
            int byTag = INDEX.indexOf(a.getSuspensionTag()) - INDEX.indexOf(b.getSuspensionTag());
            return byTag != 0 ? byTag : name(a).compareToIgnoreCase(name(b));
        });
        mIndexDatas.clear();
        for (char c : INDEX.toCharArray()) {
            if (!isNeedRealIndex || tags.contains(String.valueOf(c))) {
                mIndexDatas.add(String.valueOf(c));
            }
        }
        return this;
    }

    private static String name(UserInfo.DataBean bean) {
        String name = TextUtils.isEmpty(bean.getLabel()) ? bean.getNickname() : bean.getLabel();
        return name == null ? "" : name.trim();
    }

    private float gap() {
        // Height of one letter slot; max(1, …) avoids division by zero when no letters are listed.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(1, mIndexDatas.size());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            // Centers each letter in its slot: slot middle minus half of ascent plus descent puts
            // the glyph's middle there.
            float y = getPaddingTop() + gap() * i + gap() / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Lifting the finger, a cancel or an empty bar hides the hint; the event is still
        // consumed.
        if (mIndexDatas.isEmpty() || (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE)) {
            if (mPressedShowTextView != null) {
                mPressedShowTextView.setVisibility(GONE);
            }
            return true;
        }
        // Clamped so touches above or below the letters pick the first or last; y 250 with 25px
        // slots and no padding gives index 10.
        int index = Math.max(0, Math.min(mIndexDatas.size() - 1, (int) ((event.getY() - getPaddingTop()) / gap())));
        String tag = mIndexDatas.get(index);
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(tag);
        }
        // The first match is the top of that letter's group because the list is sorted by tag; a
        // letter with no friends scrolls nowhere.
        for (int i = 0; mLayoutManager != null && i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getSuspensionTag())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
        return true;
    }
}
