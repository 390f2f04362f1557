package ads.livepause;

// A task that does nothing.
public final class IdleTask implements Runnable {
    
    /**
     * Runs as a no-op, so it can be scheduled wherever a Runnable is needed without side effects.
     */
    @Override
    public void run() { 
        
    }
}
