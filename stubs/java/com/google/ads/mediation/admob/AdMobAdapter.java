// Stand-in for the Google Mobile Ads SDK (not served): the key under which a request's AdMob extras bundle is kept.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
