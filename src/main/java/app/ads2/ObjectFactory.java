/*
 * create returns the instance supplied by ObjectFactoryHolder; get returns a new ProvidedInstance
 * on every call.
 */
package app.ads2;

public final class ObjectFactory implements ProviderFactoryBase {

    public static ObjectFactory create() {
        return ObjectFactoryHolder.getInstance();
    }

    @Override
    public final Object get() {
        return new ProvidedInstance();
    }
}
