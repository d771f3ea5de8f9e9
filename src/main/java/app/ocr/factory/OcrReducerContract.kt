/*
 * Models OCR input-language support as a state machine that starts as Supported. An Initialize
 * event keeps the current state, tracks the icon type's statistics event if there is one, and
 * attaches navigation chosen from the icon's image pick action. A subscription built on the use
 * case's signalDone maps each language and support pair into LanguageSupportReceived. Reducing
 * that event replaces the state with Supported or Unsupported.
 */
package app.ocr.factory

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.SideEffect
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.valueWithMapper
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.ocr.model.IconType
import com.norlazo.mobiletranslator.ocr.model.ImagePickAction
import com.norlazo.mobiletranslator.ocr.model.SupportStatus as OcrSupport
import com.norlazo.mobiletranslator.ocr.ui.CameraOcrScreen
import com.norlazo.mobiletranslator.ocr.usecase.RecognizeTextUseCase
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import com.norlazo.mobiletranslator.uicomponents.model.pushScreen
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import app.translate.model.SourceLanguage as InputLanguage

interface OcrReducerContract :
    FeatureSystem<OcrReducerContract.InputLanguageSupportState, OcrReducerContract.OcrEvent>,
    StatisticsProvider,
    EventSource {
    /**
     * Unsupported keeps the input language from the event that produced it, while Supported holds
     * no data.
     */
    sealed class InputLanguageSupportState {
        object Supported : InputLanguageSupportState()
        data class Unsupported(
            val inputLanguage: InputLanguage,
        ) : InputLanguageSupportState()

        companion object Companion {
            /**
             * The new state comes from the event alone and ignores the current state. For example,
             * UNSUPPORTED with language L gives Unsupported(L). The when has no else branch, so
             * adding a support value breaks compilation until it is handled here.
             */
            fun fromLanguageSupport(event: OcrEvent.LanguageSupportReceived): InputLanguageSupportState = when (event.ocrSupport) {
                OcrSupport.SUPPORTED -> Supported
                OcrSupport.UNSUPPORTED -> Unsupported(event.inputLanguage)
            }
        }
    }

    sealed class OcrEvent {
        object Initialize : OcrEvent()
        data class LanguageSupportReceived(
            val inputLanguage: InputLanguage,
            val ocrSupport: OcrSupport,
        ) : OcrEvent()
    }

    /**
     * Implementers supply both values. The use case backs the subscription, and the icon type
     * picks the statistics event and the navigation for Initialize.
     */
    val ocrUseCase: RecognizeTextUseCase
    val iconType: IconType

    override fun initialState(): InputLanguageSupportState = InputLanguageSupportState.Supported

    // On start, the icon's statistics event is tracked and its image source is opened.
    override fun InputLanguageSupportState.reduce(
        event: OcrEvent,
    ): StateWithSideEffect<InputLanguageSupportState> = when (event) {
        is OcrEvent.Initialize -> this.toStateAndEvent(
            iconType.translatorEvent?.let { trackStatisticsEvent(it) },
        ).withSideEffect(resolveNavigation(iconType.imagePickAction))

        is OcrEvent.LanguageSupportReceived -> InputLanguageSupportState.fromLanguageSupport(event).toOnlyState()
    }

    // Only the camera needs a screen to be pushed; the picker has no navigation.
    fun resolveNavigation(
        action: ImagePickAction,
    ): SideEffect? = when (action) {
        is ImagePickAction.Picker -> null
        // Each call creates a new CameraOcrScreen. Picker yields null, so no navigation effect is
        // built for it.
        ImagePickAction.OpenCamera -> dispatchAction(pushScreen(CameraOcrScreen()))
    }

    /**
     * The signalDone reference is cast to an untyped function so it fits the handler parameter.
     * Function types are erased, so the cast is not checked, and a signature mismatch would only
     * appear when the handler runs. setOfNotNull drops the entry if valueWithMapper returns null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun InputLanguageSupportState.subscriptions(): Set<EffectFlow> = setOfNotNull(
        valueWithMapper(
            handler = ocrUseCase::signalDone as (Any?) -> Any?,
            value = { inputLanguage: InputLanguage, ocrSupport: OcrSupport ->
                OcrEvent.LanguageSupportReceived(
                    inputLanguage = inputLanguage,
                    ocrSupport = ocrSupport,
                )
            },
        ),
    )
}
