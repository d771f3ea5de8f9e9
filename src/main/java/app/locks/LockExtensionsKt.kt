/*
 * Lets LazyValue and NullableLazyValue back `by` delegated properties; each read calls invoke().
 */
package app.locks

import kotlin.reflect.KProperty

operator fun <T> LazyValue<T>.getValue(thisRef: Any?, p: KProperty<*>): T {
    return invoke()
}

operator fun <T> NullableLazyValue<T>.getValue(thisRef: Any?, p: KProperty<*>): T {
    return invoke()
}
