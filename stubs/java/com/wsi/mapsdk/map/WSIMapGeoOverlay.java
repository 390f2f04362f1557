// Stand-in for the WSI map SDK's geo overlay (not served); the app only names the type.
package com.wsi.mapsdk.map;

public final class WSIMapGeoOverlay {
}
