package com.rendalix.kitchanger;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";


    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // Only the "link" key is logged here. Map.get gives null when the data map lacks that
            // key.
            Log.d(TAG, "KIRAMID Message data payload: " + remoteMessage.getData().get("link"));
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Logs the whole data map every time, whether or not the checks above matched.
        Log.d(TAG, "KIRAMID Message data payload: " + remoteMessage.getData());
    }

    @Override
    public void onNewToken(String token) {
        // Only the fact of a refresh is logged. The new token is neither logged nor stored.
        Log.d(TAG, "Refreshed token received");
    }

}
