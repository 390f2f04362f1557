/*
 * Records class-to-class mappings keyed by Jackson ClassKey.
 */
package introspect;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.databind.type.ClassKey;

public class MixIns implements Introspectable.Marker2, Serializable {

	public Map<ClassKey, Class<?>> subtypes;

	public MixIns(Introspectable.Marker2 deserialized) {

	}

	public void addMapping(Class<?> $class,Class<?> key) {
		// The map is created on the first addMapping, so subtypes stays null until then; adding a
		// class again replaces its earlier value.
		if (subtypes == null) {
			subtypes = new HashMap<>();
		}
		subtypes.put(new ClassKey($class), key);

	}
}
