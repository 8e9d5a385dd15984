/*
 * Builds an XmlSerialName annotation instance at runtime from three constructor strings, with
 * equality, hashing and printing shaped like a compiled annotation's.
 */
package tachiyomi.core.metadata.comicinfo

import nl.adaptivity.xmlutil.serialization.XmlSerialName

class ComicInfoTitleXmlSerialName(
    private val namespaceValue: String = "ZXC\u0001VBNBVCXZ",
    private val prefixValue: String = "ZXC\u0001VBNBVCXZ",
    private val valueValue: String = "ZXC\u0001VBNBVCXZ",
) : XmlSerialName {
    override fun annotationType(): Class<out Annotation> = XmlSerialName::class.java

    /**
     * Matches any XmlSerialName, compiled or not, that has equal namespace, prefix and value; null
     * or any other type gives false.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? XmlSerialName)?.let {
            namespace == it.namespace && prefix == it.prefix && value == it.value
        } ?: false
    }

    override fun hashCode(): Int {
        // Follows the Annotation.hashCode rule: each member adds 127 times its name's hash, xor
        // its value's hash, so instances that are equal hash alike.
        return (127 * "namespace".hashCode() xor namespaceValue.hashCode()) +
            (127 * "prefix".hashCode() xor prefixValue.hashCode()) +
            (127 * "value".hashCode() xor valueValue.hashCode())
    }

    override val namespace: String
        get() = namespaceValue

    override val prefix: String
        get() = prefixValue

    override fun toString(): String {
        return "@nl.adaptivity.xmlutil.serialization.XmlSerialName(namespace=$namespaceValue, prefix=$prefixValue, value=$valueValue)"
    }

    override val value: String
        get() = valueValue
}
