/*
 * Declares one callback that takes a severity from the nested INFO, WARNING or ERROR enum, a
 * message and a throwable.
 */
package app.bindings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface C_2 {
    void a(a_2 level, String message, Throwable throwable);
    
    enum a_2 {
        INFO,
        WARNING,
        ERROR;
        
        private static final EnumEntries<a_2> t = EnumEntriesKt.enumEntries(values());
    }
}
