/*
 * fail always throws IllegalStateException, by default with a message for paths never meant to
 * run.
 */
package app.errors

import java.util.concurrent.ConcurrentHashMap

object Failures {
    private val cache = ConcurrentHashMap<Any, Any>()

    fun fail(message: String = "should not be called"): Nothing {
        throw IllegalStateException(message)
    }
}
