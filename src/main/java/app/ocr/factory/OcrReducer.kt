/*
 * Drives an image text-recognition screen as a state machine that starts in Initialize and listens
 * to the cached image through its subscription. Each image value arrives as OnImage: a present
 * image moves to ShowImage and a null one to MissingImageError. While in ShowImage, the
 * subscription runs recognition on the original image and feeds progress events back, and reduce
 * stores the recognized text from them. A back press from Initialize moves to
 * ClearImageBeforeGoBack, which waits for the next OnImage before tracking the event and popping
 * the screen. Event and state pairs that do not fit are passed to reportInvalidEvent.
 */
package app.ocr.factory

import analytics.mapper.TranslatorEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.twoValuesWithHandler
import com.norlazo.flowfeedback.model.valueWithMapper
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.core.util.reportInvalidEvent
import com.norlazo.mobiletranslator.ocr.model.RecognitionState as AnalysisProgress
import com.norlazo.mobiletranslator.ocr.model.ScaledImage as ImageWrapper
import com.norlazo.mobiletranslator.ocr.model.TextWithImageSource
import com.norlazo.mobiletranslator.ocr.model.emptyRecognitionResult
import com.norlazo.mobiletranslator.ocr.usecase.RecognizeTextUseCase
import com.norlazo.mobiletranslator.ocr.util.ImageSessionHolder
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import com.norlazo.mobiletranslator.uicomponents.model.PopEvent
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import com.google.mlkit.vision.text.Text as TextRecognitionResult

interface OcrReducer :
    FeatureSystem<OcrReducer.OcrState, OcrReducer.OcrEvent>,
    StatisticsProvider,
    EventSource {
    val ocrUseCase: RecognizeTextUseCase
    val imageCache: ImageSessionHolder

    /**
     * The unchecked cast erases the parameter types of imageCache::observeImage so that
     * valueWithMapper can take it; a type mismatch would surface only when the function is called.
     */
    @Suppress("UNCHECKED_CAST")
    private val observeImage: (Any?) -> Any?
        get() {
            val observe: ((ImageWrapper?) -> Any?) -> RecoverableFlow<Any?> = imageCache::observeImage
            return observe as (Any?) -> Any?
        }

    /**
     * The same type erasure is applied to ocrUseCase::recognize for twoValuesWithHandler.
     */
    @Suppress("UNCHECKED_CAST")
    private val recognize: (Any?, Any?) -> Any?
        get() = ocrUseCase::recognize as (Any?, Any?) -> Any?

    // Tracks the given event and pops the current screen.
    fun OcrState.goBack(
        trackingEvent: TranslatorEvent = TranslatorEvent.ImageInputEvent.NavigatedBack,
    ): StateWithSideEffect<OcrState> =
        toStateAndEvent(trackStatisticsEvent(trackingEvent))
            .withSideEffect(dispatchAction(PopEvent))

    override fun initialState(): OcrState = OcrState.Initialize

    /**
     * Only Rotate emits a statistics event without leaving the screen, and it turns the image by a
     * quarter turn; for example, 270 becomes (270 + 90) % 360 = 0.
     */
    override fun OcrState.reduce(event: OcrEvent): StateWithSideEffect<OcrState> = when (this) {
        // A null image in OnImage selects MissingImageError instead of ShowImage.
        OcrState.Initialize -> when (event) {
            is OcrEvent.OnImage -> event.image
                ?.let { image ->
                    OcrState.ShowImage(image)
                }
                ?: OcrState.MissingImageError

            is OcrEvent.OnBackPressed -> OcrState.ClearImageBeforeGoBack
            is OcrEvent.AnalysisEvent,
            is OcrEvent.CloseError -> this.reportInvalidEvent(
                event
            )
        }.toOnlyState()

        // Repeated back presses keep this state, and the next OnImage triggers goBack whatever
        // image it carries.
        OcrState.ClearImageBeforeGoBack -> when (event) {
            is OcrEvent.OnImage -> goBack()
            is OcrEvent.OnBackPressed -> this.toOnlyState()
            is OcrEvent.AnalysisEvent,
            is OcrEvent.CloseError ->
                this.reportInvalidEvent(event).toOnlyState()
        }

        is OcrState.ShowImage -> when (event) {
            is OcrEvent.AnalysisEvent.OnAnalysisProgressChanged -> when (val progress = event.analysisProgress) {
                // A failure stores an empty result instead of null, so toResult still returns a
                // value, with no text in it.
                AnalysisProgress.Failed -> copy(
                    text = emptyRecognitionResult()
                )

                is AnalysisProgress.Succeeded -> copy(
                    text = progress.text
                )

                // Clearing the text to null makes toResult return null until recognition succeeds
                // or fails.
                AnalysisProgress.Started -> copy(
                    text = null
                )
            }.toOnlyState()

            is OcrEvent.AnalysisEvent.Rotate -> copy(
                imageRotation = (imageRotation + 90) % 360
            ).toStateAndEvent(trackStatisticsEvent(
                TranslatorEvent.ImageInputEvent.ImageRotated
            ))

            is OcrEvent.OnBackPressed -> goBack()
            is OcrEvent.OnImage,
            is OcrEvent.CloseError ->
                this.reportInvalidEvent(event).toOnlyState()
        }

        is OcrState.MissingImageError -> when (event) {
            is OcrEvent.CloseError,
            is OcrEvent.OnBackPressed -> goBack()

            is OcrEvent.OnImage,
            is OcrEvent.AnalysisEvent ->
                this.reportInvalidEvent(event).toOnlyState()
        }
    }

    /**
     * Subscriptions depend only on the current state, so changing state swaps the active flow.
     */
    override fun OcrState.subscriptions(): Set<EffectFlow> {
        val flow = when (this) {
            // Both Initialize and ClearImageBeforeGoBack observe the image, which is how
            // ClearImageBeforeGoBack receives the OnImage that ends it.
            OcrState.Initialize ->
                valueWithMapper(OcrEvent::OnImage, observeImage)

            OcrState.ClearImageBeforeGoBack ->
                valueWithMapper(OcrEvent::OnImage, observeImage)

            is OcrState.ShowImage ->
                twoValuesWithHandler(
                    imageWrapper.originalImage,
                    OcrEvent.AnalysisEvent::OnAnalysisProgressChanged,
                    recognize,
                )

            // No flow is started here, and setOfNotNull turns the null into an empty set.
            OcrState.MissingImageError -> null
        }
        return setOfNotNull(flow)
    }

    sealed interface OcrState {
        /**
         * Only a ShowImage whose text is set yields a result; every other state gives null.
         */
        fun toResult(): TextWithImageSource? = null

        data object Initialize : OcrState

        /**
         * imageRotation holds degrees from 0 to 270 in steps of 90, and text stays null until
         * recognition reports an outcome.
         */
        data class ShowImage(
            val imageWrapper: ImageWrapper,
            val imageRotation: Int = 0,
            val text: TextRecognitionResult? = null
        ) : OcrState {
            override fun toResult(): TextWithImageSource? = text?.let {
                TextWithImageSource(it, imageWrapper.source)
            }
        }

        data object ClearImageBeforeGoBack : OcrState

        data object MissingImageError : OcrState
    }

    sealed interface OcrEvent {
        sealed interface AnalysisEvent : OcrEvent {
            data object Rotate : AnalysisEvent

            data class OnAnalysisProgressChanged(
                val analysisProgress: AnalysisProgress
            ) : AnalysisEvent
        }

        data object CloseError : OcrEvent

        data object OnBackPressed : OcrEvent

        data class OnImage(val image: ImageWrapper?) : OcrEvent
    }
}
