/*
 * Single accessor for objects that can supply their channel instance.
 */
package app.ads2;

public interface ChannelHolder {
    com.google.android.gms.internal.ads.jf_2 getChannel();
}
