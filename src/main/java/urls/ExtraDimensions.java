/*
 * Sets one extra dimension on a templated URL builder by name; add returns setParameter's result
 * so that callers can keep working with it.
 */
package urls;

import com.weather.pangea.dal.TemplatedUrlBuilder;

/**
 * Extra dimensions of a templated product URL (beyond time and tile): each goes into the URL as a
 * query parameter of its name.
 */
public final class ExtraDimensions {
    private ExtraDimensions() {}

    public static TemplatedUrlBuilder add(TemplatedUrlBuilder builder, String dimensionName, String value) {
        return builder.setParameter(dimensionName, value);
    }
}
