package checks;

/**
 * Placeholder held by a lazily created binding until its first request; its monitor is that
 * binding's lock.
 */
public final class Sentinel {
}
