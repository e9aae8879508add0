/*
 * Default scale calculation that ignores both inputs and always returns 1.
 */
package ir.tapsell.plus;

public class ScaleCalculator {
    public float computeScale(float x, float y) {
        return 1.0f;
    }
}
