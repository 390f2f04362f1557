/*
 * Read-only view of the cast authorization block, with geo and profile as nested views and
 * entitlements as a plain string list.
 */
package com.valroto.android.video.player.ext.cast.args;

import java.util.List;

/**
 * Authorization data sent to the cast receiver: location, provider, profile and entitlements.
 */
public interface StreamCastAuth {
    String getAuthorizingNetwork();

    StreamCastGeo getGeo();

    String getMvpdId();

    List<String> getNetworkEntitlementList();

    StreamCastProfile getProfile();
}
