/*
 * Helpers over kotlinx.serialization internals: one looks up a descriptor element by name and
 * throws when the name is absent, and the other decodes a JsonObject tree into T using a named
 * class discriminator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // reaches the library's Kotlin-internal classes named below
package json

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.internal.JsonTreeDecoder

internal fun SerialDescriptor.getElementIndexOrThrow(name: String): Int {
    val index = getElementIndex(name)
    // -3 means the descriptor has no element with this name
    if (index == -3) {
        throw SerializationException("$serialName does not contain element with name '$name'")
    }
    return index
}

internal fun <T> Json.readPolymorphicJson(
    discriminator: String,
    element: JsonObject,
    deserializer: DeserializationStrategy<T>
): T {
    // Passing the discriminator key name lets the tree decoder recognise the type key inside the
    // element.
    return JsonTreeDecoder(this, element, discriminator, deserializer.descriptor).decodeSerializableValue(deserializer)
}
