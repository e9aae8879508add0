/*
 * Turns the light appearance of the status and navigation bars on and off through
 * WindowInsetsController. setSystemBarsAppearance takes a value and a mask, and only bits in the
 * mask change. Passing a flag as both value and mask sets it, and passing 0 with that mask clears
 * it. Other appearance bits are left alone.
 */
package ir.tapsell.plus;

import static android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
import static android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;

import android.view.WindowInsetsController;

public abstract class SystemBarsHelper {

  public static void setLightStatusBars(WindowInsetsController controller) {
    controller.setSystemBarsAppearance(APPEARANCE_LIGHT_STATUS_BARS ,APPEARANCE_LIGHT_STATUS_BARS );
  }

  public static void clearLightStatusBars(WindowInsetsController controller) {
    controller.setSystemBarsAppearance(0, APPEARANCE_LIGHT_STATUS_BARS );
  }

  public static void setLightNavigationBars(WindowInsetsController controller) {
    controller.setSystemBarsAppearance(APPEARANCE_LIGHT_NAVIGATION_BARS, APPEARANCE_LIGHT_NAVIGATION_BARS);
  }

  public static void clearLightNavigationBars(WindowInsetsController controller) {
    controller.setSystemBarsAppearance(0, APPEARANCE_LIGHT_NAVIGATION_BARS);
  }

  public static void clearLightBars(WindowInsetsController controller) {
    // The mask covers both flags, so one call clears both.
    controller.setSystemBarsAppearance(0, APPEARANCE_LIGHT_STATUS_BARS | APPEARANCE_LIGHT_NAVIGATION_BARS);
  }
}
