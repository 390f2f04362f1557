/*
 * Abstract TypeBase with one shared anonymous empty instance held statically.
 */
package introspect;

import model.TypeBase;

public abstract class BaseEmptyType extends TypeBase {
	public static final BaseEmptyType empty = new BaseEmptyType() {
	};

}
