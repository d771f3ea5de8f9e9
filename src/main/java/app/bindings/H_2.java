/*
 * Exposes a Flow and three Kotlin suspend methods: one with no arguments, one taking a String and
 * one taking bytes.
 */
package app.bindings;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface H_2 {
    Flow a();
    Object b(Continuation continuation);
    Object c(String message, Continuation continuation);
    Object d(byte[] data, Continuation continuation);
}
