/*
 * Combinators over functions: chain two consumers in order, adapt a two-argument function to take
 * a Pair or a fixed first argument, and bind a consumer to a constant.
 */
package com.norlazo.flowfeedback.util

fun <T> ((T) -> Unit).also(other: (T) -> Unit): ((T) -> Unit) = {
  (this)(it)
  other(it)
}

fun <A, B, R> ((A, B) -> R).argsAsPair(): ((Pair<A, B>) -> R) = { firstAndSecond ->
  (this)(firstAndSecond.first, firstAndSecond.second)
}

fun <A, B, R> ((A, B) -> R).curriedFirst(p1Value: A): ((B) -> R) = { u -> (this)(p1Value, u) }

fun <T> ((T) -> Unit).constant(value: T): (() -> Unit) = { this(value) }

fun <T> identity(): ((T) -> T) = { it }
