/*
 * Runnable that, unless qw.x(owner) returns true, calls h(owner) on qw.y(owner).
 */
package app.ads2;

import com.google.android.gms.internal.ads.qw;

public final class ReleaseTask implements Runnable 
{
	public final qw owner;

	public ReleaseTask(qw owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		if (!qw.x(owner))
		{
			qw.y(owner).h(owner);
		}
	}
}
