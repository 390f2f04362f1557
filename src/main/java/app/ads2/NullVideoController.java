/*
 * Shared singleton j8_2 whose getVideoController always returns null.
 */
package app.ads2;

import com.google.android.gms.internal.ads.j8_2;
import com.google.android.gms.internal.ads.n20;

public final class NullVideoController implements j8_2 {

	public static final j8_2 INSTANCE = new NullVideoController();

	@Override
	public final n20 getVideoController()
	{
		return null;
	}
}
