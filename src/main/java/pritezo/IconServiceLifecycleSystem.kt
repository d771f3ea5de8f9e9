/*
 * Drives a lifecycle state for the overlay icon service from two inputs: the stored overlay
 * visibility setting and whether the app itself is open. The State always asks for both
 * observation requests, and Effects turns each request into a stream of events built from settings
 * or app lifecycle changes. Reducing those events updates State, which recomputes lifecycleState.
 * A Destroyed event, which neither observation produces, moves State to DESTROYED for good.
 */
package pritezo

import androidx.lifecycle.Lifecycle
import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import com.norlazo.mobiletranslator.core.model.mapStates
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import overlay.getOverlaySettingsOrDefault
import settings.Overlay as OverlaySettings

object IconServiceLifecycleSystem {
    /**
     * Looks up the shared Effects instance from the app-scoped component holder instead of
     * building one.
     */
    fun provideOverlayEffects() = ComponentHolder.get(
        AppScope,
        Effects::class.java,
        IconServiceLifecycleSystemComponent::iconServiceLifecycleSystemEffects,
    )

    class Effects(private val settingsProvider: PriteZoSettingsProvider, private val appLifecycle: LifecycleStateHolder) : FeedbackEffects<OverlayRequest> {
        // Each request maps to its own event stream, so both streams stay active side by side.
        override fun handle(request: OverlayRequest) = when (request) {
            is OverlayRequest.ObserveOverlaySetting -> settingsProvider.mapData { settings ->
                OverlayEvent.OverlayVisibilityChanged(settings.getOverlaySettingsOrDefault().visibility)
            }

            is OverlayRequest.ObserveAppOpened -> appLifecycle.mapStates(OverlayEvent::AppOpenedChanged)
        }
    }

    data class State(val overlayVisibility: OverlaySettings.Visibility = OverlaySettings.Visibility.INVISIBLE, val isAppOpen: Boolean = true, val isDestroyed: Boolean = false) : FlowFeedbackState<OverlayEvent> {
        /**
         * The service reaches RESUMED only when the overlay is VISIBLE and the app is not open.
         * Every other case stays CREATED, and isDestroyed overrides everything. With the defaults
         * (INVISIBLE, app open, not destroyed) the result is CREATED. After
         * OverlayVisibilityChanged(VISIBLE) and AppOpenedChanged(false) it becomes RESUMED.
         */
        val lifecycleState = if (isDestroyed) Lifecycle.State.DESTROYED else when (overlayVisibility) {
            OverlaySettings.Visibility.VISIBLE -> if (isAppOpen) Lifecycle.State.CREATED else Lifecycle.State.RESUMED
            OverlaySettings.Visibility.INVISIBLE -> Lifecycle.State.CREATED
        }

        override fun effects(): Set<OverlayRequest> = setOf(
            OverlayRequest.ObserveAppOpened,
            OverlayRequest.ObserveOverlaySetting,
        )

        override fun reduce(event: OverlayEvent) = when (event) {
            is OverlayEvent.OverlayVisibilityChanged -> copy(overlayVisibility = event.visibility)
            is OverlayEvent.AppOpenedChanged -> copy(isAppOpen = event.isAppOpen)
            // No event sets isDestroyed back to false, so DESTROYED is final for this state.
            OverlayEvent.Destroyed -> copy(isDestroyed = true)
        }
    }

    sealed interface OverlayEvent {
        data class AppOpenedChanged(val isAppOpen: Boolean) : OverlayEvent
        data class OverlayVisibilityChanged(val visibility: OverlaySettings.Visibility) : OverlayEvent
        data object Destroyed : OverlayEvent
    }

    sealed interface OverlayRequest : Equatable {
        data object ObserveAppOpened : OverlayRequest
        data object ObserveOverlaySetting : OverlayRequest
    }
}
