/*
 * Runs a camera capture screen as a state machine. `reduce` maps each state and event pair to the
 * next state, optionally adding a statistics event or a navigation action. `subscriptions` starts
 * image processing, but only while a captured image is held. The normal path is RequestPermission,
 * then Idle on grant, ImageRequested when a capture is asked for, and ImageCaptured when the
 * picture arrives. When processing reports OnImageCached, the screen returns to Idle and pushes
 * ImageAnalyzerScreen. A flashlight value rides along in every state. Events a state does not
 * expect are passed to `reportInvalidEvent`, whose result becomes the state.
 */
package app.ocr.factory

import analytics.mapper.TranslatorEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.twoValuesWithHandler3
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.core.util.reportInvalidEvent
import com.norlazo.mobiletranslator.ocr.model.ScaledImage
import com.norlazo.mobiletranslator.ocr.model.ToggleState
import com.norlazo.mobiletranslator.ocr.ui.ImageAnalyzerScreen
import com.norlazo.mobiletranslator.ocr.util.ImageSessionHolder
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.uicomponents.model.GoBack
import com.norlazo.mobiletranslator.uicomponents.model.pushScreen
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import com.google.mlkit.vision.common.InputImage

/**
 * Implementers supply `imageCache`, plus what StatisticsProvider and EventSource need; the
 * implementation returns a statistics listener and a SystemAction channel for these. The reducer
 * and subscriptions defined here then run against those members.
 */
interface FlashlightScreen : FeatureSystem<FlashlightScreen.FlashlightState, FlashlightScreen.FlashlightEvent>, StatisticsProvider, EventSource {

    val imageCache: ImageSessionHolder

    /**
     * The getter is evaluated on each access, so the bound reference always targets the current
     * `imageCache`. `subscriptions` casts it to an untyped three-argument function before handing
     * it to `twoValuesWithHandler3`.
     */
    private val processImage: (InputImage, ScaledImage.ImageSource, Any?) -> RecoverableFlow<Any?>
        get() = imageCache::processImage

    /**
     * Named companion, so reduce can call `StateFactory.create` explicitly.
     */
    companion object StateFactory {
        /**
         * Always builds Idle. It is the single entry back into the ready state after a permission
         * grant, a resume from Pause, or finished processing.
         */
        fun create(flashlight: ToggleState): FlashlightState =
            FlashlightState.Idle(flashlight)
    }

    // Tracks the given event and navigates back.
    fun goBack(
        state: FlashlightState,
        event: TranslatorEvent = TranslatorEvent.ImageInputEvent.NavigatedBack,
    ): StateWithSideEffect<FlashlightState> =
        state.toStateAndEvent(trackStatisticsEvent(event))
            .withSideEffect(dispatchAction(GoBack()))

    /**
     * Every screen starts by waiting for permission, with the flashlight fixed to OFF by that
     * state.
     */
    override fun initialState(): FlashlightState = FlashlightState.RequestPermission

