/*
 * Lookup table from FlipAnimation$ScaleUpDownEnum ordinals to case numbers 1 to 3, filled once in
 * the static initializer.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.utils.anim.FlipAnimation$ScaleUpDownEnum;

/**
 * Maps FlipAnimation scale modes to switch case indices.
 */
public abstract class ScaleUpDownSwitchMap {
  /**
   * Sized to the enum's number of constants; an entry left at 0 means that constant has no case.
   */
  public static final int[] $SwitchMap$com$calrirel$picodic$utils$anim$FlipAnimation$ScaleUpDownEnum = new int[FlipAnimation$ScaleUpDownEnum.values().length];

  static {
    // Each entry is set in its own try, so a constant missing at runtime (NoSuchFieldError) skips
    // only its own entry.
    try {
      $SwitchMap$com$calrirel$picodic$utils$anim$FlipAnimation$ScaleUpDownEnum[FlipAnimation$ScaleUpDownEnum.SCALE_UP.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$calrirel$picodic$utils$anim$FlipAnimation$ScaleUpDownEnum[FlipAnimation$ScaleUpDownEnum.SCALE_DOWN.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$com$calrirel$picodic$utils$anim$FlipAnimation$ScaleUpDownEnum[FlipAnimation$ScaleUpDownEnum.SCALE_CYCLE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
