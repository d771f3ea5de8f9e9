package app.util

internal fun Throwable.isProcessCanceled(): Boolean {
    // matched by canonical class name, walking up the superclass chain
    var javaClass: Class<*> = this::class.java
    do {
        if (javaClass.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
            return true
        }
    } while (javaClass.superclass?.also { javaClass = it } != null)
    return false
}

/**
 * Never returns; the RuntimeException return type lets callers write throw sneakyThrow(e).
 */
internal fun sneakyThrow(e: Throwable): RuntimeException {
    throw e
}
