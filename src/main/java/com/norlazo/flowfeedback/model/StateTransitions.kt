// State transitions without or with one side effect, and the subscription type that states return.
package com.norlazo.flowfeedback.model

/** The state alone, with no side effect. */
fun <S> S.toOnlyState(): StateWithSideEffect<S> = stateOf(this)

/** The state with the given side effect; a null side effect gives the state alone. */
fun <S> S.toStateAndEvent(sideEffect: SideEffect?): StateWithSideEffect<S> = stateOf(this).withSideEffect(sideEffect)

fun <S> S.noEffect(): StateWithSideEffect<S> = stateOf(this)

/** A state's subscription to a handler whose flow yields events of type E. */
typealias HandlerSubscription<E> = EffectFlow
