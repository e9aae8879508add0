/*
 * Clips a FrameLayout to its outline. The constructor installs a ClipOutlineProvider, and
 * applyClip turns outline clipping off while compat clipping is on, then either redraws the view
 * or refreshes its outline to match.
 */
package ir.tapsell.plus;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DoNotInline;

public final class OutlineClipHelper extends ClipHelper {
   public OutlineClipHelper(FrameLayout layout) {
      applyOutlineProvider(layout);
   }

   @DoNotInline
   private void applyOutlineProvider(View v) {
      v.setOutlineProvider(new ClipOutlineProvider(3, this));
   }

   // Outline clipping is used unless compat clipping is on
   @Override
   public final void applyClip(FrameLayout frameLayout) {
      frameLayout.setClipToOutline(!useCompatClipping);
      if (useCompatClipping) {
         frameLayout.invalidate();
      } else {
         frameLayout.invalidateOutline();
      }

   }

   @Override
   public final boolean isClipEnabled() {
      return useCompatClipping;
   }
}
