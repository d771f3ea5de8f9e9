/*
 * Returns an object's tracking event when it provides one, else the object itself, and wraps the
 * tracker's logEvent with a UI event in a RecoverableFunCaller.
 */
package analytics.mapper

import com.norlazo.flowfeedback.model.RecoverableFunCaller
import com.norlazo.flowfeedback.model.RequestFactories

internal fun unwrap(any: Any?): Any? {
    return if (any is TrackingEventProvider) {
        any.trackingEvent
    } else {
        any
    }
}

internal fun LifecycleAware.trackEvent(trackingEvent: UiEvent): RecoverableFunCaller {
    return RequestFactories.fromMapperWithArg(tracker::logEvent, trackingEvent)
}
