/*
 * Builders for StateWithSideEffect that keep null side effects out of the set.
 */
package com.norlazo.flowfeedback.model

fun <S> stateOf(value: S) : StateWithSideEffect<S> = StateWithSideEffect(value, emptySet())

fun <S> StateWithSideEffect<S>.withSideEffect(
    sideEffect: SideEffect?
): StateWithSideEffect<S> {
    val value = this.state
    // A null sideEffect reuses the existing set; otherwise a new mutable copy gains it, so the
    // original set is left unchanged.
    return StateWithSideEffect(value, sideEffect?.let { this.sideEffects.toMutableSet().apply { add(sideEffect) } }?: this.sideEffects)
}

@Suppress("UNCHECKED_CAST")
fun <S> stateWithSideEffect(
    value: S,
    sideEffect: SideEffect?
): StateWithSideEffect<S> {
    return StateWithSideEffect(value, setOfNotNull(sideEffect) as Set<SideEffect>)
}
