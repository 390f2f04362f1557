/*
 * Wraps one Class object. Equality needs ClassUtil.isSameClass to accept the other object and the
 * same Class reference, and the hash comes from the class name, so equal wrappers hash alike. Each
 * construction also touches the Nop singleton and calls TypeCache.initialize.
 */
package introspect;

import java.util.Collections;
import java.util.List;

import model.TypeRef;
import types.TypeCache;
import util.ClassUtil;

public final class AnnotatedClass extends AnnotatedBase {
	public final Class<?> type;
	public final List<TypeRef> properties;
	static {
		new Bindings(null, Collections.emptyList(), Collections.emptyList());
	}

	public AnnotatedClass(Class<?> cls) {
		type = cls;
		properties = Collections.emptyList();
		Nop.getInstance();
		TypeCache.initialize();
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		boolean equal = true;
		if (!ClassUtil.isSameClass(o, AnnotatedClass.class)) {
			return false;
		}
		if (((AnnotatedClass) o).type != type) {
			equal = false;
		}
		return equal;
	}

	@Override
	public int hashCode() {
		return type.getName().hashCode();
	}

	@Override
	public String toString() {
		return "[AnnotedClass " + type.getName() + "]";
	}

	public static final class Bindings {
		public final List<NoOpIntrospector> typeBindings;
		public final List<Object> objectBindings;

		/**
		 * The first argument is not stored; only the two lists are kept.
		 */
		public Bindings(NoOpIntrospector bindings, List<NoOpIntrospector> list, List<Object> list2) {
			typeBindings = list;
			objectBindings = list2;
		}
	}
}
