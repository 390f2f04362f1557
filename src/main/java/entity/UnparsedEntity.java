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

    public UnparsedEntity(javax.xml.stream.Location parserContext, String entityName, URL location,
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
    public String getNotationName() {
        return notationName;
    }

    /**
     * This method can not be called on unparsed entities, since
     * they are not parsed.
     */
    @Override
    public com.ctc.wstx.io.WstxInputSource createInputSource2(com.ctc.wstx.io.WstxInputSource parent, javax.xml.stream.XMLResolver resolverProperties, com.ctc.wstx.api.ReaderConfig opts,int xmlVersion)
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
