// Stand-in for the Google IMA SDK (DAI; not served): no ad server behind it - a stream request is answered with an ad error, no stream manager ever loads.
package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

public class StreamRequest {
    public enum StreamFormat { DASH, HLS }
    private StreamFormat format = StreamFormat.HLS;
    private Map<String, String> adTagParameters;
    StreamRequest() { }
    public StreamFormat getFormat() { return format; }
    public void setFormat(StreamFormat format) { this.format = format; }
    public Map<String, String> getAdTagParameters() { return adTagParameters; }
    public void setAdTagParameters(Map<String, String> adTagParameters) { this.adTagParameters = adTagParameters; }
}
