// Stand-in for Firebase Analytics KTX (served, but it starts only from the app's own Firebase project settings, which are not in the tree): Firebase.analytics.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.INSTANCE