    override fun FlashlightState.reduce(
        event: FlashlightEvent,
    ): StateWithSideEffect<FlashlightState> =
        when (val state = this) {

            FlashlightState.RequestPermission -> when (event) {
                // RequestPermission always reports OFF, so the new Idle starts with the flashlight
                // OFF.
                FlashlightEvent.PermissionEvent.PermissionGranted ->
                    stateOf(StateFactory.create(flashlight = state.flashlight))
                is FlashlightEvent.PermissionEvent.PermissionDenied,
                FlashlightEvent.NavigationEvent.OnBackPressed,
                -> goBack(state)
                // The unsupported flag is dropped here. Only Idle and ImageRequested record
                // UNSUPPORTED into their state.
                FlashlightEvent.FlashlightToggleEvent.OnFlashlightUnsupported ->
                    stateOf(state)
                is FlashlightEvent.FlashlightToggleEvent,
                is FlashlightEvent.NavigationEvent,
                -> stateOf(state.reportInvalidEvent(event))
                is FlashlightEvent.CaptureEvent -> stateOf(state.reportInvalidEvent(event))
            }

            is FlashlightState.Pause -> when (event) {
                // Resumes with the flashlight value Pause was built with, which came from `toOff`
                // when the gallery opened.
                FlashlightEvent.NavigationEvent.NavigationDone ->
                    stateOf(StateFactory.create(flashlight = state.flashlight))
                // Back is accepted while paused, so the user can leave without resuming first.
                FlashlightEvent.NavigationEvent.OnBackPressed ->
                    goBack(state)
                FlashlightEvent.FlashlightToggleEvent.OnFlashlightUnsupported ->
                    stateOf(state)
                is FlashlightEvent.PermissionEvent,
                is FlashlightEvent.NavigationEvent,
                is FlashlightEvent.FlashlightToggleEvent,
                -> stateOf(state.reportInvalidEvent(event))
                is FlashlightEvent.CaptureEvent -> stateOf(state.reportInvalidEvent(event))
            }

            is FlashlightState.Idle -> when (event) {
                is FlashlightEvent.CaptureEvent.ImageRequested -> stateOf(
                    FlashlightState.ImageRequested(flashlight = state.flashlight),
                )

                // Opening the gallery leaves capture; the flashlight is passed through `toOff`
                // before it is stored in Pause.
                FlashlightEvent.NavigationEvent.OnGalleryOpened ->
                    stateOf(
                        FlashlightState.Pause(
                            flashlight = state.flashlight.toOff(),
                        ),
                    )

                is FlashlightEvent.CaptureEvent.TakePictureError -> stateOf(state)

                FlashlightEvent.NavigationEvent.OnBackPressed ->
                    goBack(state)
                FlashlightEvent.FlashlightToggleEvent.OnFlashlightUnsupported ->
                    stateOf(state.copy(flashlight = ToggleState.UNSUPPORTED))
                // The UNSUPPORTED check uses the old value. Example: for UNSUPPORTED the copy with
                // `next()` is returned without tracking; for any other value FlashlightToggled is
                // tracked as well.
                FlashlightEvent.FlashlightToggleEvent.ToggleFlashlight -> {
                    val nextState = state.copy(flashlight = state.flashlight.next())
                    if (state.flashlight == ToggleState.UNSUPPORTED) {
                        stateOf(nextState)
                    } else {
                        nextState.toStateAndEvent(
                            trackStatisticsEvent(TranslatorEvent.ImageInputEvent.FlashlightToggled),
                        )
                    }
                }

                is FlashlightEvent.PermissionEvent,
                is FlashlightEvent.NavigationEvent,
                -> stateOf(state.reportInvalidEvent(event))
                is FlashlightEvent.CaptureEvent -> stateOf(state.reportInvalidEvent(event))
            }

            is FlashlightState.ImageRequested -> when (event) {
                is FlashlightEvent.CaptureEvent.OnImage ->
                    FlashlightState.ImageCaptured(
                        image = event.image,
                        flashlight = state.flashlight.toOff(),
                    ).toStateAndEvent(
                        trackStatisticsEvent(TranslatorEvent.ImageInputEvent.CameraPictureCaptured),
                    )

                is FlashlightEvent.FlashlightToggleEvent.ToggleFlashlight -> {
                    // Same toggle rule as in Idle, so the flashlight can still be switched while a
                    // picture is awaited.
                    val nextState = state.copy(flashlight = state.flashlight.next())
                    if (state.flashlight == ToggleState.UNSUPPORTED) {
                        stateOf(nextState)
                    } else {
                        nextState.toStateAndEvent(
                            trackStatisticsEvent(TranslatorEvent.ImageInputEvent.FlashlightToggled),
                        )
                    }
                }
                is FlashlightEvent.NavigationEvent.OnBackPressed -> goBack(state)
                is FlashlightEvent.FlashlightToggleEvent.OnFlashlightUnsupported ->
                    stateOf(state.copy(flashlight = ToggleState.UNSUPPORTED))
                is FlashlightEvent.CaptureEvent.TakePictureError ->
                    stateOf(FlashlightState.Idle(state.flashlight))
                is FlashlightEvent.CaptureEvent.ImageRequested -> stateOf(state)
                is FlashlightEvent.CaptureEvent,
                is FlashlightEvent.PermissionEvent,
                is FlashlightEvent.NavigationEvent,
                -> stateOf(state.reportInvalidEvent(event))
            }

            is FlashlightState.ImageCaptured ->
                when (event) {
                    // Leaving ImageCaptured makes `subscriptions` return an empty set again, so
                    // processing is not started a second time. The flashlight is carried over and
                    // the analyzer screen is pushed.
                    FlashlightEvent.CaptureEvent.OnImageCached ->
                        StateFactory.create(flashlight = state.flashlight)
                            .toStateAndEvent(dispatchAction(pushScreen(ImageAnalyzerScreen())))

                    // Back during processing navigates away without waiting for OnImageCached.
                    FlashlightEvent.NavigationEvent.OnBackPressed -> goBack(state)
                    // Unsupported reports are ignored here, because the flashlight was already
                    // passed through `toOff` when the image arrived.
                    FlashlightEvent.FlashlightToggleEvent.OnFlashlightUnsupported -> stateOf(state)
                    is FlashlightEvent.CaptureEvent,
                    is FlashlightEvent.PermissionEvent,
                    is FlashlightEvent.NavigationEvent,
                    -> stateOf(state.reportInvalidEvent(event))
                    is FlashlightEvent.FlashlightToggleEvent -> stateOf(state.reportInvalidEvent(event))
                }
        }

