package ir.tapsell.plus;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Progress drawable that draws nothing while unchecked. When checked, its icon is a full circle
 * starting at the top (−90°) in the small icon bounds. Changing the checked state redraws it only
 * when the value actually changes.
 */
public final class ToggleableArcDrawable extends BaseProgressDrawable implements Toggleable {

    public boolean enabled;

    @Override
    public final boolean isChecked() {
        return this.enabled;
    }

    @Override
    public final void setChecked(boolean checked) {
        if (this.enabled != checked) {
            this.enabled = checked;
            invalidateSelf();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (!this.enabled) return;
        super.draw(canvas);
    }

    @Override
    public final void drawIcon(Canvas canvas, Paint paint) {
        canvas.drawArc(BaseProgressDrawable.ICON_BOUNDS_SMALL, -90, 360, false, paint);
    }
}
