package com.norlazo.flowfeedback.model

fun stateOf(value: Any?) : StateWithSideEffect = StateWithSideEffect(value, emptySet())

fun StateWithSideEffect.withSideEffect(
    sideEffect: SideEffect?
): StateWithSideEffect {
    val value = this.state
    // A null side effect keeps the same set. Otherwise a copy is made with the effect added, and
    // the original set is left unchanged.
    return StateWithSideEffect(value, sideEffect?.let { this.sideEffects.toMutableSet().apply { add(sideEffect) } }?: this.sideEffects)
}

@Suppress("UNCHECKED_CAST")
fun stateWithSideEffect(
    value: Any?,
    sideEffect: SideEffect?
): StateWithSideEffect {
    return StateWithSideEffect(value, setOf(sideEffect) as Set<SideEffect>)
}
