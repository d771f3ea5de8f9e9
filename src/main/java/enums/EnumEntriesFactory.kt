/*
 * Wraps an array of enum constants as an EnumEntries list.
 */
package enums

fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): EnumEntries<E> =
    EnumEntriesList(entries)
