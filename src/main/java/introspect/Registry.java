/*
 * A TypeBase whose class loading calls Bootstrap.init, and whose constructor builds a ParamCache
 * with arguments 48 and 48.
 */
package introspect;

import model.TypeBase;
import support.Bootstrap;
import util.ParamCache;

public class Registry extends TypeBase {

    static {
        try {
          Bootstrap.init();
        } catch (Throwable e) {
          // optional support; failures are ignored
        }
    }

    public Registry() {
        new ParamCache<>(48, 48);
    }
}
