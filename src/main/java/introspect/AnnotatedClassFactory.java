/*
 * Creates AnnotatedClass wrappers; loading this class first touches the Nop singleton.
 */
package introspect;

public class AnnotatedClassFactory {
	static {
		Nop.getInstance();
	}

	public static AnnotatedClass create(Class<?> cls) {
		return new AnnotatedClass(cls);
	}

}
