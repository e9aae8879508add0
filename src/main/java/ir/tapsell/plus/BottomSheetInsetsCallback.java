/*
 * Keeps a bottom sheet clear of the status bar as it moves. Each state change, slide or show calls
 * updateStatusBarInset, which pads the sheet's top when it rises into the top system inset and
 * switches the status-bar icon appearance. The constructor derives appearanceOverride once from
 * the sheet's background colour. setWindow records the window's original appearance so it can be
 * restored when the sheet moves back down. Without a window, only the padding changes.
 */
package ir.tapsell.plus;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class BottomSheetInsetsCallback extends BottomSheetCallbackBase {
   public final WindowInsetsCompat insets;
   /**
    * Null when no background colour could be found; the window's saved appearance is then kept
    * even while the sheet is under the status bar.
    */
   public final Boolean appearanceOverride;
   public Window window;
   /**
    * Appearance the window had when setWindow attached it, restored once the sheet leaves the
    * inset area.
    */
   public boolean isLightStatusBars;

   @Override
   public final void onStateChanged(View sheet, int newState) {
      this.updateStatusBarInset(sheet);
   }

   @Override
   public final void onSlide(View bottomSheet, float slideOffset) {
      this.updateStatusBarInset(bottomSheet);
   }

   @Override
   public final void onViewShown(View bottomSheet) {
      this.updateStatusBarInset(bottomSheet);
   }

   public final void updateStatusBarInset(View sheet) {
      // Example: with a top inset of 72 and the sheet's top at 30, the top padding becomes 42, so
      // the content starts just below the status bar.
      if (sheet.getTop() < this.insets.getSystemWindowInsetTop()) {
         if (this.window != null) {
            Boolean override = this.appearanceOverride;
            boolean lightStatusBars = override == null ? this.isLightStatusBars : override.booleanValue();
            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(this.window, this.window.getDecorView());
            windowInsetsController.setAppearanceLightStatusBars(lightStatusBars);
         }

         sheet.setPadding(sheet.getPaddingLeft(), this.insets.getSystemWindowInsetTop() - sheet.getTop(), sheet.getPaddingRight(), sheet.getPaddingBottom());
      } else if (sheet.getTop() != 0) {
         if (this.window != null) {
            boolean lightStatusBars = this.isLightStatusBars;
            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(this.window, this.window.getDecorView());
            windowInsetsController.setAppearanceLightStatusBars(lightStatusBars);
         }

         sheet.setPadding(sheet.getPaddingLeft(), 0, sheet.getPaddingRight(), sheet.getPaddingBottom());
      }

   }

   public final void setWindow(Window window) {
      // The appearance is read only when the window actually changes, so repeated calls with the
      // same window keep the first saved value rather than one this callback has already
      // overridden.
      if (this.window != window) {
         this.window = window;
         if (window != null) {
            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(this.window, this.window.getDecorView());
            this.isLightStatusBars = windowInsetsController.isAppearanceLightStatusBars();
         }
      }

   }

   public BottomSheetInsetsCallback(FrameLayout coordinator, WindowInsetsCompat insets) {
      this.insets = insets;
      // Colours are tried in this order: the behaviour's MaterialShapeDrawable fill colour, then
      // the view's background tint, then colours taken from the background drawable. The default
      // colour of the first one found is passed to ThemeColors.isLightColor.
      MaterialShapeDrawable sheetBackground = BottomSheetBehavior.from(coordinator).getMaterialShapeDrawable();
      ColorStateList backgroundTint;
      if (sheetBackground != null) {
         backgroundTint = sheetBackground.getFillColor();
      } else {
         backgroundTint = ViewCompat.getBackgroundTintList(coordinator);
      }
      if (backgroundTint != null) {
         this.appearanceOverride = ThemeColors.isLightColor(backgroundTint.getDefaultColor());
      } else {
         ColorStateList backgroundColors = DrawableUtils.getColorStateList(coordinator.getBackground());
         Integer backgroundColor;
         if (backgroundColors != null) {
            backgroundColor = backgroundColors.getDefaultColor();
         } else {
            backgroundColor = null;
         }
         if (backgroundColor != null) {
            this.appearanceOverride = ThemeColors.isLightColor(backgroundColor);
         } else {
            this.appearanceOverride = null;
         }
      }

   }
}
