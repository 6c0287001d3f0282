/*
 * Robolectric tests for the push-messaging service that the manifest registers for
 * MESSAGING_EVENT, checked only through what it logs under the tag "FCM Service". deliver looks
 * the service class up in the manifest, starts it with a hand-built Intent, and reads the log back
 * in order. FirebaseMessagingService.onStartCommand turns an Intent with a "token" extra into
 * onNewToken and any other into onMessageReceived, with a RemoteMessage built from the extras. So
 * each test picks the path through the extras it puts on the Intent.
 */
package com.rendalix.kitchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /** Delivers the intent to the service registered for MESSAGING_EVENT; returns what it logged. */
    private static List<String> deliver(Intent message) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving by the action, not naming a class, tests whichever service the manifest really
        // declares for this package.
        ResolveInfo registered = context.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
        // asSubclass throws ClassCastException if the registered service is not a
        // MyFirebaseMessagingService.
        Class<? extends MyFirebaseMessagingService> service = Class.forName(registered.serviceInfo.name)
                .asSubclass(MyFirebaseMessagingService.class);
        // startCommand runs onStartCommand once, which dispatches the Intent and then stops the
        // service.
        Robolectric.buildService(service, message).create().startCommand(0, 1);
        List<String> logged = new ArrayList<>();
        // Only entries under this tag are kept, in the order logged, so the tests can assert by
        // index.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FCM Service")) {
            logged.add(item.msg);
        }
        return logged;
    }

    @Test
    public void aMessageLogsItsSenderLinkNotificationBodyAndData() throws Exception {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "kits-sender")
                .putExtra("link", "https://example.com/kits/new.png")
                .putExtra("title", "New kits")
                .putExtra("notification.body", "New kits are in");
        List<String> logged = deliver(message);
        // Four lines come out: sender, link, notification body and then the data map.
        assertEquals(4, logged.size());
        assertEquals("From: kits-sender", logged.get(0));
        assertEquals("KIRAMID Message data payload: https://example.com/kits/new.png", logged.get(1));
        assertEquals("Message Notification Body: New kits are in", logged.get(2));
        // The data map is every extra except "from" and "notification.body", and a HashMap's print
        // order is not fixed, so only its entries are checked.
        String data = logged.get(3);
        assertTrue(data.contains("link=https://example.com/kits/new.png") && data.contains("title=New kits"));
    }

    @Test
    public void aMessageWithNeitherDataNorNotificationLogsOnlyTheSenderAndTheEmptyMap() throws Exception {
        List<String> logged = deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "kits-sender"));
        // Without a "notification.body" extra no body line is logged, and the empty data map
        // prints as "{}".
        assertEquals(List.of("From: kits-sender", "KIRAMID Message data payload: {}"), logged);
    }

    @Test
    public void aNewTokenIsLoggedWithoutTheToken() throws Exception {
        List<String> logged = deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("token", "t0k3n"));
        // Only a fixed line is logged, so the token value "t0k3n" never reaches the log.
        assertEquals(List.of("Refreshed token received"), logged);
    }
}
