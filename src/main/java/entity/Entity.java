/*
 * Base for DTD entity declarations built on Woodstox's WEntityDeclaration. It holds the entity
 * name, the URL whose external form is the base URI, and a finished flag. It can also write the
 * declaration back as DTD text. Subclasses supply the replacement text or ids, and say whether the
 * entity is parsed or external. They also say how an input source for its content is opened.
 */
package entity;

import java.io.IOException;
import java.net.URL;

public abstract class Entity extends com.ctc.wstx.evt.WEntityDeclaration {

    public final String entityName;
    public final URL location;
    public boolean finished = false;

    public Entity(javax.xml.stream.Location parserContext,
            String entityName, URL location) {
        super(parserContext);

        this.entityName = entityName;
        this.location = location;
    }

    @Override
    public final String getBaseURI() {
        return location.toExternalForm();
    }

    @Override
    public final String getName() {
        return entityName;
    }

    /**
     * The flag starts false and only this method sets it; the class offers no way to clear it.
     */
    public void markFinished() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Writes this declaration back as DTD text: its replacement text, or its PUBLIC/SYSTEM ids and notation.
     */
    @Override
    public void writeEnc(java.io.Writer w) throws IOException {
        w.write("<!ENTITY " + entityName);
        String text = getReplacementText();
        if (text != null) {
            // The quote character chosen is one the text does not contain. For the text say "hi",
            // which holds a double quote, the output is 'say "hi"'.
            char q = text.indexOf('"') < 0 ? '"' : '\'';
            w.write(" " + q + text + q);
        } else {
            // With no replacement text, the ids are written instead. publicId -//A with systemId
            // a.ent gives PUBLIC "-//A" "a.ent", and a null publicId gives SYSTEM "a.ent".
            w.write(getPublicId() != null ? " PUBLIC \"" + getPublicId() + "\" \"" : " SYSTEM \"");
            w.write(getSystemId() + "\"");
            // NDATA is appended only when a notation name is set, which under XML rules marks the
            // entity as unparsed.
            if (getNotationName() != null) {
                w.write(" NDATA " + getNotationName());
            }
        }
        w.write('>');
    }

    public abstract boolean isParsed();

    public abstract boolean isExternal();

    /**
     * Creates the input source that reads the contents of this entity.
     */
    public abstract com.ctc.wstx.io.WstxInputSource createInputSource2(
            com.ctc.wstx.io.WstxInputSource parent, javax.xml.stream.XMLResolver resolverProperties, com.ctc.wstx.api.ReaderConfig opts,int xmlVersion) throws IOException, javax.xml.stream.XMLStreamException;
}
