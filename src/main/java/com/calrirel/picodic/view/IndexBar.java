/*
 * A vertical strip of letter cells that the user touches or drags along to pick a letter. The
 * constructor reads style attributes and fills a default alphabet. onSizeChanged splits the height
 * into equal, vertically centred cells, and onDraw and onTouchEvent both use that geometry to map
 * between index and position. Touches update touchIndex and selectedIndex, tell the listener the
 * letter (or null on release) and redraw. The one shared Paint is changed for highlighted cells
 * and restored afterwards by onDraw.
 */
package com.calrirel.picodic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calrirel.picodic.R;

import ir.tapsell.plus.FontLoader;
import ir.tapsell.plus.IndexBarCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexBar extends View {
    /**
     * Reused rectangle that drawLetter fills in for each cell it draws.
     */
    public final Rect bounds;
    public float maxCellHeight, textSize, selectedTextSize;
    /**
     * touchIndex is -1 when no finger is on the bar; selectedIndex is the resting highlight and is
     * kept after release.
     */
    public int cellHeight, selectedIndex, topOffset, touchIndex, textColor, selectedColor, width;
    public final Paint paint;
    public List letters;
    public IndexBarCallback listener;

    public IndexBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.textColor = -1;
        this.textSize = 40.0f;
        this.selectedColor = -7829368;
        this.selectedTextSize = 80.0f;
        this.letters = new ArrayList();
        this.touchIndex = -1;
        this.selectedIndex = 0;
        this.maxCellHeight = 45.0f;
        this.bounds = new Rect();
        // Each attribute present in the XML overrides the default set above; the numbers compared
        // below are indices within R.styleable.IndexBar.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.IndexBar, 0, 0);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; ++i) {
            int attr = typedArray.getIndex(i);
            if (attr == 0) {
                this.textColor = typedArray.getColor(attr, -1);
                continue;
            }
            if (attr == 1) {
                this.selectedColor = typedArray.getColor(attr, -7829368);
                continue;
            }
            if (attr == 3) {
                this.textSize = typedArray.getDimension(attr, 40.0f);
                continue;
            }
            if (attr == 2) {
                this.selectedTextSize = typedArray.getDimension(attr, 80.0f);
                continue;
            }
            if (attr != 4) continue;
            this.maxCellHeight = typedArray.getDimension(attr, 45.0f);
        }
        typedArray.recycle();
        this.paint = new Paint();
        this.paint.setTextSize(this.textSize);
        this.paint.setColor(this.textColor);
        this.paint.setAntiAlias(true);
        this.paint.setTypeface(FontLoader.getTypeface(this.getContext(), 10));
        // Default letters A..Z
        int letter = 0;
        while (letter < 26) {
            this.letters.add(String.valueOf((char)(letter + 65)));
            ++letter;
        }
    }

    /**
     * When highlighted, a circle with a diameter of one cell height is filled in the paint's
     * current colour, and the letter is then drawn in colour -1 on top, so the caller must restore
     * the paint colour afterwards.
     */
    public final void drawLetter(Canvas canvas, String text, int position, boolean highlighted) {
        this.bounds.left = 0;
        this.bounds.right = this.width;
        this.bounds.top = position * this.cellHeight + this.topOffset;
        this.bounds.bottom = this.bounds.top + this.cellHeight;
        Paint.FontMetricsInt fontMetricsInt = this.paint.getFontMetricsInt();
        if (highlighted) {
            canvas.drawCircle((float)this.bounds.centerX(), (float)this.bounds.centerY(), (float)(this.bounds.height() / 2), this.paint);
            this.paint.setColor(-1);
        }
        // ascent is negative and descent positive, so half their sum's magnitude centres the
        // glyph; for example, ascent -30 and descent 8 put the baseline 11 pixels below centerY.
        int baseline = this.bounds.centerY() + (Math.abs(fontMetricsInt.ascent + fontMetricsInt.descent) / 2);
        this.paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, (float)this.bounds.centerX(), (float)baseline, this.paint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = this.letters.size();
        // With no touch in progress, the resting selection is circled at the normal textSize;
        // during a touch, the touched cell is circled at selectedTextSize instead.
        if (this.touchIndex == -1) {
            for (int i = 0; i < size; ++i) {
                String string = (String)this.letters.get(i);
                if (i == this.selectedIndex) continue;
                this.drawLetter(canvas, string, i, false);
            }
            if (this.selectedIndex >= 0 && this.selectedIndex < size) {
                this.paint.setTextSize(this.textSize);
                this.paint.setColor(this.selectedColor);
                this.drawLetter(canvas, (String)this.letters.get(this.selectedIndex), this.selectedIndex, true);
                this.paint.setTextSize(this.textSize);
                this.paint.setColor(this.textColor);
                return;
            }
            return;
        }
        int i = 0;
        while (i < size) {
            String string = (String)this.letters.get(i);
            if (i != this.touchIndex) {
                this.drawLetter(canvas, string, i, false);
            }
            ++i;
        }
        if (this.touchIndex >= 0 && this.touchIndex < size) {
            this.paint.setTextSize(this.selectedTextSize);
            this.paint.setColor(this.selectedColor);
            this.drawLetter(canvas, (String)this.letters.get(this.touchIndex), this.touchIndex, true);
            this.paint.setTextSize(this.textSize);
            this.paint.setColor(this.textColor);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The list must be non-empty, because its size is the divisor. Example: a height of 1300
        // with 26 letters gives cells of 50, capped to 45, so topOffset = (1300 - 1170) / 2 = 65.
        this.cellHeight = this.getMeasuredHeight() / this.letters.size();
        if (this.cellHeight > this.maxCellHeight) {
            this.cellHeight = (int)this.maxCellHeight;
        }
        this.topOffset = (this.getMeasuredHeight() - this.letters.size() * this.cellHeight) / 2;
        this.width = this.getMeasuredWidth();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int y = (int)motionEvent.getY();
        switch (motionEvent.getAction()) {
            default: {
                break;
            }
            case 0:
            case 2: {
                // Touches in the top or bottom margin are ignored. With cellHeight 45 and
                // topOffset 65, y = 200 gives (200 - 65) / 45 = 3, the fourth letter.
                if (y < this.topOffset || y > this.getHeight() - this.topOffset) break;
                int position = (y - this.topOffset) / this.cellHeight;
                // The listener fires only when the finger enters a different cell, not on every
                // move event.
                if (this.touchIndex == position || y < 0 || position >= this.letters.size()) break;
                String string = (String)this.letters.get(position);
                this.touchIndex = position;
                this.selectedIndex = position;
                if (this.listener == null) break;
                ((IndexBarCallback)this.listener).onLetterChanged(string);
                break;
            }
            // Release and cancel clear only touchIndex; selectedIndex keeps the last letter, so
            // onDraw falls back to circling it, and the listener receives null.
            case 1: 
            case 3: {
                if (this.touchIndex == -1) break;
                this.touchIndex = -1;
                if (this.listener == null) break;
                ((IndexBarCallback)this.listener).onLetterChanged(null);
            }
        }
        this.invalidate();
        // Returning true claims the whole gesture, so move and release events keep arriving here.
        return true;
    }

    /**
     * The caller's list itself is stored, and cell geometry is not recalculated until the next
     * onSizeChanged.
     */
    public void setLetters(List<String> list) {
        this.letters = list;
        this.invalidate();
    }

    public void setOnIndexChangedListener(IndexBarCallback listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.invalidate();
    }

    /**
     * The array is copied into a new list, so later edits to the array do not reach the bar.
     */
    public void setLetters(String[] letterArray) {
        this.letters = new ArrayList(Arrays.asList(letterArray));
        this.invalidate();
    }
}
