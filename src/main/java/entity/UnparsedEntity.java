package entity;

import java.net.URL;

/**
 * External entity that is never parsed; it only carries the name of
 * its notation.
 */
public class UnparsedEntity
    extends ExternalEntity
{
    /**
     * Name of the notation this entity refers to, returned by d().
     */
    public final String notationName;

    public UnparsedEntity(uo.c_2 parserContext, String entityName, URL location,
            String publicId, String systemId, String notationName)
    {
        super(parserContext,entityName, location, publicId, systemId);
        this.notationName = notationName;
    }

    /**
     * Method that allows retrieving notation this unparsed entity
     * refers to
     */
    @Override
    public String d() {
        return notationName;
    }

    /**
     * This method can not be called on unparsed entities, since
     * they are not parsed.
     */
    @Override
    public f6.y_2 createInputSource2(f6.y_2 parent, uo.h_2 resolverProperties, y5.d_2 opts,int xmlVersion)
    {
        // Callers must check isParsed() first; this always throws.
        throw new IllegalStateException("Internal error: createInputSource() called for unparsed (external) entity.");
    }

    // Unparsed (external!) entities are never parsed...
    @Override
    public boolean isParsed() {
        return false;
    }
}
