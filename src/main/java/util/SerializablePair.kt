package util

import java.io.Serializable

/**
 * A pair that survives Java serialization (Parcel.writeSerializable), unlike kotlin.Pair's use
 * through Parcelable.
 */
data class SerializablePair<out A, out B>(val first: A, val second: B) : Serializable
