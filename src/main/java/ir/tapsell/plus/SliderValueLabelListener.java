/*
 * Keeps a label in step with a Material slider, formatting the value according to kind.
 */
package ir.tapsell.plus;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

import java.util.Locale;

/**
 * Slider listener that shows the chosen value in a label; kind 1 is the seconds each card stays
 * on screen in the review settings.
 */
public final class SliderValueLabelListener implements Slider.OnChangeListener {
    public final int kind;
    public final TextView label;

    public SliderValueLabelListener(int kind, TextView label) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        switch (kind) {
            case 1:
                // Locale.ENGLISH keeps %d in ASCII digits whatever the device locale is. The float
                // is truncated, so 4.9 shows as 4.
                label.setText(String.format(Locale.ENGLISH, "مدت نمایش هر کارت(%d ثانیه)", (int) value));
                break;
            default:
                // Any other kind shows the bare truncated value; for example, 12.0 gives "12".
                label.setText(String.valueOf((int) value));
                break;
        }
    }
}
