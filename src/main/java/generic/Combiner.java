/*
 * Abstract sink whose subclasses accept any number of SerializableBase.Concrete components.
 */
package generic;

public abstract class Combiner {

    public abstract void addAll(SerializableBase.Concrete... components);

}
