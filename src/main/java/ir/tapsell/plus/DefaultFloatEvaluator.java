/*
 * FloatEvaluator subclass adding no behavior, so it interpolates floats exactly as FloatEvaluator
 * does.
 */
package ir.tapsell.plus;

import android.animation.FloatEvaluator;

public final class DefaultFloatEvaluator extends FloatEvaluator {
  public DefaultFloatEvaluator() {
  }
}
