/*
 * Final subclass of IntrospectorBase that adds no members.
 */
package introspect;

public final class NoOpIntrospector extends IntrospectorBase {
}
