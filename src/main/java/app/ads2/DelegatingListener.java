/*
 * Click listener that forwards each click to a replaceable p00 delegate, logging RemoteException
 * instead of rethrowing it.
 */
package app.ads2;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.p00;

public final class DelegatingListener implements AdClickListener 
{
	public p00 delegate;

	public final synchronized void setDelegate(p00 delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public final synchronized void onAdClicked()
	{
		p00 listener;
		// The field is read once into a local. A null delegate means the click is dropped.
		if ((listener = delegate) != null)
		{
			try
			{
				listener.u();
			}
			catch (RemoteException e)
			{
				AdLog.error("Remote Exception at onAdClicked.", e);
			}
		}
	}
}
