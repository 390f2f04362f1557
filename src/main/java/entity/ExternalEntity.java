/*
 * Entity declared by public and system ids instead of inline text. Replacement text is always
 * null, so Entity.writeEnc writes the id form. Subclasses decide the notation, whether the entity
 * is parsed, and how its input is opened.
 */
package entity;

import java.net.URL;

public abstract class ExternalEntity extends Entity {

    public final String publicId;
    public final String systemId;

    public ExternalEntity(javax.xml.stream.Location parserContext, String entityName, URL location, String publicId, String systemId) {
        super(parserContext,entityName, location);
        this.publicId = publicId;
        this.systemId = systemId;
    }

    @Override
    public String getSystemId() {
        return systemId;
    }

    @Override
    public String getPublicId() {
        return publicId;
    }

    /**
     * Always null, which makes Entity.writeEnc take the id branch.
     */
    @Override
    public String getReplacementText() {
        return null;
    }

    @Override
    public boolean isExternal() {
        return true;
    }
}
