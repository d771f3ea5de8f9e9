/*
 * Four-constant enum in which All sits beside the three individual choices that K_2 also lists.
 */
package app.bindings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum I_2 {
    All,
    ServerSentEvents,
    LongPolling,
    WebSockets;
    
    private static final EnumEntries<I_2> u = EnumEntriesKt.enumEntries(values());
}
