package app.text;

import j$.util.concurrent.ConcurrentHashMap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Map;

import app.text.a_2;

/**
 * The map holds each SoftReference strongly, so the reference object survives until the queue
 * reports it cleared.
 */
public class SoftReferenceRegistry {

  public final Map<SoftReference<a_2>, Boolean> registry = new ConcurrentHashMap<>();
  public final ReferenceQueue<a_2> referenceQueue = new ReferenceQueue<>();

  public static SoftReferenceRegistry getInstance() {
    return InstanceHolder.instance;
  }

  public final void purgeClearedReferences() {
    final ReferenceQueue<a_2> referenceQueue = this.referenceQueue;
    SoftReference<? extends a_2> reference;
    while ((reference = (SoftReference<? extends a_2>) referenceQueue.poll()) != null) {
      registry.remove(reference);
    }
  }

  public SoftReference<a_2> createSoftReference(a_2 object) {
    final SoftReference<a_2> reference =
        new SoftReference<a_2>(object, referenceQueue);
    registry.put(reference, Boolean.TRUE);
    // Each new registration drains cleared references, so dead entries do not pile up.
    purgeClearedReferences();
    return reference;
  }

  // pragma mark - Initialization

  public static final class InstanceHolder {
    public static final SoftReferenceRegistry instance = new SoftReferenceRegistry();
  }

}
