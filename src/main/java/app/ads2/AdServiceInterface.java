package app.ads2;

import android.os.IInterface;

/**
 * Binder interface type that adds no methods to IInterface.
 */
public interface AdServiceInterface extends IInterface {
}
