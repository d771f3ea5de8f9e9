/*
 * Pairs a state value with the set of side effects produced alongside it.
 */
package com.norlazo.flowfeedback.model

data class StateWithSideEffect<out S>(val state: S, val sideEffects: Set<SideEffect>)