    /**
     * Only ImageCaptured runs an effect. It passes the image and ScaledImage.ImageSource.Camera to
     * imageCache::processImage, with OnImageCached as the resulting event. Every other state
     * runs no effect.
     */
    override fun FlashlightState.subscriptions(): Set<EffectFlow> =
        when (val state = this) {
            is FlashlightState.ImageRequested,
            is FlashlightState.Idle,
            is FlashlightState.Pause,
            FlashlightState.RequestPermission,
            -> emptySet()

            is FlashlightState.ImageCaptured ->
                setOf(
                    twoValuesWithHandler3(
                        state.image,
                        ScaledImage.ImageSource.Camera,
                        processImage as (Any?, Any?, Any?) -> Any?,
                        FlashlightEvent.CaptureEvent.OnImageCached,
                    ),
                )
        }

    /**
     * Every state exposes a flashlight value, and only ImageCaptured also holds an image. `reduce`
     * and `subscriptions` match all five states exhaustively.
     */
    sealed interface FlashlightState {

        val flashlight: ToggleState

        data object RequestPermission : FlashlightState {
            /**
             * Fixed value, since no flashlight event can change this object.
             */
            override val flashlight: ToggleState = ToggleState.OFF
        }

        data class Pause(override val flashlight: ToggleState) : FlashlightState

        data class Idle(override val flashlight: ToggleState) : FlashlightState

        data class ImageRequested(override val flashlight: ToggleState) : FlashlightState

        /**
         * The image stays here until OnImageCached or back moves the screen out of this state.
         */
        data class ImageCaptured(
            val image: InputImage,
            override val flashlight: ToggleState,
        ) : FlashlightState

    }

    /**
     * `reduce` lists these group classes as catch-alls after its specific cases. A new object
     * added to a group therefore falls to `reportInvalidEvent` in every state that does not match
     * it earlier.
     */
    sealed class FlashlightEvent {
        sealed class CaptureEvent : FlashlightEvent() {
            data object ImageRequested : CaptureEvent()
            data class OnImage(val image: InputImage) : CaptureEvent()
            data object OnImageCached : CaptureEvent()
            data object TakePictureError : CaptureEvent()
        }

        sealed class FlashlightToggleEvent : FlashlightEvent() {
            data object ToggleFlashlight : FlashlightToggleEvent()
            data object OnFlashlightUnsupported : FlashlightToggleEvent()
        }

        sealed class NavigationEvent : FlashlightEvent() {
            data object OnBackPressed : NavigationEvent()
            data object OnGalleryOpened : NavigationEvent()
            data object NavigationDone : NavigationEvent()
        }

        sealed class PermissionEvent : FlashlightEvent() {
            data object PermissionDenied : PermissionEvent()
            data object PermissionGranted : PermissionEvent()
        }
    }
}
