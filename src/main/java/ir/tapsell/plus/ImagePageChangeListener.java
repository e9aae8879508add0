/*
 * Updates ActivityImage's page indicator when the ViewPager selects a new page; the scroll
 * callbacks are ignored.
 */
package ir.tapsell.plus;

import androidx.viewpager.widget.ViewPager;

import com.calrirel.picodic.ActivityImage;

public final class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
   public final ActivityImage activity;

   @Override
   public final void onPageScrollStateChanged(int state) {
   }

   @Override
   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   public ImagePageChangeListener(ActivityImage activity) {
      this.activity = activity;
   }

   @Override
   public final void onPageSelected(int position) {
      // Pages are 0-based but the indicator is 1-based, so page 0 shows 1.
      this.activity.setIndicator(position + 1);
   }
}
