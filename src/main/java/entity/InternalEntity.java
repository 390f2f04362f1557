package entity;

import java.net.URL;

/**
 * Entity whose replacement text is held in memory rather than fetched from a location.
 */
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

    public final uo.c_2 context;

    public InternalEntity(uo.c_2 parserContext, String entityName, URL location,
            char[] chars, uo.c_2 ctxt)
    {
        super(parserContext,entityName, location);
        this.chars = chars;
        context = ctxt;
    }

    public static InternalEntity fromString(String name, String contents)
    {
        return fromChars(name, contents.toCharArray());
    }

    /**
     * Uses the same context object both as the parser context and as the input context, with no
     * location.
     */
    public static InternalEntity fromChars(String name, char[] ch)
    {
        f6.x_2 ctxFactory = f6.x_2.h();
        return new InternalEntity(ctxFactory,name, null, ch,ctxFactory);
    }

    @Override
    public String e()
    {
        if (cachedValue == null) {
            // Built once; later changes to chars are not reflected after the first call.
            cachedValue = (chars.length == 0) ? "" : new String(chars);
        }
        return cachedValue;
    }

    @Override
    public f6.y_2 createInputSource2(f6.y_2 parent, uo.h_2 resolverProperties, y5.d_2 opts, int xmlVersion)
    {
        // Reads the whole char array from offset 0, so an empty array gives an empty input.
        return f6.m_2.a(parent, entityName, chars, 0, chars.length, context, null);
    }

    @Override
    public String b() {
        return null;        
    }

    @Override
    public String a() {
        return null;
    }

    @Override
    public String d() {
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
