/*
 * Carries a list of strings as a single comma-joined string; an empty list encodes as an empty
 * string.
 */
package eu.kanade.tachiyomi.util.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A list of strings on the wire as one comma-separated string: "a,b" <-> [a, b].
 */
object CommaListSerializer : KSerializer<List<String>> {
    override val descriptor = PrimitiveSerialDescriptor("CommaList", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: List<String>) = encoder.encodeString(value.joinToString(","))

    /**
     * Each part is trimmed and blank parts are dropped: " a, ,b," gives [a, b], and "" gives an
     * empty list.
     */
    override fun deserialize(decoder: Decoder): List<String> =
        decoder.decodeString().split(',').map { it.trim() }.filter { it.isNotEmpty() }
}
