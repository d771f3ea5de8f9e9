package com.norlazo.mobiletranslator.core.flowfeedback

import com.norlazo.flowfeedback.model.StateWithSideEffect

/**
 * The block sees the new input as first and the current state as second.
 */
fun <S> sanitize(
    block: ValuePair<S>.() -> StateWithSideEffect<S>
): StateWithSideEffect<S>.(S) -> StateWithSideEffect<S> =
    { input: S ->
        val result = block(ValuePair(input, this.state))
        // keeps the receiver's effects and appends the ones produced by the block
        StateWithSideEffect(
            result.state,
            sideEffects + result.sideEffects
        )
    }

/**
 * Arguments are swapped: right becomes first.
 */
fun <T> sanitizer(
    block: ValuePair<T>.() -> T
): (T, T) -> T =
    { left: T, right: T ->
        block(ValuePair(right, left))
    }
