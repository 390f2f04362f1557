/*
 * Generic one-method interface that maps a value of type F to one of type T.
 */
package app.ads2;

public interface Converter<F, T>
{

    public abstract T convert(F obj);
}
