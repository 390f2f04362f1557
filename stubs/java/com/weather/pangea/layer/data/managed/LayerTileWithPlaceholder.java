// Stand-in for the Pangea map SDK's LayerTileWithPlaceholder (not served): a wanted tile and the tile shown in its place.
package com.weather.pangea.layer.data.managed;

public class LayerTileWithPlaceholder<DataT> {
    private final LayerTile<DataT> expectedTile;
    private final LayerTile<DataT> availableTile;

    /** availableTile: the wanted tile itself, another (e.g. lower-zoom) tile standing in, or null. */
    public LayerTileWithPlaceholder(LayerTile<DataT> expectedTile, LayerTile<DataT> availableTile) {
        this.expectedTile = expectedTile;
        this.availableTile = availableTile;
    }

    public LayerTile<DataT> getExpectedTile() {
        return expectedTile;
    }

    public LayerTile<DataT> getAvailableTile() {
        return availableTile;
    }

    /** Whether the tile shown is the wanted one, not a placeholder. */
    public boolean isRealTile() {
        return availableTile == expectedTile;
    }
}
