/*
 * Casts a value to StateWithSideEffect and returns its state, dropping the side effects.
 */
package com.norlazo.flowfeedback

import com.norlazo.flowfeedback.model.StateWithSideEffect

internal object StateValueSelector {
    @Suppress("UNCHECKED_CAST")
    fun selectStateValue(stateWithSideEffect: Any?): Any? =
        (stateWithSideEffect as StateWithSideEffect<Any?>).state
}
