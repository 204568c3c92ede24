/*
 * Draws section headers for a RecyclerView from a map of adapter positions to group objects, using
 * each group's toString as the header text. setGroups fills the map from a GroupedAdapter, and
 * getItemOffsets reserves headerHeight above each group's first item. onDraw paints a header into
 * that gap for every attached child that starts a group, and onDrawOver paints a pinned header for
 * the first visible item's group, pushing it upward as a different group arrives. The layout
 * manager must be a LinearLayoutManager, and setHasFirstHeader must be called before setGroups to
 * affect the keys.
 */
package com.sk.weichat.ui.index;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class StickyHeaderDecoration<Group, Child> extends RecyclerView.ItemDecoration {

    protected int headerHeight;
    protected int footerHeight;

    protected int textX;
    protected int textOffset;
    protected float textBaseline;
    protected boolean centerText;
    protected boolean hasFirstHeader;

    protected Paint backgroundPaint;
    protected Paint textPaint;

    protected int groupBottomHeight;

    /**
     * Keys are adapter positions where a group starts and values are the groups drawn there;
     * findGroupAt scans it backward.
     */
    @SuppressLint("UseSparseArrays")
    protected Map<Integer, Group> groups = new HashMap<>();

    public StickyHeaderDecoration() {
        initPaints();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xfff5f7f8);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(0xff353535);
        textPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawHeaders(c, parent);
    }

    protected void drawHeaders(Canvas c, RecyclerView parent) {
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int left = parent.getPaddingLeft();
        final int count = parent.getChildCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int pos = params.getViewLayoutPosition();
            if (groups.containsKey(pos)) {
                // The header fills the headerHeight gap that computeOffsets adds above this child,
                // so its top is the child's top minus its top margin minus that height.
                final int top = view.getTop() - params.topMargin - headerHeight;
                final int bottom = top + headerHeight;
                c.drawRect(left, top, right, bottom, backgroundPaint);
                String text = groups.get(params.getViewLayoutPosition()).toString();
                float y = top + textBaseline;
                // Centering subtracts half the text's bound width from half the view's measured
                // width; otherwise the text starts at textX.
                float x = centerText ? parent.getMeasuredWidth() / 2 - textHalfWidth(text) : textX;
                c.drawText(text, x, y, textPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        drawFloatingHeader(c, parent);
    }

    protected void drawFloatingHeader(Canvas c, RecyclerView parent) {
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        int firstVisiblePos = manager.findFirstVisibleItemPosition();
        if (firstVisiblePos == RecyclerView.NO_POSITION) {
            return;
        }

        Group group = findGroupAt(firstVisiblePos);
        if (group == null) {
            return;
        }
        String title = group.toString();
        if (TextUtils.isEmpty(title)) {
            return;
        }

        boolean skip = false;
        Group next = findGroupAt(firstVisiblePos + 1);
        // When the next position starts a different group and the first visible item's bottom is
        // above headerHeight, the canvas moves up by the overlap; top -30, height 50 and
        // headerHeight 40 give bottom 20 and a shift of -20.
        if (next != null && !group.equals(next)) {
            RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(firstVisiblePos);
            View view = holder.itemView;
            if (view.getTop() + view.getMeasuredHeight() < headerHeight) {
                c.save();
                c.translate(0, view.getTop() + view.getMeasuredHeight() - headerHeight);
                skip = true;
            }
        }

        final int right = parent.getWidth() - parent.getPaddingRight();
        final int left = parent.getPaddingLeft();
        final int top = parent.getPaddingTop();
        final int bottom = top + headerHeight;
        c.drawRect(left, top, right, bottom, backgroundPaint);
        float y = top + textBaseline;
        float x = centerText ? parent.getMeasuredWidth() / 2 - textHalfWidth(title) : textX;
        c.drawText(title, x, y, textPaint);

        // Restores only when a save happened above, keeping save and restore paired.
        if (skip) {
            c.restore();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int pos = holder.getAdapterPosition();
        computeOffsets(outRect, view, parent, pos);
    }

    /**
     * A group's first item gets headerHeight on top, and any item gets groupBottomHeight below
     * unless the next position starts a group. With keys 0 and 3, position 0 has a header and a
     * bottom gap, position 2 has no bottom gap, and position 3 has a header.
     */
    protected void computeOffsets(Rect outRect, View view, RecyclerView parent, int pos) {
        if (groups.containsKey(pos)) {
            outRect.set(0, headerHeight, 0, groups.containsKey(pos + 1) ? 0 : groupBottomHeight);
        } else {
            outRect.set(0, 0, 0, groups.containsKey(pos + 1) ? 0 : groupBottomHeight);
        }
    }

    /**
     * Returns the group of the nearest start at or before pos, or null when there is none, such as
     * with an empty map.
     */
    protected Group findGroupAt(int pos) {
        for (int i = pos; i >= 0; --i) {
            if (groups.containsKey(i)) {
                return groups.get(i);
            }
        }
        return null;
    }

    /**
     * Rebuilds the map from running child counts. With hasFirstHeader set and counts 2 and 3, the
     * first group is keyed at 1 and pos becomes 3, so the second is keyed at 3; without it the
     * keys are 0 and 2. A null adapter leaves the map empty.
     */
    public void setGroups(GroupedAdapter<Group, Child> adapter) {
        groups.clear();
        if (adapter == null) {
            return;
        }

        int pos = 0;
        for (int i = 0; i < adapter.getGroupCount(); ++i) {
            if (i == 0) {
                groups.put(hasFirstHeader ? 1 : 0, adapter.getGroup(i));
                pos += (adapter.getChildCount(i) + (hasFirstHeader ? 1 : 0));
            } else {
                groups.put(pos, adapter.getGroup(i));
                pos += adapter.getChildCount(i);
            }
        }
    }

    public void setGroupBottomHeight(int groupBottomHeight) {
        this.groupBottomHeight = groupBottomHeight;
    }

    public void setHeaderColor(int color) {
        backgroundPaint.setColor(color);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Places the baseline so the font's full top-to-bottom box is centered in the header;
        // headerHeight / 2 is integer division, and each setter recomputes this from the other's
        // current value, so their order does not matter.
        textBaseline = headerHeight / 2 - fm.descent + (fm.bottom - fm.top) / 2;
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textBaseline = this.headerHeight / 2 - fm.descent + (fm.bottom - fm.top) / 2;
    }

    public void setTextOffset(int textX, int textOffset) {
        this.textX = textX;
        this.textOffset = textOffset;
    }

    public void setCenterText(boolean centerText) {
        this.centerText = centerText;
    }

    public void setHasFirstHeader(boolean hasFirstHeader) {
        this.hasFirstHeader = hasFirstHeader;
    }

    protected float textHalfWidth(String text) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // Integer division truncates odd widths, so a 15-pixel width gives 7.
        return bounds.width() / 2;
    }

    protected float getTextWidth(String text) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }
}
