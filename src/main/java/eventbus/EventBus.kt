// Process-wide bus for events, such as page views, that no single component owns.
package eventbus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class EventBus {
    private val mutableEvents = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    val events: SharedFlow<Any> = mutableEvents

    fun post(event: Any) {
        mutableEvents.tryEmit(event)
    }

    companion object {
        private val instance = EventBus()

        @JvmStatic
        fun getInstance(): EventBus = instance
    }
}
