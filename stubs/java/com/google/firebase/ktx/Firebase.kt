// Stand-in for Firebase KTX (not served): the receiver of the Firebase extension properties.
package com.google.firebase.ktx

object Firebase
