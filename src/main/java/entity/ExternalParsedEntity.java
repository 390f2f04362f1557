/*
 * External entity whose content is parsed. It has no notation, and it opens its content by handing
 * its ids, its name and the declaring URL to Woodstox's DefaultInputResolver.
 */
package entity;

import java.io.IOException;
import java.net.URL;

public class ExternalParsedEntity
    extends ExternalEntity
{
    public ExternalParsedEntity(javax.xml.stream.Location parserContext, String entityName,
            URL location, String publicId, String systemId)
    {
        super(parserContext,entityName, location, publicId, systemId);
    }

    /**
     * The parent input source, resolver and reader config pass straight through to
     * DefaultInputResolver. The version passed is xmlVersion itself unless that value is 0.
     */
    @Override
    public com.ctc.wstx.io.WstxInputSource createInputSource2(com.ctc.wstx.io.WstxInputSource parent,
    		javax.xml.stream.XMLResolver resolverProperties, com.ctc.wstx.api.ReaderConfig opts,int xmlVersion)
        throws IOException, javax.xml.stream.XMLStreamException
    {
        // A version of 0 is replaced by 256
        int version = xmlVersion == 0 ? 256 : xmlVersion;
        // The public and system IDs inherited from ExternalEntity.
        return com.ctc.wstx.io.DefaultInputResolver.resolveEntity(parent, location,
                entityName, getPublicId(), getSystemId(), resolverProperties, opts, version);
    }

    
    @Override
    public String getNotationName() {
        return null;
    }

    @Override
    public boolean isParsed() {
        return true;
    }

}
