// Stand-in for the Google IMA SDK (DAI; not served): no ad server behind it - a stream request is answered with an ad error, no stream manager ever loads.
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {
    private String playerType;
    private boolean debugMode;
    public String getPlayerType() { return playerType; }
    public void setPlayerType(String playerType) { this.playerType = playerType; }
    public void setDebugMode(boolean debugMode) { this.debugMode = debugMode; }
}
