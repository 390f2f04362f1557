/*
 * Pairs a type string with an int value; W returns the value, and two instances are equal when
 * both type and value match under Equality.equal.
 */
package app.ads2;

import common.Equality;

public final class TypedValue2 extends com.google.android.gms.internal.ads.k5_2 {
    public final String type;
    public final int value;

    public TypedValue2(String type, int value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final int W() {
        return value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is not a TypedValue2, null included, is never equal.
        if (obj == null || !(obj instanceof TypedValue2)) {
            return false;
        }
        TypedValue2 other = (TypedValue2) obj;
        return Equality.equal(type, other.type) && Equality.equal(value, other.value);
    }

    @Override
    public final String getType() {
        return type;
    }
}
