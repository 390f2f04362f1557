// Stand-in for the Pangea map SDK's overlay base (not served): keeps the item an overlay was made for.
package com.weather.pangea.model.overlay;

public abstract class AbstractOverlay implements Overlay {
    private Object data;

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public void setData(Object data) {
        this.data = data;
    }
}
