/*
 * Binds a three-argument suspend handler to fixed arguments so the call can run later. Equality
 * covers the handler, all three arguments and the recoverer, so callers built from equal parts
 * compare equal.
 */
package com.norlazo.flowfeedback.model

/** Binds three arguments to the handler. */
class SuspendFunCaller3(
    override val handler: suspend (Any?, Any?, Any?) -> Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    override val recoverer: Recover = Recover.defaultRecover,
) : SuspendFunCaller {
    override suspend fun callHandler(): Any? = handler(arg1, arg2, arg3)

    override fun equals(other: Any?): Boolean =
        other is SuspendFunCaller3 && handler == other.handler && arg1 == other.arg1 && arg2 == other.arg2 &&
            arg3 == other.arg3 && recoverer == other.recoverer

    /**
     * Folds with multiplier 31 in field order; a null argument adds 0, in line with equals.
     */
    override fun hashCode(): Int =
        (((handler.hashCode() * 31 + (arg1?.hashCode() ?: 0)) * 31 + (arg2?.hashCode() ?: 0)) * 31 +
            (arg3?.hashCode() ?: 0)) * 31 + recoverer.hashCode()

    override fun toString(): String =
        "SuspendFunCaller3(handler=$handler, arg1=$arg1, arg2=$arg2, arg3=$arg3, recover=$recoverer)"
}
