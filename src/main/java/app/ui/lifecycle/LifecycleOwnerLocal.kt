/*
 * Provides a CompositionLocal for the LifecycleOwner, sharing the compose-ui local through
 * reflection when it is found and not deprecated, else creating a static local whose default
 * throws, so reading it without a provider fails. The choice is made once, when the top-level
 * value initialises.
 */
package app.ui.lifecycle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner
import java.lang.reflect.Method

val lifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> =
    findLocalLifecycleOwner() ?: staticCompositionLocalOf<LifecycleOwner> {
        error("CompositionLocal LocalLifecycleOwner not present")
    }

// Reuses the local from compose-ui when it is present and not marked as deprecated.
private fun findLocalLifecycleOwner(): ProvidableCompositionLocal<LifecycleOwner>? = runCatching {
    val getLocalLifecycleOwner: Method = LifecycleOwner::class.java
        .classLoader!!
        .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
        .getMethod("getLocalLifecycleOwner")

    // A deprecated getter, a missing class or method, or a failed cast all end as null through
    // runCatching and getOrNull.
    @Suppress("UNCHECKED_CAST")
    getLocalLifecycleOwner.takeUnless { method ->
        method.annotations.any { it is Deprecated }
    }?.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
}.getOrNull()
