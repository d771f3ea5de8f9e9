package app.logging

import R9.c_2

/**
 * Indicates whether logging is enabled for this logger.
 *
 * @return `true` if logging is enabled, otherwise `false`
 */
val c_2.isLoggingEnabled: Boolean
    /**
     * The getter is inline, so each check calls e() on the logger directly.
     */
    inline get() = e()
