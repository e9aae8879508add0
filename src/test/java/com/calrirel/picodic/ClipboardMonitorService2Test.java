/*
 * Tests the clipboard lookup service from phone start to what it draws over other apps. boot
 * installs the data, switches the ISA2 preference on, clears earlier started services, sends
 * BOOT_COMPLETED and builds the service from the intent the receiver started, keeping it in
 * clipboard for the other helpers. copy resets the service's lastChangeTime, sets a plain-text
 * clip and runs the looper, so each copy is handled at once. shown walks every view in the window
 * manager whose type is an application overlay and joins the text of all its TextViews, one per
 * line.
 */
package com.calrirel.picodic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Locale;

import ir.tapsell.plus.AppDbUtils;

/**
 * The clipboard lookup: switched on, it starts with the phone; a copied word is looked up in the
 * installed dictionary and its meaning shown over the app it was copied in.
 */
@RunWith(RobolectricTestRunner.class)
public class ClipboardMonitorService2Test {

    @Rule
    public LocalService service = new LocalService();

    /**
     * The application context: the boot broadcast, the clipboard and the started-service queue all
     * go through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set only by boot, and copy and shown both use it, so every test must call boot first.
     */
    private ClipboardMonitorService2 clipboard;

    /** The phone starts with the lookup switched on; the boot receiver starts its service. */
    private void boot() throws Exception {
        FirstRun.install(200L << 20);
        AppDbUtils.putPrefBoolean(context, "ISA2", true);
        // Clearing first makes the next started service the one the boot receiver starts, not one
        // started during install.
        Shadows.shadowOf((android.app.Application) context).clearStartedServices();
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        Intent start = Shadows.shadowOf((android.app.Application) context).getNextStartedService();
        clipboard = Robolectric.buildService(ClipboardMonitorService2.class, start).create().startCommand(0, 1).get();
    }

    private void copy(String text) {
        // lastChangeTime is reset before every copy, so the time of the previous copy has no
        // bearing on this one.
        clipboard.lastChangeTime = 0;
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the windows shown over other apps. */
    private String shown() {
        StringBuilder texts = new StringBuilder();
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(clipboard.getSystemService(WindowManager.class))).getViews()) {
            // Only TYPE_APPLICATION_OVERLAY windows count, the ones drawn over other apps.
            if (((WindowManager.LayoutParams) window.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                collect(window, texts);
            }
        }
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // A TextView adds its text and a newline, a group is walked child by child, and other
        // views add nothing, so a word in its own TextView shows as hello followed by a newline.
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void copiedWordIsLookedUpAndItsMeaningShown() throws Exception {
        boot();
        // shown in the floating window by default
        copy("hello");
        // In the floating mode the copy starts another service intent; the test hands it back to
        // onStartCommand with start id 2 to open the window.
        Intent window = Shadows.shadowOf((android.app.Application) context).getNextStartedService();
        clipboard.onStartCommand(window, 0, 2);
        assertTrue(shown(), shown().contains("hello\n") && shown().contains("سلام"));
        // its US button says the word, with the phone's American voice and its sound on
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "US"));
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 8, 0);
        ShadowTextToSpeech speech = Shadows.shadowOf(clipboard.overlayManager.ttsEngine.tts);
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Every shown window is searched for the US button, and it is clicked only where it
        // exists.
        for (View shownWindow : ((ShadowWindowManagerImpl) Shadow.extract(clipboard.getSystemService(WindowManager.class))).getViews()) {
            View us = shownWindow.findViewById(R.id.btnDialectUS);
            if (us != null) {
                us.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        assertEquals("hello", speech.getLastSpokenText());

        // or as a toast of its own for the chosen time
        clipboard.overlayManager.closeAll();
        AppDbUtils.putPrefString(context, "pref_setting_intelli_service_displaytype", "0");
        copy("water");
        assertTrue(shown(), shown().contains("water\n") && shown().contains("آب"));
        // After five seconds the toast's window is gone, leaving no overlay text.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("", shown());
    }

    @Test
    public void textThatIsNoWordIsIgnored() throws Exception {
        boot();
        AppDbUtils.putPrefString(context, "pref_setting_intelli_service_displaytype", "0");
        // A number and an empty clip are both dropped: no overlay, no started service and no
        // toast.
        copy("3.14");
        copy("");
        assertEquals("", shown());
        assertNull(Shadows.shadowOf((android.app.Application) context).getNextStartedService());
        assertNull(ShadowToast.getLatestToast());
    }
}
