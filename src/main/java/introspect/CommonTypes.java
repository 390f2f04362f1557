/*
 * Loading this class builds TypeWrapper instances for String, boolean, int, long and Object, each
 * from TypeFactory.constructType and an AnnotatedClass of the same class. Every one gets a null
 * config, so TypeWrapper skips validation for them.
 */
package introspect;

import java.io.Serializable;

import types.TypeFactory;

public class CommonTypes extends Introspectable implements Serializable {
	public final static Class<?> objectClass = Object.class;
	public final static Class<?> stringClass = String.class;

	static {
		TypeWrapper.create(
			null,
			TypeFactory.constructType(String.class),
			AnnotatedClassFactory.create(String.class));
		Class<Boolean> booleanType = boolean.class;
		TypeWrapper.create(
			null,
			TypeFactory.constructType(booleanType),
			AnnotatedClassFactory.create(booleanType));
		Class<Integer> intType = int.class;
		TypeWrapper.create(
			null,
			TypeFactory.constructType(intType),
			AnnotatedClassFactory.create(intType));
		Class<Long> longType = long.class;
		TypeWrapper.create(
			null,
			TypeFactory.constructType(longType),
			AnnotatedClassFactory.create(longType));
		TypeWrapper.create(
			null,
			TypeFactory.constructType(Object.class),
			AnnotatedClassFactory.create(Object.class));
	}


}
