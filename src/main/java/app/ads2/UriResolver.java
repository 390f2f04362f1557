/*
 * Function that maps each input to qd_2.La(uri, input). Only the Uri is kept, and a non-String
 * input throws ClassCastException.
 */
package app.ads2;

import android.net.Uri;

import com.google.android.gms.internal.ads.hh_2;
import com.google.android.gms.internal.ads.qd_2;

public final class UriResolver implements hh_2 
{
	public final Uri uri;

	public UriResolver(qd_2 owner, Uri uri)
	{
		this.uri = uri;
	}

	@Override
	public final Object apply(Object param)
	{
		return qd_2.La(uri, (String) param);
	}
}
