/*
 * Two-constant enum, Text and Binary, whose entries are cached once in a static list.
 */
package app.bindings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum G {
    Text,
    Binary;
    
    private static final EnumEntries<G> s = EnumEntriesKt.enumEntries(values());
}
