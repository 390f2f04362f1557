/*
 * Forwards an ad response future's outcome to a remote listener. On success it calls y3 with three
 * payload fields, but only when the extended-callback flag is on and the value read via qd_2.Ba
 * from the sender reaches the minimum-version flag; otherwise it calls q4 with two fields. On
 * failure it sends an error message. A RemoteException from the listener is only logged.
 */
package app.ads2;

import android.os.RemoteException;

public final class ResultCallback implements com.google.android.gms.internal.ads.bj_2 {
    public final com.google.android.gms.internal.ads.s6_2  listener;
    public final com.google.android.gms.internal.ads.qd_2 adResponseSender;

    public ResultCallback(com.google.android.gms.internal.ads.qd_2 sender, com.google.android.gms.internal.ads.s6_2 listener) {
        this.adResponseSender = sender;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object result) {
        com.google.android.gms.internal.ads.ud_2 payload = (com.google.android.gms.internal.ads.ud_2) result;

        try {
            // decide which callback variant to call
            boolean shouldUseBetalistenerVariant = AdsGlobals.getPrefs().getValue(Flags.EXTENDED_CALLBACK_ENABLED) &&
                                  com.google.android.gms.internal.ads.qd_2.Ba(adResponseSender).c >= AdsGlobals.getPrefs().getValue(Flags.EXTENDED_CALLBACK_MIN_VERSION);

            // A null payload still reaches the listener, with null for every argument.
            if (payload == null) {
                if (shouldUseBetalistenerVariant) {
                    listener.y3(null, null, null);
                } else {
                    listener.q4(null, null);
                }
            } else {
                if (shouldUseBetalistenerVariant) {
                    listener.y3(payload.a, payload.b, payload.c);
                } else {
                    listener.q4(payload.a, payload.b);
                }
            }
        } catch (RemoteException e) {
            ErrorLog.error("", e);
        }
    }

    @Override
    public final void a(Throwable error) {
        try {
            // String.valueOf turns a null message into the text null, so that case yields
            // "Internal error. null", while a message such as timeout yields "Internal error.
            // timeout".
            String str = String.valueOf(error.getMessage());
            String combined = str.length() != 0
                    ? "Internal error. ".concat(str)
                    : new String("Internal error. ");
            this.listener.onError(combined);
        } catch (RemoteException e) {
            ErrorLog.error("", e);
        }
    }
}
