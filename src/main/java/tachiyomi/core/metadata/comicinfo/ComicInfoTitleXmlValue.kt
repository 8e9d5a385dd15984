/*
 * Builds an XmlValue annotation instance at runtime with its flag set by the constructor; it
 * compares and hashes like a compiled one.
 */
package tachiyomi.core.metadata.comicinfo

import nl.adaptivity.xmlutil.serialization.XmlValue

class ComicInfoTitleXmlValue(
    private val enabled: Boolean = true,
) : XmlValue {
    override fun annotationType(): Class<out Annotation> = XmlValue::class.java

    override fun equals(other: Any?): Boolean {
        return (other as? XmlValue)?.let { value == it.value } ?: false
    }

    override fun hashCode(): Int {
        // Annotation.hashCode rule for the one member: 127 times the hash of its name, xor the
        // flag's hash.
        return (127 * "value".hashCode()) xor enabled.hashCode()
    }

    override fun toString(): String {
        return "@nl.adaptivity.xmlutil.serialization.XmlValue(value=$enabled)"
    }

    override val value: Boolean
        get() = enabled
}
