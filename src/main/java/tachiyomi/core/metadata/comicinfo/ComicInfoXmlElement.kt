/*
 * Builds an XmlElement annotation instance at runtime with its flag set by the constructor, and
 * prints like a compiled annotation.
 */
package tachiyomi.core.metadata.comicinfo

import nl.adaptivity.xmlutil.serialization.XmlElement

class ComicInfoXmlElement(
    private val enabled: Boolean = true,
) : XmlElement {
    override fun annotationType(): Class<out Annotation> = XmlElement::class.java

    override fun equals(other: Any?): Boolean {
        // Equal to any XmlElement, compiled or not, that has the same flag; null or any other type
        // gives false.
        return (other as? XmlElement)?.let { value == it.value } ?: false
    }

    override fun hashCode(): Int {
        return (127 * "value".hashCode()) xor enabled.hashCode()
    }

    override fun toString(): String {
        return "@nl.adaptivity.xmlutil.serialization.XmlElement(value=$enabled)"
    }

    override val value: Boolean
        get() = enabled
}
