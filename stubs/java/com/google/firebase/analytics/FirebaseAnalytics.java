// Stand-in for Firebase Analytics (served, but it starts only from the app's own Firebase project settings, which are not in the tree): the handle the TV search screen keeps; nothing is sent.
package com.google.firebase.analytics;

public final class FirebaseAnalytics {
    public static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {}
}
