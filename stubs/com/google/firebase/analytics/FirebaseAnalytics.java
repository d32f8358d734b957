// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase, not served by any
// registry): getInstance and logEvent, doing nothing, so that the app runs without Firebase.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }
}
