/*
 * Wraps a TypeRef, passed to ValueBase, with an optional config and a values list. create supplies
 * Collections.emptyList, which is immutable, so adding to values then throws.
 */
package introspect;

import java.util.Collections;
import java.util.List;

import config.ConfigRef;
import model.TypeRef;
import model.ValueBase;

public class TypeWrapper extends ValueBase {

	public final ConfigRef<?> config;
	public List<Object> values;

	public TypeWrapper(ConfigRef<?> config, TypeRef type, AnnotatedClass cls, List<Object> values) {
		super(type);


		this.config = config;
		// A null config skips validation, which the CommonTypes wrappers depend on.
		if(config!= null){
			config.validate();
		}
		this.values = values;


	}

	public static TypeWrapper create(ConfigRef<?> config, TypeRef ref2, AnnotatedClass cls) {

		return new TypeWrapper(config,ref2,cls, Collections.emptyList());

	}
}
