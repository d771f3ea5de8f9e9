/*
 * Calls a suspend handler with one stored argument; SuspendFunCaller's perform and subscribe run
 * callHandler, and perform sends any exceptions it throws to the recoverer.
 */
package com.norlazo.flowfeedback.model

class SuspendFunCaller1(
    override val handler: suspend (Any?) -> Any?,
    private val arg1: Any?,
    override val recoverer: Recover = Recover.defaultRecover,
) : SuspendFunCaller {
    override suspend fun callHandler(): Any? = handler(arg1)

    override fun equals(other: Any?): Boolean =
        other is SuspendFunCaller1 && handler == other.handler && arg1 == other.arg1 && recoverer == other.recoverer

    /**
     * A null arg1 adds 0, which gives the handler's hash times 961 plus the recoverer's hash.
     */
    override fun hashCode(): Int =
        (handler.hashCode() * 31 + (arg1?.hashCode() ?: 0)) * 31 + recoverer.hashCode()

    override fun toString(): String = "SuspendFunCaller1(handler=$handler, arg1=$arg1, recover=$recoverer)"
}
