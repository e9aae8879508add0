/*
 * Tests the home slider against the local web service. The hub's home fragment is reached through
 * the navigation host, and its slider adapter is awaited until the service's items are in it. The
 * test then taps the first page. That tap must be counted once on the server and must open
 * ActivityWeb with the item's link and JavaScript on.
 */
package com.calrirel.picodic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.slider.SliderItem;
import com.calrirel.picodic.slider.SliderRecyclerAdapter;
import com.calrirel.picodic.v2.FragmentHome;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The launcher's home slider, with the items that the service offers. */
@RunWith(RobolectricTestRunner.class)
public class HomeSliderTest {

    @Rule
    public LocalService service = new LocalService();

    @Test
    public void sliderShowsTheServicesItemsAndATapIsCountedAndOpensItsPage() throws Exception {
        ManifestProviders.start();
        ActivityHub hub = Robolectric.buildActivity(ActivityHub.class).setup().get();
        Fragment host = hub.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        FragmentHome home = (FragmentHome) host.getChildFragmentManager().getPrimaryNavigationFragment();
        SliderRecyclerAdapter slides = (SliderRecyclerAdapter) home.getViewPager().getAdapter();
        // Waits for a non-empty list whose first item has a positive Id; items with Id 0 don't
        // count as the service's.
        LocalService.await(() -> slides.getData().size() > 0 && slides.getData().get(0).Id > 0);
        assertEquals(2, slides.getData().size());
        SliderItem first = slides.getData().get(0);
        assertEquals("سوالات متداول", first.Title);
        // The image URL starts with the server's own base URL, which differs each run because its
        // port is chosen free.
        assertEquals(service.server.url() + "files/slider/faq.png", first.ImageUrl);

        // The pager's first child is its inner RecyclerView, which needs an exact 1080×400 measure
        // and layout before a holder for position 0 exists to be clicked.
        RecyclerView pages = (RecyclerView) home.getViewPager().getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 400);
        pages.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click count on the server and the started page may arrive in either order, so the
        // wait holds until both are there; sliderClicks(7) reads the server's count for id 7.
        LocalService.await(() -> service.server.sliderClicks(7) == 1 && Shadows.shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(1, service.server.sliderClicks(7));
        Intent page = Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(ActivityWeb.class.getName(), page.getComponent().getClassName());
        // The page's link is the item's content address, not the image host, and the "js" extra
        // must be true.
        assertEquals("http://content.example/faq/", page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("js", false));
    }
}
