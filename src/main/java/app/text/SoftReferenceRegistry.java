/*
 * Tracks soft references to BufferRecycler objects so that the ones the garbage collector clears
 * can be dropped. Each reference is created with the shared queue and kept as a map key, and the
 * map keeps the reference object reachable so that it can be enqueued. Every new registration also
 * polls the queue and removes cleared entries. One process-wide instance is reached through
 * getInstance.
 */
package app.text;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Map;

import com.fasterxml.jackson.core.util.BufferRecycler;

public class SoftReferenceRegistry {

  public final Map<SoftReference<BufferRecycler>, Boolean> registry = new ConcurrentHashMap<>();
  public final ReferenceQueue<BufferRecycler> referenceQueue = new ReferenceQueue<>();

  public static SoftReferenceRegistry getInstance() {
    return InstanceHolder.instance;
  }

  public final void purgeClearedReferences() {
    final ReferenceQueue<BufferRecycler> referenceQueue = this.referenceQueue;
    SoftReference<? extends BufferRecycler> reference;
    // Every reference on this queue was built in createSoftReference, so the cast to SoftReference
    // holds; poll returns null once the queue is empty, which ends the loop.
    while ((reference = (SoftReference<? extends BufferRecycler>) referenceQueue.poll()) != null) {
      registry.remove(reference);
    }
  }

  public SoftReference<BufferRecycler> createSoftReference(BufferRecycler object) {
    final SoftReference<BufferRecycler> reference =
        new SoftReference<BufferRecycler>(object, referenceQueue);
    registry.put(reference, Boolean.TRUE);
    purgeClearedReferences();
    return reference;
  }

  // pragma mark - Initialization

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialized, which is on the first getInstance call;
     * class initialization runs once even across threads.
     */
    public static final SoftReferenceRegistry instance = new SoftReferenceRegistry();
  }

}
