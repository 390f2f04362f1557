/*
 * Abstract serializable base over Jackson's Annotated, adding no members itself.
 */
package introspect;

import java.io.Serializable;

public abstract class BaseIntrospector extends com.fasterxml.jackson.databind.introspect.Annotated implements Serializable {


}
