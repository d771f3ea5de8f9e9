/*
 * Keeps the latest Context and pushes it to registered listeners; one added after setContext gets
 * the stored context at once.
 */
package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextListeners {

    private val listeners = CopyOnWriteArraySet<LanguageSelectorEvents>()

    @Volatile
    private var context: Context? = null

    fun addListener(listener: LanguageSelectorEvents) {
        context?.let { listener.onContextChanged(it) }
        listeners += listener
    }

    /**
     * Listeners stay registered; only the immediate replay for new ones stops.
     */
    fun clear() {
        context = null
    }

    fun setContext(context: Context) {
        this.context = context
        listeners.forEach { it.onContextChanged(context) }
    }
}
