package entity;

import java.io.IOException;
import java.net.URL;

/**
 * Base for a named entity whose system-facing location is the URL; subclasses decide whether it is
 * parsed or external.
 */
public abstract class Entity extends d6.a_2 {

    public final String entityName;
    public final URL location;
    /**
     * Set once by markFinished and never cleared here.
     */
    public boolean finished = false;

    public Entity(uo.c_2 parserContext,
            String entityName, URL location) {
        super(parserContext);

        this.entityName = entityName;
        this.location = location;
    }

    @Override
    public final String c() {
        // Dereferences location, so entities built with a null URL will throw here.
        return location.toExternalForm();
    }

    @Override
    public final String getName() {
        return entityName;
    }

    public void markFinished() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public abstract boolean isParsed();

    public abstract boolean isExternal();

    /**
     * Creates the input source that reads the contents of this entity.
     */
    public abstract f6.y_2 createInputSource2(
            f6.y_2 parent, uo.h_2 resolverProperties, y5.d_2 opts,int xmlVersion) throws IOException, uo.i_2;
}
