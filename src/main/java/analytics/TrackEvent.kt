// The page tracker's UI-event side effect under the name the feature systems import.
package analytics

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent as trackUiEvent

fun LifecycleAware.trackEvent(trackingEvent: UiEvent) = trackUiEvent(trackingEvent)
