package pritezo

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.trackEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.SideEffect
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.callWith
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.common.model.IntentFactory
import com.norlazo.mobiletranslator.common.model.MoveToActivity
import settings.Overlay
import com.norlazo.mobiletranslator.pritezo.usecase.SaveOverlayUseCase
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import overlay.computeOverlaySettings
import overlay.getOverlaySettingsOrDefault
import settings.SettingsProvider

/**
 * A feature that represents the state of the overlay.
 */
interface OverlayFeature :
    FeatureSystem<OverlayFeature.OverlayState, OverlayFeature.OverlayEvent>,
    EventSource,
    LifecycleAware {

    val priteZoSettings: SettingsProvider
    /**
     * Called only when a drag finishes, with the computed settings.
     */
    val saveOverlayUseCase: SaveOverlayUseCase

    /**
     * The events of the overlay.
     */
    sealed interface OverlayEvent {
        /**
         * The events of the overlay related to touch.
         */
        sealed interface TouchEvent : OverlayEvent {
            /**
             * The event of the overlay being clicked.
             */
            data object OnClick : TouchEvent

            /**
             * The event of the overlay starting to be dragged.
             */
            data object StartDragging : TouchEvent
        }

        /**
         * The events of the overlay related to dragging.
         */
        sealed interface DragEvent : OverlayEvent {
            /**
             * The overlay was dragged to a new position.
             *
             * @property currentPosition The current position
             */
            data class PositionChanged(val currentPosition: Offset) : DragEvent

            /**
             * Dragging the overlay has finished.
             *
             * @property screenSizeDp The size of the screen in dp.
             * @property density The screen density.
             */
            data class Done(val screenSizeDp: Offset, val density: Density) : DragEvent

            /**
             * Dragging the overlay was cancelled.
             */
            data object Cancelled : DragEvent
        }
    }

    /**
     * The state of the overlay.
     */
    sealed interface OverlayState {
        /**
         * While dragging, this stays at the settings from before the drag, so Cancelled can return
         * to them unchanged.
         */
        val overlay: Overlay

        /**
         * The overlay is being dragged.
         *
         * @property overlay The current overlay settings. These are not yet updated with the
         * dragging info.
         * @property currentPosition The current position of the overlay in the screen space.
         */
        data class Dragging(
            override val overlay: Overlay,
            val currentPosition: Offset = Offset.Zero,
        ) : OverlayState

        data class Show(override val overlay: Overlay) : OverlayState
    }

    /**
     * Starts shown, using the stored overlay settings or their default.
     */
    override fun initialState(): OverlayState =
        OverlayState.Show(priteZoSettings.readFirstBlocking().getOverlaySettingsOrDefault())

    override fun OverlayState.reduce(
        event: OverlayEvent,
    ): StateWithSideEffect<OverlayState> {
        // Events that do not fit the current state leave it unchanged. Drag events while shown and
        // touch events while dragging are ignored.
        return when (this) {
            is OverlayState.Show -> when (event) {
                is OverlayEvent.TouchEvent.OnClick -> this
                    .toStateAndEvent(trackEvent(UiEvent.FloatingIconEvent.FloatingIconClicked))
                    .withSideEffect(dispatchAction(MoveToActivity(IntentFactory::newLoginIntent, false)))

                is OverlayEvent.TouchEvent.StartDragging ->
                    stateOf(OverlayState.Dragging(overlay))
                is OverlayEvent.DragEvent -> stateOf(this)
            }

            is OverlayState.Dragging -> when (event) {
                is OverlayEvent.DragEvent.PositionChanged ->
                    stateOf(copy(currentPosition = event.currentPosition))
                is OverlayEvent.DragEvent.Done -> {
                    // The new settings come only from the last reported position and the screen
                    // metrics, and the overlay held before dragging is dropped. If no
                    // PositionChanged arrived, currentPosition is still Offset.Zero.
                    val overlay =
                        computeOverlaySettings(
                            currentPosition,
                            event.screenSizeDp,
                            event.density
                        )
                    // The new overlay is shown at once while saving runs as a side effect, so the
                    // state never waits for persistence.
                    OverlayState.Show(overlay)
                        .toStateAndEvent(
                            callWith(
                                saveOverlayUseCase::save,
                                overlay,
                            )
                        )
                }

                is OverlayEvent.DragEvent.Cancelled ->
                    stateOf(OverlayState.Show(overlay))

                is OverlayEvent.TouchEvent -> stateOf(this)
            }
        }
    }

    /**
     * No side effects depend on the state itself. Every effect comes from reduce.
     */
    override fun OverlayState.subscriptions(): Set<EffectFlow> {
        return setOf()
    }
}
