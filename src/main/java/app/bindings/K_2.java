/*
 * Three-constant enum with the same constants as I_2 except All; its entries are cached in a
 * static list.
 */
package app.bindings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum K_2 {
    ServerSentEvents,
    LongPolling,
    WebSockets;
    
    private static final EnumEntries<K_2> t = EnumEntriesKt.enumEntries(values());
}
