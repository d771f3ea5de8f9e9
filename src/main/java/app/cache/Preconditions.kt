/*
 * Throw helpers typed Nothing, so the compiler treats each call as ending control flow.
 */
package app.cache

internal fun require(message: String): Nothing {
    throw IllegalArgumentException(message)
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun check(message: String): Nothing {
    throw IllegalStateException(message)
}
