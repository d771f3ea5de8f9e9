/*
 * Four-constant enum of CONNECTED, DISCONNECTED, CONNECTING and RECONNECTING, with its entries
 * cached in a static list.
 */
package app.bindings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum t_2 {
    CONNECTED,
    DISCONNECTED,
    CONNECTING,
    RECONNECTING;
    
    private static final EnumEntries<t_2> u = EnumEntriesKt.enumEntries(values());
}
