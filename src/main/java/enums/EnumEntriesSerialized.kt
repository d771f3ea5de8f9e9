/*
 * Serialization proxy that keeps only the enum class, then rebuilds the entries list from that
 * class's constants on deserialization.
 */
package enums

import java.io.Serializable

class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    @Suppress("UNCHECKED_CAST")
    private val c: Class<E> = entries.javaClass.componentType!! as Class<E>

    private fun readResolve(): Any = enumEntriesOf(c.enumConstants)

    private companion object {
        private const val serialVersionUID: Long = 0L
    }
}
