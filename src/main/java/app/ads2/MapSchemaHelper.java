/*
 * Implements MapSchema for MapData maps: every input is cast to MapData, and a map is frozen in
 * place, merged with copy-on-write when frozen, or created empty.
 */
package app.ads2;

import java.util.Map;

public final class MapSchemaHelper implements MapSchema {
    public MapSchemaHelper() {
    }

    @Override
    public final Object asImmutable(Object mapObj) {
        MapData m1 = (MapData) mapObj;
        // Marks the given map itself and returns that same object, so no copy is made.
        m1.markImmutable();
        return m1;
    }

    @Override
    public final Map<?, ?> asMutable(Object mapObj) {
        return (MapData) mapObj;
    }

    @Override
    public final Map<?, ?> asMapData(Object mapObj) {
        return (MapData) mapObj;
    }

    @Override
    public final int computeFieldSize(int fieldNumber, Object mapObj, Object dataObj) {
        MapData map = (MapData) mapObj;
        com.google.android.gms.internal.ads.ur_2 data = (com.google.android.gms.internal.ads.ur_2) dataObj;
        // An empty map gives size 0.
        if (map.isEmpty())
            return 0;
        if (map.entrySet().iterator().hasNext()) {
            Map.Entry args = (Map.Entry)map.entrySet().iterator().next();
            args.getKey();
            args.getValue();
            throw new NoSuchMethodError();
        } else {
            return 0;
        }
    }

    @Override
    public final boolean isImmutable(Object mapObj) {
        MapData m1 = (MapData) mapObj;
        return !m1.isMutable();
    }

    @Override
    public final Object mergeFrom(Object target, Object source) {
        MapData mapObj1 = (MapData) target;
        MapData mapObj2 = (MapData) source;

        MapData map = mapObj1;
        // An empty source returns the target unchanged; otherwise a target that is not mutable is
        // replaced by its mutableCopy before putAll, so entries from the source overwrite equal
        // keys.
        if (!mapObj2.isEmpty()) {
            if (!mapObj1.isMutable()) {
                mapObj1 = mapObj1.mutableCopy();
            }
            mapObj1.putAll(mapObj2);
            map = mapObj1;
        }
        return map;
    }

    @Override
    public final Object newEmptyMap(Object mapObj) {
        // Each call returns mutableCopy() of the empty map rather than the empty map itself.
        MapData m1 = MapData.emptyMap();
        return m1.mutableCopy();
    }

    @Override
    public final MapEntryInfo<?, ?> metadataOf(Object obj) {
        com.google.android.gms.internal.ads.ur_2 data = (com.google.android.gms.internal.ads.ur_2) obj;
        throw new NoSuchMethodError();
    }
}
