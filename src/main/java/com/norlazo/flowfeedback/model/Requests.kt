/*
 * Top-level factories that choose an EffectFlow implementation by how many arguments the handler
 * takes. The variants without a mapper pass identity(), so emitted values are fed back unchanged.
 * ofPair instead maps every Unit to null.
 */
package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.util.identity
import kotlinx.coroutines.flow.Flow

fun <Value, Arg> ofHandler(
    arg: Arg,
    handler: (Arg) -> Flow<Value>,
    recover: Recover
): EffectFlow {
    return InfallibleEquatableRequest11(arg, handler, identity(), recover)
}

fun <Value, Arg> ofMapped(
    arg: Arg,
    handler: (Arg) -> Flow<Value>,
    mapper: (Value) -> Any?,
    recover: Recover
): EffectFlow {
    return InfallibleEquatableRequest11(arg, handler, mapper, recover)
}

fun <Arg1, Arg2> ofPair(
    arg1: Arg1, arg2: Arg2,
    handler: (Arg1, Arg2) -> Flow<Unit>,
    recover: Recover
): EffectFlow {
    // Unit results are turned into null, so nothing is fed back.
    return InfallibleEquatableRequest21(arg1, arg2, handler, { it: Unit -> null }, recover)
}

fun <Value, Arg1, Arg2> ofMappedPair(
    arg1: Arg1, arg2: Arg2,
    handler: (Arg1, Arg2) -> Flow<Value>,
    mapper: (Value) -> Any?,
    recover: Recover
): EffectFlow {
    return InfallibleEquatableRequest21(arg1, arg2, handler, mapper, recover)
}

/**
 * Arguments are stored in the order arg1, arg2, arg3, and subscribe passes them to the handler in
 * that order.
 */
fun <Value, Arg1, Arg2, Arg3> ofMappedTriple(
    arg1: Arg1, arg2: Arg2, arg3: Arg3,
    handler: (Arg1, Arg2, Arg3) -> Flow<Value>,
    mapper: (Value) -> Any?,
    recover: Recover
): EffectFlow {
    return InfallibleEquatableRequest31(arg1, arg2, arg3, handler, mapper, recover)
}

/**
 * With identity(), a handler that emits 1, null, 2 feeds back only 1 and 2, because subscribe
 * drops the null.
 */
fun <Value, Arg1, Arg2, Arg3> ofTriple(
    arg1: Arg1, arg2: Arg2, arg3: Arg3,
    handler: (Arg1, Arg2, Arg3) -> Flow<Value>,
    recover: Recover
): EffectFlow {
    return InfallibleEquatableRequest31(arg1, arg2, arg3, handler, identity(), recover)
}

/**
 * Returns the concrete InfallibleSubscription type rather than EffectFlow, so callers keep that
 * type.
 */
fun <Value> ofSubscription(
    handler: () -> Flow<Value>,
    recover: Recover
): InfallibleSubscription<Value> {
    return InfallibleSubscription(handler, identity(), recover)
}

/**
 * The handler takes no parameters, so arg is passed only to InfallibleSubscription2, alongside the
 * handler.
 */
fun <Value, Arg> ofSubscriptionArg(
    handler: () -> Flow<Value>,
    arg: Arg,
    recover: Recover
): InfallibleSubscription2<Value, Arg> {
    return InfallibleSubscription2(handler, arg, recover)
}

fun <Value> ofSubscriptionMapped(
    handler: () -> Flow<Value>,
    mapper: (Value) -> Any?,
    recover: Recover
): InfallibleSubscription<Value> {
    return InfallibleSubscription(handler, mapper, recover)
}
