package com.norlazo.flowfeedback.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import kotlinx.coroutines.flow.Flow

/**
 * This function is a factory for creating a non-cancellable effect flow [NonCancellable].
 * It wraps an existing effect flow creator [EffectFlow] as a parameter to make it non-cancellable.
 *
 * @param request [EffectFlow] The effect to wrap.
 * @return A non-cancellable effect flow [NonCancellable].
 */
fun nonCancellable(request: EffectFlow) = NonCancellable(request)

/**
 * This function is a factory for creating an [EffectFlow].
 *
 * It takes an existing handler function and a passed value as parameters, creating a new effect flow creator.
 *
 * @param handler The function to handle the effect.
 * @param passedArg1 The passed argument.
 * @param passedArg2 The passed argument.
 * @return An [EffectFlow].
 */
fun handlerWithArgs2(
    handler: (Any?, Any?) -> Any?,
    passedArg1: Any?,
    passedArg2: Any?,
): EffectFlow = EquatableRequest02(handler, passedArg1, passedArg2)

/**
 * This function is a factory for creating an EffectFlow.
 *
 * It takes an existing handler function with a single argument and the argument as parameters,
 * creating a new [EffectFlow].
 *
 * @param value The single argument for the handler function.
 * @param handler The function to handle the effect.
 * @return An [EffectFlow].
 */
fun valueWithMapper(
    value: Any?,
    handler: (Any?) -> Any?,
): EffectFlow = EquatableRequest1(value, handler)

/**
 * This function is a factory for creating an [EffectFlow].
 *
 * It takes an existing handler function with a single argument and mapper all as parameters,
 * creating a new [EffectFlow].
 *
 * @param value The single argument for the handler function.
 * @param handler The function to handle the effect.
 * @param passedArg1 An additional argument to be passed into the handler.
 * @return An [EffectFlow].
 */
fun valueWithHandler2(
    value: Any?,
    handler: (Any?, Any?) -> Any?,
    passedArg1: Any?,
): EffectFlow = EquatableRequest11(value, handler, passedArg1)

/**
 * This function is a factory for creating an [EffectFlow].
 *
 * It takes an existing handler function with a single argument and mapper all as parameters,
 * creating a new [EffectFlow].
 *
 * @param value The single argument for the handler function.
 * @param handler The function to handle the effect.
 * @param passedArg1 An additional argument to be passed into the handler.
 * @param passedArg2 An additional argument to be passed into the handler.
 * @param passedArg3 An additional argument to be passed into the handler.
 * @return An [EffectFlow].
 */
fun valueWithHandler5(
    value: Any?,
    handler: (Any?, Any?, Any?, Any?) -> Any?,
    passedArg1: Any?,
    passedArg2: Any?,
    passedArg3: Any?,
): EffectFlow = EquatableRequest13(value, handler, passedArg1, passedArg2, passedArg3)

/**
 * This function is a factory for creating an [EffectFlow].
 *
 * It takes an existing handler function with two arguments as parameters, creating a new [EffectFlow].
 *
 * @param arg1 The first argument for the handler function.
 * @param arg2 The second argument for the handler function.
 * @param handler The function to handle the effect.
 * @return An [EffectFlow].
 */
fun twoValuesWithHandler(
    arg1: Any?,
    arg2: Any?,
    handler: (Any?, Any?) -> Any?,
): EffectFlow = EquatableRequest2(arg1, arg2, handler)

/**
 * This function is a factory for creating an [EffectFlow].
 *
 * It takes an existing handler function with two arguments and an additional parameter as parameters, creating a new [EffectFlow].
 *
 * @param arg1 The first argument for the handler function.
 * @param arg2 The second argument for the handler function.
 * @param handler The function to handle the effect.
 * @param passedArg1 An additional argument to be passed into the handler.
 * @return An [EffectFlow].
 */
fun twoValuesWithHandler3(
    arg1: Any?,
    arg2: Any?,
    handler: (Any?, Any?, Any?) -> Any?,
    passedArg1: Any?,
): EffectFlow = EquatableRequest21(arg1, arg2, handler, passedArg1)

/**
 * This function is a factory for creating an [EffectFlow].
 *
 * It takes an existing handler function with two arguments and an additional parameter as parameters, creating a new [EffectFlow].
 *
 * @param arg1 The first argument for the handler function.
 * @param arg2 The second argument for the handler function.
 * @param handler The function to handle the effect.
 * @param passedArg1 An additional argument to be passed into the handler.
 * @param passedArg2 An additional argument to be passed into the handler.
 * @return An [EffectFlow].
 */
fun twoValuesWithHandler5(
    arg1: Any?,
    arg2: Any?,
    handler: (Any?, Any?, Any?, Any?) -> Any?,
    passedArg1: Any?,
    passedArg2: Any?,
): EffectFlow = EquatableRequest22(arg1, arg2, handler, passedArg1, passedArg2)

/**
 * This function is a factory for creating an [EffectFlow].
 *
 * It takes an existing handler function with three arguments and an additional parameter as parameters, creating a new [EffectFlow].
 *
 * @param arg1 The first argument for the handler function.
 * @param arg2 The second argument for the handler function.
 * @param arg3 The third argument for the handler function.
 * @param handler The function to handle the effect.
 * @param passedArg1 An additional argument to be passed into the handler.
 * @return An [EffectFlow].
 */
fun threeValuesWithHandler5(
    arg1: Any?,
    arg2: Any?,
    arg3: Any?,
    handler: (Any?, Any?, Any?, Any?) -> Any?,
    passedArg1: Any?,
): EffectFlow = EquatableRequest31(arg1, arg2, arg3, handler, passedArg1)

/**
 * This function creates an equatable subscription to a handler function with a mapper.
 *
 * @param handler The handler function that returns the flow to subscribe to.
 * @param mapper Maps each value of the flow to an event.
 * @return An instance of [InfallibleSubscription].
 */
fun <Value> subscription(
    handler: () -> Flow<Value>,
    mapper: (Value) -> Any?,
) = InfallibleSubscription(handler, mapper, Recover.defaultRecover)

/**
 * This function creates an equatable subscription to a handler function with a mapper.
 *
 * @param handler The handler function that returns the flow to subscribe to.
 * @param mapper Maps each value of the flow to an event.
 * @return An instance of [InfallibleSubscription].
 */
fun <Value> subscriptionWithMapper(
    handler: () -> Flow<Value>,
    mapper: (Value) -> Any?,
) = InfallibleSubscription(handler, mapper, Recover.defaultRecover)

/**
 * This function creates a subscription to a handler function without arguments.
 *
 * @param handler The handler function to be called when the subscription is triggered.
 * @return An instance of [NoArgSubscription].
 */
fun deferredSubscription(handler: () -> RecoverableFlow<Any?>) = NoArgSubscription(handler)

/**
 * Expressive API for mapping flows.
 */
fun FlowCreator.map(mapper: (Any?) -> Any?): MappedFlowCreator {
  // The same mapper goes to both the flow and its recover.
  return MappedFlowCreator(
    this,
    mapper,
    recover.mapRecover(mapper),
  )
}
