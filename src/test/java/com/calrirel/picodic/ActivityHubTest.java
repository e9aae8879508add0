/*
 * Robolectric test of a cold start. It checks that the application class comes from the manifest
 * and launches ActivityHub through the package's launch intent. It then checks the bottom
 * navigation items, the six home cards and the signature-check toast that closes an unsigned
 * build.
 */
package com.calrirel.picodic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The launcher as the app starts it: PicodicApp from the manifest, then ActivityHub. */
@RunWith(RobolectricTestRunner.class)
public class ActivityHubTest {

    @Rule
    public LocalService service = new LocalService();

    @Test
    public void launcherShowsBottomNavigationAndHomeCards() throws Exception {
        // Manifest providers are started before the hub is built.
        ManifestProviders.start();
        assertEquals(PicodicApp.class, RuntimeEnvironment.getApplication().getClass());
        // Uses the launch intent the package manager gives for this package, the one the system
        // would use.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityHub hub = Robolectric.buildActivity(ActivityHub.class, launch).setup().get();
        // Runs posted work so the home cards are bound before they are counted.
        ShadowLooper.idleMainLooper();

        Menu menu = ((BottomNavigationView) hub.findViewById(R.id.nav_view)).getMenu();
        assertNotNull(menu.findItem(R.id.navigation_search));
        assertNotNull(menu.findItem(R.id.navigation_translate));
        assertNotNull(menu.findItem(R.id.navigation_leitner));

        RecyclerView cards = hub.findViewById(R.id.rv_cards);
        assertEquals(6, cards.getAdapter().getItemCount());

        // An unsigned build does not pass the signature check: the launcher says so and closes.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        // Read from the custom toast view's message; the hub still builds its screen before
        // finishing.
        assertEquals(hub.getString(R.string.app_not_verified), message.getText().toString());
        assertTrue(hub.isFinishing());
    }
}
