/*
 * Calls a suspend handler with no arguments; SuspendFunCaller's perform and subscribe run
 * callHandler, and perform sends any exceptions it throws to the recoverer.
 */
package com.norlazo.flowfeedback.model

/** Calls the handler suspend function without arguments. */
class SuspendFunCaller0(
    override val handler: suspend () -> Any?,
    override val recoverer: Recover = Recover.defaultRecover,
) : SuspendFunCaller {
    override suspend fun callHandler(): Any? = handler()

    /**
     * Two callers with the same handler but different recoverers are not equal.
     */
    override fun equals(other: Any?): Boolean =
        other is SuspendFunCaller0 && handler == other.handler && recoverer == other.recoverer

    override fun hashCode(): Int = handler.hashCode() * 31 + recoverer.hashCode()

    override fun toString(): String = "SuspendFunCaller0(handler=$handler, recover=$recoverer)"
}
