/*
 * Binder callback that receives a single Bundle as the result of a remote request.
 */
package cast.channel;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleCallback extends IInterface {
  void onResult(Bundle bundle) throws RemoteException;
}
