// Stand-in for firebase-messaging's com.google.firebase.messaging.FirebaseMessagingService (served
// by no registry this build uses). Only what ServiceIntentBinder reads: its executor (R8 name b).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
    public final Executor b = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
