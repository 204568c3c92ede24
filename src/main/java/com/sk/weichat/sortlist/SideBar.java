/*
 * Draws the 27 index letters in equal vertical slots and maps each touch back to a slot by the
 * same division, so drawing and hit-testing agree on which letter sits where. choose holds the
 * slot under the finger, or -1 when none. It sets the highlight color in onDraw and keeps the
 * listener from hearing the same letter twice in one slide. existMap only affects colors; every
 * letter can be touched whether or not it has items.
 */
package com.sk.weichat.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The letter index beside a sorted list: "A" to "Z" and "#" from top to bottom. Letters that have
 * items are drawn dark, the others light; touching or sliding over a letter reports it and shows
 * it in the given TextView until the finger is lifted.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * Starts empty so onDraw can run before setExistMap; until then every letter is drawn light.
     */
    private Map<String, Integer> existMap = new HashMap<>();
    private TextView textView;
    /**
     * Index into LETTERS of the letter under the finger; -1 means no letter is touched.
     */
    private int choose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12 scaled pixels, so the letters follow the user's font-size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * Letters that have items, as filled by ListSorter.buildSortedList.
     */
    public void setExistMap(Map<String, Integer> existMap) {
        // The given map is kept as is and read on each redraw; invalidate() recolors the letters
        // at once.
        this.existMap = existMap;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal share of the height; for example, a 540-pixel view gives 540 /
        // 27 = 20 pixels per letter.
        float slot = (float) getHeight() / LETTERS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            if (i == choose) {
                paint.setColor(Color.parseColor("#3A90E5"));
            } else if (existMap.containsKey(LETTERS[i])) {
                paint.setColor(Color.parseColor("#333333"));
            } else {
                paint.setColor(Color.parseColor("#BBBBBB"));
            }
            // Centers the glyph in its slot. ascent is negative, so (slot - descent - ascent) / 2
            // is the baseline offset that puts the text's middle at the slot's middle.
            float y = slot * i + (slot - paint.descent() - paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same slot division as onDraw. With height 540, a touch at y = 95 gives 95 / 540
        // * 27 = 4.75, cut to 4, which is "E". Touches below the bar give 27 or more, and touches
        // more than one slot above it give a negative index; the range check below ignores both.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the selection, so the next touch reports its letter
                // even if it is the same one.
                choose = -1;
                setBackgroundColor(Color.TRANSPARENT);
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Down and move both land here; the shaded background shows while the finger is on
                // the bar.
                setBackgroundColor(Color.parseColor("#22000000"));
                // Reports only when the finger enters a new slot, so sliding within one letter
                // calls the listener once.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (textView != null) {
                        textView.setText(LETTERS[index]);
                        textView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Consuming every event makes the move and up events of the gesture keep coming to this
        // view after the down.
        return true;
    }
}
