/*
 * Runnable that delivers a captured width and height to the owner's size listener, if one is set
 * when it runs.
 */
package app.ads2;

public final class SizeChangeRunnable
    implements Runnable
{

    public final int width;
    public final int height;
    public final SizeOwner owner;

    public SizeChangeRunnable(SizeOwner owner, int width, int height)
    {
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run()
    {
        // The listener is checked at run time, not at construction, so one set or cleared after
        // posting is honored.
        if(SizeOwner.getListener(owner) != null)
            SizeOwner.getListener(owner).onSizeChanged(width, height);
    }
}
