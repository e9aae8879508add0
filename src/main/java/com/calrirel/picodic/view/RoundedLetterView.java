/*
 * Draws a filled circle centred in the view with a short title string centred inside it, using
 * colours, size and title read from XML attributes, with white text on cyan as the defaults. The
 * constructor reads the attributes and builds the text and circle paints once. onMeasure then sets
 * circleDiameter to the smaller resolved side, and onDraw uses that diameter to place both shapes,
 * so the circle has no size until a measure pass has run. Each setter updates its field and the
 * matching paint, but only setTitleText requests a redraw itself.
 */
package com.calrirel.picodic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.calrirel.picodic.R;

import ir.tapsell.plus.FontLoader;

public class RoundedLetterView extends View {

    public String title;
    /**
     * Written only by onMeasure, so it stays 0 and the drawn circle is empty until the view has
     * been measured.
     */
    public int circleDiameter;
    public int textColor = Color.WHITE;
    public int backgroundColor = Color.CYAN;
    public float titleSize = 25;
    public Typeface textTypeface = null;
    public final TextPaint textPaint;
    public final Paint circlePaint;
    public final RectF circleRect;

    public RoundedLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = "A";
        textTypeface = FontLoader.getTypeface(getContext(), 10);
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.RoundedLetterView, 0, 0
        );
        // As read here, styleable index 3 is the title, 1 the text colour, 0 the circle colour and
        // 2 the text size; the title stays "A" when index 3 is absent.
        if (a.hasValue(3))
            title = a.getString(3);
        textColor = a.getColor(1, Color.WHITE);
        backgroundColor = a.getColor(0, Color.CYAN);
        titleSize = a.getDimension(2, 25);
        // Recycled after the last read, because the array may not be used once recycled.
        a.recycle();

        // Setup text rendering
        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(textTypeface);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setLinearText(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(titleSize);
        textPaint.setFakeBoldText(true);

        // Setup circle paint
        circlePaint = new Paint();
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(backgroundColor);
        circleRect = new RectF();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public float getTitleSize() {
        return titleSize;
    }

    public String getTitleText() {
        return title;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Example: an exact 200x120 measure gives diameter 120, so the rect spans 0..120 and is
        // shifted by (200-120)/2 = 40 horizontally and 0 vertically; integer division drops the
        // half pixel when the difference is odd.
        circleRect.set(0, 0, circleDiameter, circleDiameter);
        circleRect.offset(
                (getWidth() - circleDiameter) / 2,
                (getHeight() - circleDiameter) / 2
        );

        final float xPos = circleRect.centerX();
        // The baseline is moved off the centre by half of descent+ascent, and ascent is negative;
        // with centerY 60, ascent -20 and descent 5 it becomes 60+7.5 = 67.5, truncated to 67, so
        // the glyphs sit around the centre.
        final float yPos = (int) (circleRect.centerY() - ((textPaint.descent() + textPaint.ascent()) / 2));

        canvas.drawOval(circleRect, circlePaint);
        canvas.drawText(title, (int) xPos, (int) yPos, textPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 96 px is used when the parent imposes no limit; resolveSize keeps an exact size, or uses
        // the smaller of 96 and an at-most limit.
        int desiredWidth = 96;
        int desiredHeight = 96;

        int widthSize = resolveSize(desiredWidth, widthMeasureSpec);
        int heightSize = resolveSize(desiredHeight, heightMeasureSpec);

        // The smaller side keeps the circle inside both dimensions when the view is not square.
        circleDiameter = Math.min(widthSize, heightSize);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        // Only the paint changes here, so the new colour appears on the next redraw.
        circlePaint.setColor(backgroundColor);
    }

    public void setTextTypeface(Typeface textTypeface) {
        this.textTypeface = textTypeface;
        textPaint.setTypeface(this.textTypeface);
        textPaint.setTextSize(this.titleSize);
    }

    public void setTitleSize(float titleSize) {
        this.titleSize = titleSize;
        textPaint.setTypeface(this.textTypeface);
        textPaint.setTextSize(this.titleSize);
    }

    public void setTitleText(String title) {
        this.title = title;
        invalidate();
    }

}
