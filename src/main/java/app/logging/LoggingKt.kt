package app.logging

import R9.c_2
import R9.e_2

/**
 * Creates a logger with the given [name].
 *
 * @param name The name to associate with the logger
 * @return the logger for [name]
 */
fun createLogger(name: String): c_2 {
    // The name is passed through as given, with no prefix or check.
    return e_2.l(name)
}
