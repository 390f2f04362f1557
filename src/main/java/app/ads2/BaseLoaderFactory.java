/*
 * Abstract LoadTaskFactory for g8_2 that leaves createInstance, taking three modules, to
 * subclasses.
 */
package app.ads2;

import com.google.android.gms.internal.ads.g8_2;

public abstract class BaseLoaderFactory implements LoadTaskFactory<g8_2>
{

	public abstract LoadTask createInstance(AdContextModule contextProvider,
											AdViewHolder viewHolderProvider,
											LoadCommand cmdProvider);
}
