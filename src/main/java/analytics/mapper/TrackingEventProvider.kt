// A state that carries a UI event for the page tracker to log.
package analytics.mapper

interface TrackingEventProvider {
    val trackingEvent: UiEvent?
}
