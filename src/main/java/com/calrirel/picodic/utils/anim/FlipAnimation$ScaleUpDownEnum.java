/*
 * Maps animation progress to a scale factor between max and 1, changing linearly with time, for
 * each of four modes. A FlipAnimation picks one mode and asks it for the scale at each point in
 * time.
 */
package com.calrirel.picodic.utils.anim;

/**
 * How a FlipAnimation scales the view while it turns: growing back to full size, shrinking to
 * the threshold, shrinking then growing, or not at all.
 */
public enum FlipAnimation$ScaleUpDownEnum {
    SCALE_UP, SCALE_DOWN, SCALE_CYCLE, SCALE_NONE;

    /**
     * The scale at the given point of the animation; max is the smallest scale reached.
     */
    public float getScale(float max, float time) {
        switch (this) {
            case SCALE_UP:
                return max + (1 - max) * time;
            case SCALE_DOWN:
                return 1 - (1 - max) * time;
            case SCALE_CYCLE:
                // The cycle shrinks during the first half and grows back during the second. For
                // max 0.8, time 0.25 gives 1 - 0.2 * 0.5 = 0.9 and time 0.75 gives 0.8 + 0.2 * 0.5
                // = 0.9. Time 0.5 is not greater than 0.5, so it takes the shrinking branch and
                // gives exactly 0.8.
                if (time > 0.5f) {
                    return max + (1 - max) * (time - 0.5f) * 2;
                }
                return 1 - (1 - max) * (time * 2);
            // SCALE_NONE lands here and keeps full size whatever the time.
            default:
                return 1;
        }
    }
}
