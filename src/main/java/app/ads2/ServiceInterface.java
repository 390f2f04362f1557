/*
 * Marker interface that adds no methods to Android's IInterface.
 */
package app.ads2;

import android.os.IInterface;

public interface ServiceInterface extends IInterface {
}
