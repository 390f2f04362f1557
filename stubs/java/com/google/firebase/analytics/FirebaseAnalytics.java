// Stand-in for Firebase Analytics (not served): the handle the TV search screen keeps; nothing is sent.
package com.google.firebase.analytics;

public final class FirebaseAnalytics {
    public static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {}
}
