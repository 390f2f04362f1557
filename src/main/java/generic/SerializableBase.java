/*
 * Serializable abstract root with a nested abstract Concrete subclass that Combiner.addAll
 * accepts.
 */
package generic;

import java.io.Serializable;

public abstract class SerializableBase implements Serializable {

    public static abstract class Concrete extends SerializableBase {
    }

}
