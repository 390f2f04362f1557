package entity;

import java.io.IOException;
import java.net.URL;

/**
 * External entity whose contents are fetched from its location and parsed.
 */
public class ExternalParsedEntity
    extends ExternalEntity
{
    public ExternalParsedEntity(uo.c_2 parserContext, String entityName,
            URL location, String publicId, String systemId)
    {
        super(parserContext,entityName, location, publicId, systemId);
    }

    @Override
    public f6.y_2 createInputSource2(f6.y_2 parent,
    		uo.h_2 resolverProperties, y5.d_2 opts,int xmlVersion)
        throws IOException, uo.i_2
    {
        // A version of 0 is replaced by 256
        int version = xmlVersion == 0 ? 256 : xmlVersion;
        // b() and a() are the public and system IDs inherited from ExternalEntity.
        return f6.i_2.a(parent, location,
                entityName, b(), a(), resolverProperties, opts, version);
    }

    
    @Override
    public String d() {
        return null;
    }

    @Override
    public boolean isParsed() {
        return true;
    }

}
