/*
 * Chooses how a descriptor is written as JSON: polymorphic kinds as discriminated objects, lists
 * as arrays, maps as objects when their keys are enum or primitive, and everything else as a plain
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // reaches the library's Kotlin-internal classes named below
package json

import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.InvalidKeyKindException
import kotlinx.serialization.json.internal.WriteMode

internal fun Json.switchMode(desc: SerialDescriptor): WriteMode = when (desc.kind) {
    is PolymorphicKind -> WriteMode.POLY_OBJ
    StructureKind.LIST -> WriteMode.LIST
    StructureKind.MAP -> {
        // Element 0 of a map descriptor describes its keys; structured keys are written as a flat
        // key/value array only when allowStructuredMapKeys is set, otherwise
        // InvalidKeyKindException is thrown.
        val keyDescriptor = desc.getElementDescriptor(0)
        when (keyDescriptor.kind) {
            SerialKind.ENUM,
            is PrimitiveKind -> WriteMode.MAP

            else -> if (configuration.allowStructuredMapKeys) WriteMode.LIST else throw InvalidKeyKindException(keyDescriptor)
        }
    }

    else -> WriteMode.OBJ
}
