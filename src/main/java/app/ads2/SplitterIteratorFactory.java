/*
 * Keeps a Separator and, on each call, returns a new SplitIterator built from itself, the splitter
 * and the text.
 */
package app.ads2;

import java.util.Iterator;

public final class SplitterIteratorFactory implements SplitStrategy {
    public final Separator separator;

    public SplitterIteratorFactory(Separator separator) {
        this.separator = separator;
    }

    @Override
    public final Iterator iterator(StringSplitter splitter, CharSequence charSequence) {
        return new SplitIterator(this, splitter, charSequence);
    }
}
