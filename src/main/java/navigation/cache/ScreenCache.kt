package navigation.cache

import app.concurrent.ConcurrentMapAdapter
import cafe.adriel.voyager.navigator.Navigator
import runtime.Unreachable

object ScreenCache {
    private val cache = ConcurrentMapAdapter<String, ConcurrentMapAdapter<String, Any>>()

    /** Removes the entries stored under the navigator's key and hands each of them on */
    fun dispose(navigator: Navigator) {
        val key = navigator.i()
        // The map is removed before its entries are handed on, so each goes once; an unknown key
        // does nothing.
        cache.remove(key)?.forEach { (_, value) -> Unreachable.fail(value) }
    }
}
