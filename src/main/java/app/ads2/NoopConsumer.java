/*
 * Shared AdConsumer whose accept does nothing except cast its argument to ResponseItem, so other
 * types throw.
 */
package app.ads2;

public final class NoopConsumer implements AdConsumer {
    public static final AdConsumer INSTANCE = new NoopConsumer();

    @Override
    public final void accept(Object obj) {
        ResponseItem item = (ResponseItem) obj;
    }
}
