/*
 * Factory that builds an AdRequestInfo from SDK version info, a JSON object and a format string.
 * The record's native flag is true only when the format equals "native". Each get() call pulls
 * every provider again and calls l_2.x0() again for the first field, so caching is left to
 * whatever wraps this factory.
 */
package app.ads2;

import org.json.JSONObject;

import com.google.android.gms.ads.internal.util.l_2;
import com.google.android.gms.internal.ads.if__2;

import core.CoreServices;

public final class NativeFlagProvider implements Factory {

	public final Provider2<if__2> contextProvider;
	public final Provider2<SdkVersionInfo> versionInfoProvider;
	public final Provider2<JSONObject> jsonProvider;
	public final Provider2<String> stringProvider;

	public NativeFlagProvider(Provider2<if__2> contextProvider,
							  Provider2<SdkVersionInfo> versionInfoProvider,
							  Provider2<JSONObject> jsonProvider,
							  Provider2<String> stringProvider)
	{
		this.contextProvider = contextProvider;
		this.versionInfoProvider = versionInfoProvider;
		this.jsonProvider = jsonProvider;
		this.stringProvider = stringProvider;
	}

	public static NativeFlagProvider create(Provider2<if__2> contextProvider,
											Provider2<SdkVersionInfo> versionInfoProvider,
											Provider2<JSONObject> jsonProvider,
											Provider2<String> stringProvider)
	{
		return new NativeFlagProvider(contextProvider, versionInfoProvider, jsonProvider, stringProvider);
	}

	@Override
	public final Object get()
	{
		if__2 adContext = contextProvider.get();
		SdkVersionInfo versionInfo = versionInfoProvider.get();
		JSONObject json = jsonProvider.get();
		String format = stringProvider.get();
		// The constant is the receiver so a null format yields false instead of throwing. For
		// example, "native" gives true, while "banner" or null gives false.
		boolean isNative = "native".equals(format);
		CoreServices.instance();
		String uniqueId = l_2.x0();
		// The fifth constructor argument is always false here. Only the sixth argument varies with
		// the format.
		AdRequestInfo info = new AdRequestInfo(uniqueId,
									   versionInfo,
									   format,
									   json,
									   false,
									   isNative);

		// Keeps the non-null contract of a provides method. The freshly constructed info cannot be
		// null, so this check never fires.
		return (AdRequestInfo) Preconditions2.checkNotNull(info,
												"Cannot return null from a non-@Nullable @Provides method");
	}
}
