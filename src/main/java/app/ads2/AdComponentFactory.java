/*
 * Static factory that builds a new AdComponent from its five collaborators, passed through in the
 * same order.
 */
package app.ads2;

public final class AdComponentFactory implements Factory<AdComponent> {
    public static AdComponent create(AdKeyStore keyStore, CacheStore cacheStore, RequirementsChecker requirementsChecker,
                            EventLog log, InternalKeyReader internalKeyReader) {
        return new AdComponent(keyStore, cacheStore, requirementsChecker, log, internalKeyReader);
    }
}
