/*
 * An immutable name and value pair; toString gives the header-line form, for example
 * "Content-Type: text/html".
 */
package tv.belsario.utils.Async;

/** One HTTP header of a response. */
public class Header {
    private final String mName;
    private final String mValue;

    public Header(String name, String value) {
        mName = name;
        mValue = value;
    }

    public String getName() { return mName; }

    public String getValue() { return mValue; }

    @Override
    public String toString() { return mName + ": " + mValue; }
}
