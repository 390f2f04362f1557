package app.ads2;

/**
 * Returns the value produced by the module.
 */
public final class ResultProvider implements Factory {
    public final ResultModule source;

    public ResultProvider(ResultModule source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        // No null check is made here, unlike NonNullProvider.
        return source.provideResult();
    }
}
