package app.bindings;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.g_2;

public interface H_2 {
    g_2 a();
    /**
     * Methods that take a Continuation follow the Kotlin suspend convention, so the Object result
     * may be a suspension marker.
     */
    Object b(Continuation continuation);
    Object c(String message, Continuation continuation);
    Object d(byte[] data, Continuation continuation);
}
