/*
 * Parcelable value that wraps a namespace name. Two instances are equal when their names are
 * equal, and the hash comes from the name alone, so equal objects hash alike. writeToParcel stores
 * the name as field 2 of a safe-parcel object, and NamespaceCreator must read it back under the
 * same id.
 */
package cast.channel;

import android.os.Parcel;
import android.os.Parcelable;

import we.Objects;
import xe.AbstractSafeParcelable;
import xe.SafeParcelWriter;

public final class Namespace extends AbstractSafeParcelable {
  public static final Parcelable.Creator<Namespace> CREATOR = new NamespaceCreator();
    public final String name;

    public Namespace() {
        this.name = null;
    }

    public Namespace(String name) {
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof Namespace) {
            Namespace namespace = (Namespace)obj;
            return Checks.equal(this.name, namespace.name);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header position is kept so that finishObjectHeader can complete the header once the
        // field has been written.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public final String getName() {
      return name;
    }
}
