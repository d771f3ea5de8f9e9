/*
 * Completes a waiting caller continuation with this coroutine's final state, which recoverResult
 * turns into a Result; afterResume resumes it directly, afterCompletion through its interceptor.
 */
package coroutine.scope

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.recoverResult

@OptIn(InternalCoroutinesApi::class)
open class ContinuationCoroutine<T>(
    context: CoroutineContext,
    @JvmField val continuation: Continuation<T>,
) : AbstractCoroutine<T>(context, true, true), CoroutineStackFrame {
    override fun afterResume(state: Any?) {
        continuation.resumeWith(recoverResult(state, continuation))
    }

    /**
     * Links debug stack traces to the caller when the continuation is itself a frame.
     */
    final override val callerFrame: CoroutineStackFrame? get() = continuation as? CoroutineStackFrame

    final override fun getStackTraceElement(): StackTraceElement? = null

    final override val isScopedCoroutine: Boolean get() = true

    override fun afterCompletion(state: Any?) {
        // Dispatches through the continuation's interceptor with a cancellable resume.
        continuation.intercepted().resumeCancellableWith(recoverResult(state, continuation))
    }
}
