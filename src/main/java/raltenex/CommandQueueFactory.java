package raltenex;

import com.weather.pangea.renderer.v2.RendererCommandQueue;

/** Factory for requesting {@link RendererCommandQueue} instances. */
public interface CommandQueueFactory {
    /**
     * Supplies a queue that renderer commands are written to.
     */
    RendererCommandQueue createQueue();
}
