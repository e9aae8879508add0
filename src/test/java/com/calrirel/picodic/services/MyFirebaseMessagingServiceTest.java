/*
 * Delivers push data straight to the messaging service by creating it and calling
 * onMessageReceived, then drains the main looper so any posted work finishes. The first test opens
 * the account menu's message list from the hub, taps the stored message and checks the detail
 * screen and the unread count. The second test sends data without fields and data carrying a
 * Market value, and checks that neither is kept.
 */
package com.calrirel.picodic.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.AccountMenu;
import com.calrirel.picodic.ActivityHub;
import com.calrirel.picodic.FirstRun;
import com.calrirel.picodic.LocalService;
import com.calrirel.picodic.R;
import com.calrirel.picodic.push.ActivityMessageList;
import com.calrirel.picodic.push.ActivityViewMessage;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import ir.tapsell.plus.SentinelHolder;

/**
 * A push message delivered to the messaging service is kept, listed in the account tab's
 * messages and opened there.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Rule
    public LocalService service = new LocalService();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A new service instance is created for each delivery, so no state is carried between messages
     * inside the service object.
     */
    private static void deliver(Map<String, String> data) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deliveredMessageIsListedAndOpened() throws Exception {
        FirstRun.install(200L << 20);
        // Map.of rejects null values and duplicate keys, so each field appears once. The Id 77 and
        // MsgContent are what the list and detail screens are checked against.
        deliver(Map.of("Id", "77", "Title", "New words", "Content", "Fifty new words", "MsgContent", "The whole text",
                "ActionType", "40", "ShDate", "1403/01/01"));

        ActivityHub hub = Robolectric.buildActivity(ActivityHub.class).setup().get();
        Intent intent = AccountMenu.open(hub, 20);
        ActivityMessageList list = Robolectric.buildActivity(ActivityMessageList.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvMessages);
        rows.measure(0, 0);
        // Without measure and layout the list has no view holders and position 0 would be null.
        rows.layout(0, 0, 1080, 1920);
        assertEquals("New words", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtTitle)).getText().toString());

        // The count is read before the tap, so the later assertion proves that opening exactly one
        // message lowered it by one.
        int unread = SentinelHolder.getUnreadCount(list);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // The tap starts the detail activity rather than showing it in place, so its intent is
        // taken from the recorded started activities and then built by hand.
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityViewMessage.class.getName(), opened.getComponent().getClassName());
        ActivityViewMessage view = Robolectric.buildActivity(ActivityViewMessage.class, opened).setup().get();
        assertEquals("The whole text", ((TextView) view.findViewById(R.id.txtContent)).getText().toString());
        assertEquals(unread - 1, SentinelHolder.getUnreadCount(list));
    }

    @Test
    public void messageWithoutDataOrForAnotherMarketIsNotKept() throws Exception {
        FirstRun.install(200L << 20);
        // An empty map is delivered first. Id 0 is then checked alongside 78, so a message without
        // an Id must not have been stored under that value.
        deliver(Map.of());
        deliver(Map.of("Id", "78", "Title", "Elsewhere", "Market", "101"));
        assertFalse(SentinelHolder.isMessageStored(context, 0));
        assertFalse(SentinelHolder.isMessageStored(context, 78));
    }
}
