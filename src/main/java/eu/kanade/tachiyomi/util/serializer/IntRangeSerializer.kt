/*
 * Carries an IntRange as text made of its two endpoints; the empty range 5..4 round-trips as
 * "5-4".
 */
package eu.kanade.tachiyomi.util.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * An inclusive range on the wire as "first-last": "20-30" <-> 20..30.
 */
object IntRangeSerializer : KSerializer<IntRange> {
    override val descriptor = PrimitiveSerialDescriptor("IntRange", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: IntRange) = encoder.encodeString("${value.first}-${value.last}")

    override fun deserialize(decoder: Decoder): IntRange {
        // Only the first two parts are used. "5" fails for lack of a second part, and a negative
        // first endpoint such as "-5-3" fails on its empty first part.
        val (first, last) = decoder.decodeString().split('-').map { it.trim().toInt() }
        return first..last
    }
}
