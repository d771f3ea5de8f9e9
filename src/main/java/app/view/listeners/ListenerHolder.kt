/*
 * Keeps an ordered, mutable list of listeners. Adding appends, even duplicates, and removing drops
 * the first equal entry.
 */
package app.view.listeners

internal class ListenerHolder {
    private val listeners = mutableListOf<ViewListener>();

    fun addListener(listener: ViewListener) {
        listeners.add(listener);
    }

    fun removeListener(listener: ViewListener) {
        listeners.remove(listener);
    }
}
