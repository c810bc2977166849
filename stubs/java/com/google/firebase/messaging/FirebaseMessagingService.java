/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: the service an app extends to
 * receive pushes. The Firebase instance id stand-in creates the app's subclass and calls
 * onMessageReceived for each push it fetches.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
