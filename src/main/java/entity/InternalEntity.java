/*
 * Entity whose content is held in memory as a char array. The input source reads that array
 * directly over its full length, with the stored context location. The replacement text is the
 * same characters turned into a String once and then cached. The factory methods build entities
 * from a name and text alone, using Woodstox's empty location.
 */
package entity;

import java.net.URL;

public class InternalEntity
    extends Entity
{
    /**
     * Textual contents of this entity, as array of Unicode characters.
     */
    public final char[] chars;

    /**
     * Contents as a String, built on first request and cached.
     */
    public String cachedValue = null;

    public final javax.xml.stream.Location context;

    public InternalEntity(javax.xml.stream.Location parserContext, String entityName, URL location,
            char[] chars, javax.xml.stream.Location ctxt)
    {
        super(parserContext,entityName, location);
        this.chars = chars;
        context = ctxt;
    }

    /**
     * The contents must be non-null, since toCharArray is called on them.
     */
    public static InternalEntity fromString(String name, String contents)
    {
        return fromChars(name, contents.toCharArray());
    }

    /**
     * The same empty location serves as both the parser context and the content context, and the
     * URL is null.
     */
    public static InternalEntity fromChars(String name, char[] ch)
    {
        com.ctc.wstx.io.WstxInputLocation ctxFactory = com.ctc.wstx.io.WstxInputLocation.getEmptyLocation();
        return new InternalEntity(ctxFactory,name, null, ch,ctxFactory);
    }

    @Override
    public String getReplacementText()
    {
        // The string is built on the first call and reused after that. If the chars array is
        // changed later, the cached text keeps its first value; an empty array yields "".
        if (cachedValue == null) {
            cachedValue = (chars.length == 0) ? "" : new String(chars);
        }
        return cachedValue;
    }

    @Override
    public com.ctc.wstx.io.WstxInputSource createInputSource2(com.ctc.wstx.io.WstxInputSource parent, javax.xml.stream.XMLResolver resolverProperties, com.ctc.wstx.api.ReaderConfig opts, int xmlVersion)
    {
        // The reader covers the whole array from index 0 to chars.length, so an empty array gives
        // an empty source.
        return com.ctc.wstx.io.InputSourceFactory.constructCharArraySource(parent, entityName, chars, 0, chars.length, context, null);
    }

    @Override
    public String getPublicId() {
        return null;        
    }

    @Override
    public String getSystemId() {
        return null;
    }

    @Override
    public String getNotationName() {
        return null;
    }

    @Override
    public boolean isParsed() {
        return true;
    }

    @Override
    public boolean isExternal() {
        return false;
    }
}
