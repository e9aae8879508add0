/*
 * JUnit rule that runs a WebService for each test and points the app at it. before() starts the
 * server and publishes its URL in the system property and in WebServiceUtils' override. It also
 * resets the cached configuration left from an earlier test and marks the network online; after()
 * stops the server. await() is the shared way tests wait for answers produced on other threads.
 */
package com.calrirel.picodic;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import example.service.WebService;
import ir.tapsell.plus.Co;
import ir.tapsell.plus.Scheduler;
import ir.tapsell.plus.WebServiceUtils;

/**
 * The stand-in of the app's web service (stubs/example/service) on a free port of this machine,
 * with the app pointed at it by its setting, for the length of each test.
 */
public final class LocalService extends ExternalResource {
    public WebService server;

    @Override
    protected void before() throws IOException {
        // Port 0 lets the system pick a free port, so url() is known only after construction and
        // differs for each test.
        server = new WebService(0);
        // Both are set from the same URL before any activity or worker of the test runs.
        System.setProperty("picodic.service.url", server.url());
        WebServiceUtils.baseUrlOverride = server.url();
        // the addresses an earlier service gave (its translator and voices) are gone with it
        Co.f.clear();
        // Starts each test with no api configuration, so any that the code under test uses comes
        // from this server.
        Scheduler.apiConfig = null;
        online();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * The phone is online: its network reaches the internet and is validated, as WorkManager
     * requires of work bound to a connected network.
     */
    private static void online() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are attached to the network that ConnectivityManager reports as active.
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * Runs the main looper, its clock going with the real one, until the condition holds (an
     * answer arrives on another thread).
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms sleep plus 25 ms of looper time, about five seconds; when
        // time runs out it returns without failing, which is why callers assert the condition
        // again.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
    }
}
