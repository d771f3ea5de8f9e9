package com.norlazo.mobiletranslator.core.flowfeedback

import com.norlazo.flowfeedback.model.StateWithSideEffect

/**
 * The block sees the new input as first and the current state as second.
 */
fun <S, E> accumulateFlow(
    block: (ValuePair<S>) -> StateWithSideEffect<S, E>
): StateWithSideEffect<S, E>.(S) -> StateWithSideEffect<S, E> =
    { input: S ->
        val result = block(ValuePair(input, this.value))
        // keeps the receiver's effects and appends the ones produced by the block
        StateWithSideEffect(
            result.value,
            effects + result.effects
        )
    }

/**
 * Arguments are swapped: right becomes first.
 */
fun <T, R> swapArguments(
    block: (ValuePair<T>) -> R
): (T, T) -> R =
    { left: T, right: T ->
        block(ValuePair(right, left))
    }
