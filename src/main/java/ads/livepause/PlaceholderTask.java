package ads.livepause;

// A task that does nothing.
public final class PlaceholderTask implements Runnable {
    
    /**
     * Runs as a no-op, so it can be scheduled wherever a Runnable is needed without side effects.
     */
    @Override
    public void run() { 
        
    }
}
