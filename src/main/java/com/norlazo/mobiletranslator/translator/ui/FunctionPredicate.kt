package com.norlazo.mobiletranslator.translator.ui

import java.util.function.Predicate

/**
 * Adapts a Kotlin function to [Predicate].
 */
class FunctionPredicate(
    private val function: (Any) -> Boolean,
) : Predicate<Any> {
    /**
     * Exceptions thrown by the wrapped function propagate unchanged out of test.
     */
    override fun test(t: Any): Boolean = function.invoke(t)
}
