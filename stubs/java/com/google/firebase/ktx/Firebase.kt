// Stand-in for Firebase KTX (served, but it starts only from the app's own Firebase project settings, which are not in the tree): the receiver of the Firebase extension properties.
package com.google.firebase.ktx

object Firebase
