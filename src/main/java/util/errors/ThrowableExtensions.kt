package util.errors

/**
 * Sets cause for this throwable.
 */
fun Throwable.setCause(cause: Throwable) {
    // initCause throws IllegalStateException if a cause is already set, including one from the
    // constructor. It throws IllegalArgumentException if the cause is this throwable.
    initCause(cause)
}
