package app.ads2;

/**
 * ServiceError subclass that passes its qf_2 value and message straight to the parent constructor.
 */
public class ProtocolError extends ServiceError {
    public ProtocolError(com.google.android.gms.internal.ads.qf_2 qf, String str) {
        super(qf, str);
    }
}
