package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recoverEitherWith
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.util.identity
import kotlinx.coroutines.P_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.q

/**
 * Holds one argument for [handler]; two requests match only when the argument and all three
 * functions are equal.
 */
internal class HistoryConsentDialogSystemFactoryImpl<T, R : Any>(
    private val arg: T,
    override val handler: (T) -> Flow<R>,
    private val mapper: (R) -> R,
    private val recover: Recover
) : EffectFlow, Equatable {
    // Maps the handler's values, drops nulls and hands failures to [recover].
    override fun P_2.execute(): RecoverableFlow =
        handler(arg).map(mapper).q().mapNotNull(identity()).recoverEitherWith(recover::recover)

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Type arguments are erased, so equal fields match whatever T and R were.
        if (other !is HistoryConsentDialogSystemFactoryImpl<*, *>)
            return false
        if (arg != other.arg)
            return false
        if (handler != other.handler)
            return false
        if (mapper != other.mapper)
            return false
        if (recover != other.recover)
            return false
        return true
    }

    override fun hashCode(): Int {
        // A null arg counts as 0; with it null the result is 961*handler + 31*mapper + recover
        // hashes, wrapping on Int overflow.
        var result = arg?.hashCode() ?: 0
        result = 31 * result + handler.hashCode()
        result = 31 * result + mapper.hashCode()
        result = 31 * result + recover.hashCode()
        return result
    }

    override fun toString(): String {
        return "InfallibleEquatableRequest11(arg=$arg, handler=$handler, mapper=$mapper, recover=$recover)"
    }
}
