// Stand-in for the Pangea map SDK's TextStyleBuilder (not served): a copy of a TextStyle with a new offset.
package com.weather.pangea.model.overlay;

import android.graphics.Point;

public class TextStyleBuilder {
    private Point offset;

    TextStyleBuilder(TextStyle from) {
        this.offset = new Point(from.getOffset());
    }

    public TextStyleBuilder setOffset(Point offset) {
        this.offset = new Point(offset);
        return this;
    }

    public TextStyle build() {
        return new TextStyle(offset);
    }
}
