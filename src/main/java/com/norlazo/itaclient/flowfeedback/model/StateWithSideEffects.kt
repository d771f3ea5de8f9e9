// Builds a state with its side effects; null side effects are left out.
package com.norlazo.itaclient.flowfeedback.model

object StateWithSideEffects {
    fun <S> of(state: S, vararg sideEffects: SideEffect?): StateWithSideEffect<S> =
        StateWithSideEffect(state, sideEffects.filterNotNull().toSet())
}
