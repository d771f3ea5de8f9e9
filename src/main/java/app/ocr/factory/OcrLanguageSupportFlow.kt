/*
 * Runs a feedback loop for OCR language support: a state reduces each event into a new state, each
 * state lists the requests it needs through effects(), and the handler turns those requests into
 * use case flows that produce further events. Support reports become Supported or Unsupported
 * states, and an Unsupported state opens an alert. Clicking the alert action can request switching
 * back to the last supported language. That request passes ScreenResumed to the use case, and
 * reducing ScreenResumed clears the pending action again.
 */
package app.ocr.factory

import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.core.util.reportInvalidEvent
import app.translate.model.SourceLanguage as InputLanguage
import com.norlazo.mobiletranslator.ocr.model.SupportStatus as OcrSupport
import com.norlazo.mobiletranslator.ocr.usecase.RecognizeTextUseCase

/**
 * State for the ocr screen to react to input language changes and their OCR support.
 */
object OcrLanguageSupportFlow {
    /**
     * Each subclass fixes ocrSupport to a constant, so callers can read support without matching
     * on the state type.
     */
    sealed class LanguageSupportState : FlowFeedbackState<LanguageSupportEvent> {
        abstract val ocrSupport: OcrSupport

        object NoLanguageState : LanguageSupportState() {
            override val ocrSupport = OcrSupport.UNSUPPORTED
        }

        data class Supported(
            val inputLanguage: InputLanguage,
        ) : LanguageSupportState() {
            override val ocrSupport = OcrSupport.SUPPORTED
        }

        /**
         * lastSupportedLanguage stays null when no language was ever supported, and action holds
         * what the alert button should trigger.
         */
        data class Unsupported(
            val inputLanguage: InputLanguage,
            val lastSupportedLanguage: InputLanguage? = null,
            val showAlertDialog: Boolean,
            val action: UnsupportedAction = UnsupportedAction.NoAction,
        ) : LanguageSupportState() {
            sealed interface UnsupportedAction {
                object NoAction : UnsupportedAction
                data class SelectLastSupportedInputLanguage(val inputLanguage: InputLanguage) : UnsupportedAction
            }

            override val ocrSupport = OcrSupport.UNSUPPORTED
        }

        override fun reduce(ev: LanguageSupportEvent): LanguageSupportState =
            when (ev) {
                is LanguageSupportEvent.LanguageSupportReceived -> {
                    val inputLanguage = ev.inputLanguage
                    when (ev.ocrSupport) {
                        OcrSupport.SUPPORTED -> Supported(inputLanguage)
                        OcrSupport.UNSUPPORTED -> {
                            // The fallback language carries over between unsupported reports:
                            // Supported(A) followed by unsupported B gives Unsupported(B, last =
                            // A), and then unsupported C gives Unsupported(C, last = A).
                            val lastSupportedLanguage =
                                when (this) {
                                    is Unsupported -> lastSupportedLanguage
                                    is Supported -> this.inputLanguage
                                    is NoLanguageState -> null
                                }
                            // Every unsupported report shows the alert again, and because action
                            // keeps its default of NoAction, any selection that was still pending
                            // is dropped.
                            Unsupported(
                                inputLanguage = inputLanguage,
                                lastSupportedLanguage = lastSupportedLanguage,
                                showAlertDialog = true,
                            )
                        }
                    }
                }
                is LanguageSupportEvent.AlertActionClicked -> {
                    when (this) {
                        is Unsupported -> {
                            val lastSupportedLanguage = lastSupportedLanguage
                            // The alert closes either way, but a selection is queued only when a
                            // fallback language exists; otherwise the user stays on the
                            // unsupported language.
                            copy(
                                showAlertDialog = false,
                                action =
                                    if (lastSupportedLanguage != null) {
                                        Unsupported.UnsupportedAction.SelectLastSupportedInputLanguage(lastSupportedLanguage)
                                    } else {
                                        Unsupported.UnsupportedAction.NoAction
                                    },
                            )
                        }
                        is NoLanguageState, is Supported -> this.reportInvalidEvent(ev)
                    }
                }
                is LanguageSupportEvent.ScreenResumed -> {
                    when (this) {
                        is NoLanguageState, is Supported -> this.reportInvalidEvent(ev)
                        is Unsupported -> {
                            // Clearing the action stops effects() from emitting the selection
                            // request again after the switch has been made.
                            copy(action = Unsupported.UnsupportedAction.NoAction)
                        }
                    }
                }
            }

        /**
         * Every state requests observation of the current language, so support changes keep
         * arriving. The selection request is added only while an Unsupported state holds
         * SelectLastSupportedInputLanguage, and setOfNotNull drops the null in all other cases.
         */
        override fun effects(): Set<LanguageSupportRequest> {
            val reactToLanguageChangesRequest = LanguageSupportRequest.ObserveCurrentInputLanguageSupport
            val updateSelectedLanguage =
                when (this) {
                    is Unsupported -> {
                        when (val action = action) {
                            Unsupported.UnsupportedAction.NoAction -> null
                            is Unsupported.UnsupportedAction.SelectLastSupportedInputLanguage -> {
                                LanguageSupportRequest.SelectLastSupportedLanguage(action.inputLanguage)
                            }
                        }
                    }
                    is Supported, is NoLanguageState -> null
                }
            return setOfNotNull(reactToLanguageChangesRequest, updateSelectedLanguage)
        }
    }

    sealed class LanguageSupportEvent {
        data class LanguageSupportReceived(val inputLanguage: InputLanguage, val ocrSupport: OcrSupport) : LanguageSupportEvent()
        object ScreenResumed : LanguageSupportEvent()
        object AlertActionClicked : LanguageSupportEvent()
    }

    sealed class LanguageSupportRequest : Equatable {
        data object ObserveCurrentInputLanguageSupport : LanguageSupportRequest()
        data class SelectLastSupportedLanguage(val inputLanguage: InputLanguage) : LanguageSupportRequest()
    }

    /**
     * Maps each request to a use case flow whose results are fed back as events.
     */
    class LanguageSupportHandler(private val ocrUseCase: RecognizeTextUseCase) : FeedbackEffects<LanguageSupportRequest> {
        override fun handle(request: LanguageSupportRequest): RecoverableFlow<Any?> =
            when (request) {
                is LanguageSupportRequest.ObserveCurrentInputLanguageSupport -> {
                    // Wraps each language and support pair that the use case reports into a
                    // LanguageSupportReceived event.
                    ocrUseCase.signalDone { inputLanguage, ocrSupport ->
                        LanguageSupportEvent.LanguageSupportReceived(inputLanguage = inputLanguage, ocrSupport = ocrSupport)
                    }
                }
                is LanguageSupportRequest.SelectLastSupportedLanguage -> {
                    val inputLanguage = request.inputLanguage
                    // Passes ScreenResumed, the event whose reduction clears the pending action in
                    // Unsupported.
                    ocrUseCase.setInputLanguage(inputLanguage, LanguageSupportEvent.ScreenResumed)
                }
            }
    }

    /**
     * Starts as NoLanguageState, whose effects contain only the observation request.
     */
    val initialState = LanguageSupportState.NoLanguageState
}
