// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (the served firebase-analytics AAR
// holds no classes): getInstance and logEvent, doing nothing, so that the app runs without Firebase.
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

    /**
     * Drops every event; Firebase Analytics logs and uploads it.
     */
    public void logEvent(String name, Bundle params) {
    }
}
