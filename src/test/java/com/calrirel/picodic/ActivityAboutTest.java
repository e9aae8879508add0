/*
 * Robolectric tests that open the launcher's account tab and follow it into About, its FAQ page
 * and changelog dialog, and the version check against the LocalService rule's server.
 * openAccountTab must run first, because it sets the hub field that the other helpers and tests
 * read. The version check answers asynchronously, so the tests poll with LocalService.await before
 * asserting.
 */
package com.calrirel.picodic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.v2.FragmentAccount;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ir.tapsell.plus.NavigationItem;
import ir.tapsell.plus.VersionInfo;

/** About, its web pages and the changelog, and the update check, from the launcher's account tab. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAboutTest {

    /**
     * Rule giving each test the local web service; its server can publish a newer version in the
     * middle of a test.
     */
    @Rule
    public LocalService service = new LocalService();

    private ActivityHub hub;

    /**
     * Starts the manifest providers before building the hub, then selects the account tab and
     * idles the looper so its navigation fragment is attached.
     */
    private FragmentAccount openAccountTab() throws Exception {
        ManifestProviders.start();
        hub = Robolectric.buildActivity(ActivityHub.class).setup().get();
        ((BottomNavigationView) hub.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_account);
        ShadowLooper.idleMainLooper();
        Fragment host = hub.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (FragmentAccount) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The changelog from the account tab's version button, its check-version button pressed. */
    private void checkVersion(FragmentAccount account) {
        account.getView().findViewById(R.id.txtVersion).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    }

    /**
     * Reads the text from the message view of the app's custom toast layout.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void aboutOpensItsWebPagesAndTheChangelog() throws Exception {
        RecyclerView items = openAccountTab().getView().findViewById(R.id.rvNavItems);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) items.getAdapter();
        int support = 0;
        // Finds the row with id 11 by scanning; if no such row exists, the scan runs out of range
        // and the test fails with an exception.
        while (((NavigationItem) adapter.getItem(support)).id != 11) {
            support++;
        }
        items.measure(0, 0);
        // A tall layout, so the row is bound however far down the list it sits.
        items.layout(0, 0, 1080, 6000);
        items.findViewHolderForAdapterPosition(support).itemView.performClick();
        // The About intent is taken from the hub's started activities and used to build the real
        // activity.
        Intent aboutIntent = Shadows.shadowOf(hub).getNextStartedActivity();
        ActivityAbout about = Robolectric.buildActivity(ActivityAbout.class, aboutIntent).setup().get();

        about.findViewById(R.id.btnFaq).performClick();
        // The FAQ button starts ActivityWeb; the test checks its title, the URL loaded into its
        // WebView and that JavaScript is on.
        ActivityWeb faq = Robolectric.buildActivity(ActivityWeb.class, Shadows.shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals("سوالات متداول", faq.getTitle().toString());
        WebView web = faq.findViewById(R.id.web);
        assertEquals("http://content.example/faq/", Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        about.findViewById(R.id.txtChangelog).performClick();
        // The changelog link shows a dialog whose list adapter holds VersionInfo items; the first
        // must carry the expected version string.
        AlertDialog changelog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(changelog.isShowing());
        assertEquals("6.8.9", ((VersionInfo) changelog.getListView().getAdapter().getItem(0)).version);
    }

    @Test
    public void updateSheetOnlyWhenTheServersVersionIsNewer() throws Exception {
        FragmentAccount account = openAccountTab();
        checkVersion(account);
        // The check completes asynchronously, so the test polls until the up-to-date toast
        // appears.
        LocalService.await(() -> toast().equals("شما آخرین نسخه برنامه را دارید"));
        assertEquals("شما آخرین نسخه برنامه را دارید", toast());
        // When no newer version exists, no update sheet is added.
        assertNull(hub.getSupportFragmentManager().findFragmentByTag("BottomSheetExampleOptions"));

        // Publishes version code 2 with a name and notes, so the next check sees a newer version.
        service.server.publishVersion(2, "2.0", "ترجمه سریع تر");
        checkVersion(account);
        // The update sheet is added under the tag BottomSheetExampleOptions, and its arguments
        // must carry the published name and notes.
        LocalService.await(() -> hub.getSupportFragmentManager().findFragmentByTag("BottomSheetExampleOptions") != null);
        BottomSheetUpdateApp sheet = (BottomSheetUpdateApp) hub.getSupportFragmentManager().findFragmentByTag("BottomSheetExampleOptions");
        assertEquals("2.0", sheet.getArguments().getString("versionName"));
        assertEquals("ترجمه سریع تر", sheet.getArguments().getCharSequence("content").toString());
    }
}
