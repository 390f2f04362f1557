/*
 * combine returns the other argument when one is null, so both null gives null; two non-null types
 * produce a new CombinedType.
 */
package introspect;

import model.TypeBase;

public class CombinedType extends TypeBase {

	public CombinedType(TypeBase type1, TypeBase type2) {

	}

	public static TypeBase combine(TypeBase type1, TypeBase type2) {
		if (type1 == null) {
			return type2;
		} else if (type2 == null) {
			return type1;
		}
		return new CombinedType(type1, type2);
	}


}
