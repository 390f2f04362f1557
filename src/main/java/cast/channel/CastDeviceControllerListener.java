/*
 * Binder interface for events pushed from a cast device controller: standby, volume and status
 * changes, application connect and disconnect, text or binary messages per namespace, request
 * completion or failure, media status, session invalidation and alarms.
 * CastDeviceControllerListenerStub turns incoming transactions into calls on these methods, and
 * CastDeviceControllerProxy.setListener hands an implementation to the remote controller.
 */
package cast.channel;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;

public interface CastDeviceControllerListener extends IInterface {
  void onStandbyChanged(int standby) throws RemoteException;

  void onApplicationDisconnected(int statusCode) throws RemoteException;

  void onVolumeLevelChanged(int level) throws RemoteException;

  void onTextStatusChanged(int status) throws RemoteException;

  void onStringMessageReceived(String namespace, String message) throws RemoteException;

  void onBinaryMessageReceived(String namespace, byte[] message) throws RemoteException;

  void onVolumeChanged(String namespace, double volume, boolean isMuted) throws RemoteException;

  void onMediaStatusChanged(zzab status) throws RemoteException;

  void onNamespaceReceived(zza namespace) throws RemoteException;

  /**
   * A failure carries the same namespace and long request id as onRequestCompleted, plus an int
   * status.
   */
  void onRequestFailed(String namespace, long id, int status) throws RemoteException;

  void onApplicationConnected(ApplicationMetadata metadata, String applicationId,
                              String sessionId, boolean wasLaunched) throws RemoteException;

  void onRequestCompleted(String namespace, long id) throws RemoteException;

  void onApplicationStatusChanged(int status) throws RemoteException;

  void onSessionInvalidated(int sessionState) throws RemoteException;

  void onAlarm(int interval) throws RemoteException;

}
