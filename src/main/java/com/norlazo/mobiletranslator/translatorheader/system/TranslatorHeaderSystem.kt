/*
 * Holds the state, events and reducer of the translator header, which shows the input and output
 * languages, the switch control and the language picker buttons. Translator streams feed in
 * LanguagesUpdated and LoadingUpdated, and user clicks arrive as ChangeLanguageActionClicked and
 * SwitchLanguageClicked. SystemFunctions keeps the logic as plain functions that take the system,
 * so the implementation only forwards to them. A switch takes three steps: SwitchLanguageClicked
 * raises doSwitchLanguageRequest, createFlows adds the loadHeaderState flow while that flag is
 * set, and LanguageSwitchDone clears it.
 */
package com.norlazo.mobiletranslator.translatorheader.system

import analytics.mapper.TranslatorActionEvent
import analytics.mapper.TranslatorEvent
import app.translate.model.Languages
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import app.translate.model.toDetectedLanguage
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.deferredSubscription
import com.norlazo.flowfeedback.model.runCatchingAndMapToEvent
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.flowfeedback.util.identity
import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import com.norlazo.mobiletranslator.translatorheader.ui.InputLanguageSelectorBottomSheet
import com.norlazo.mobiletranslator.translatorheader.ui.OutputLanguageSelectorBottomSheet
import com.norlazo.mobiletranslator.uicomponents.model.ShowBottomSheetEvent
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction

interface TranslatorHeaderSystem :
    FeatureSystem<TranslatorHeaderSystem.State, TranslatorHeaderSystem.Event>,
        StatisticsProvider,
        EventSource {

    /**
     * Pairs a language button's statistics event with the bottom sheet it opens; reduce sends both
     * when ChangeLanguageActionClicked arrives.
     */
    interface HeaderAction {
        val type: TranslatorEvent
        fun createScreen(): SharedEventAppScreen

        data class Input(
            val componentIdentifier: ParcelableFeedback,
        ) : HeaderAction {
            override val type
                get() = TranslatorEvent.LanguageEvent.SourceLanguageSelectionButtonClicked
            override fun createScreen(): SharedEventAppScreen {
                return InputLanguageSelectorBottomSheet(componentIdentifier)
            }
        }

        /**
         * Mirrors Input for the target language: it has the same identifier handling, but the
         * target-language click event and the output selector sheet.
         */
        data class Output(
            val componentIdentifier: ParcelableFeedback,
        ) : HeaderAction {
            override val type
                get() = TranslatorEvent.LanguageEvent.TargetLanguageSelectionButtonClicked
            override fun createScreen(): SharedEventAppScreen {
                return OutputLanguageSelectorBottomSheet(componentIdentifier)
            }
        }
    }

    // Events
    sealed class Event {
        data class LanguagesUpdated(
            val newLanguages: Languages,
        ) : Event()

        data class LoadingUpdated(
            val isLoading: Boolean,
        ) : Event()

        data class ChangeLanguageActionClicked(
            val action: HeaderAction,
        ) : Event()

        // event to notify input and output languages have been switched
        // note that this does not trigger the swap, but notifies this system the swap has been performed
        data class LanguageSwitchDone(
            val newLanguages: Languages,
            val newInputTextLength: Int,
        ) : Event()

        data object SwitchLanguageClicked : Event()
    }

    data class State(
        val inputLanguage: SourceLanguage,
        val detectedInputLanguage: SourceLanguage?,
        val outputLanguage: TargetLanguage,
        val isLoading: Boolean,
        val doSwitchLanguageRequest: Boolean = false,
    ) {
        /**
         * Loading always gives false. When not loading, a fixed input language gives true. With
         * AUTODETECT, it is true only while the detected language differs from
         * outputLanguage.toDetectedLanguage(), so detecting the output language itself disables
         * the switch.
         */
        val isSwitchEnabled: Boolean =
            !isLoading && (inputLanguage != SourceLanguage.AUTODETECT || detectedInputLanguage != outputLanguage.toDetectedLanguage())
        val isAutoDetect: Boolean = (inputLanguage == SourceLanguage.AUTODETECT)


        /**
         * Non-null only when the input is AUTODETECT and a language has been detected. Like the
         * other body vals, it is computed once per instance, recomputed on each copy(), and takes
         * no part in equals.
         */
        val detectedInputLanguageTitle: Int? = if (isAutoDetect && detectedInputLanguage != null) {
            detectedInputLanguage.title
        } else {
            null
        }
    }

    val translator: Translator

    fun createState(translatorState: TranslationScreenState): State

    object SystemFunctions {
        /**
         * Goes through system.createState, so the implementation decides how translator.state
         * becomes State.
         */
        fun createInitialState(system: TranslatorHeaderSystem): State = system.createState(
            translatorState = system.translator.state,
        )

        /**
         * Fills the three language fields from the translator state fields as named here. It
         * starts with isLoading false and leaves doSwitchLanguageRequest at its default false;
         * system is not read.
         */
        fun createStateFrom(system: TranslatorHeaderSystem, translatorState: TranslationScreenState): State =
            State(
                inputLanguage = translatorState.sourceText,
                detectedInputLanguage = translatorState.target,
                outputLanguage = translatorState.style,
                isLoading = false,
            )

        fun reduce(
            system: TranslatorHeaderSystem,
            state: State,
            event: Event,
        ): StateWithSideEffect<State> =
            when (event) {
                is Event.LanguagesUpdated -> {
                    // Replaces all three language fields together and keeps isLoading and the
                    // switch flag.
                    state
                        .copy(
                            inputLanguage = event.newLanguages.inputLanguage,
                            detectedInputLanguage = event.newLanguages.detectedLanguage,
                            outputLanguage = event.newLanguages.outputLanguage,
                        )
                        .toOnlyState()
                }

                is Event.LoadingUpdated -> {
                    state
                        .copy(
                            isLoading = event.isLoading,
                        )
                        .toOnlyState()
                }

                is Event.ChangeLanguageActionClicked -> {
                    // Clears any pending switch request. It then attaches the button's statistics
                    // event and a ShowBottomSheetEvent, dispatched through the system, carrying a
                    // freshly created screen.
                    state
                        .copy(
                            doSwitchLanguageRequest = false,
                        )
                        .toOnlyState()
                        .withSideEffect(
                            system.trackStatisticsEvent(
                                event.action.type,
                            ),
                        )
                        .withSideEffect(
                            system.dispatchAction(
                                ShowBottomSheetEvent(
                                    screen = event.action.createScreen(),
                                ),
                            ),
                        )
                }

                is Event.SwitchLanguageClicked -> {
                    // Only sets the flag; the swap itself runs from the flow that createFlows adds
                    // while the flag is true.
                    state.copy(doSwitchLanguageRequest = true).toOnlyState()
                }

                is Event.LanguageSwitchDone -> {
                    // Clearing the flag makes the next createFlows call leave out the switch flow.
                    // The statistics event carries newInputTextLength, e.g. 12 for a
                    // twelve-character input.
                    state
                        .copy(
                            doSwitchLanguageRequest = false,
                        )
                        .toOnlyState()
                        .withSideEffect(
                            system.trackStatisticsEvent(
                                TranslatorActionEvent.SwitchLanguageClicked(event.newInputTextLength),
                            ),
                        )
                }
            }

        fun createFlows(
            system: TranslatorHeaderSystem,
            state: State,
        ): Set<EffectFlow> {
            val languagesFlow =
                deferredSubscription(system.translator::toHeaderFeedback)

            val isLoadingFlow =
                deferredSubscription(system.translator::toHeaderUsageFeedback)

            // The result of loadHeaderState passes through identity() unchanged, and
            // LogErrorsPolicy is given as the recover policy.
            val switchLanguagesFlow =
                runCatchingAndMapToEvent(
                    handler = system.translator::loadHeaderState,
                    mapper = identity(),
                    recover = LogErrorsPolicy(),
                )

            // setOfNotNull drops the null from takeIf, so the set holds two flows when
            // doSwitchLanguageRequest is false and three when it is true.
            return setOfNotNull(
                languagesFlow,
                isLoadingFlow,
                switchLanguagesFlow.takeIf { state.doSwitchLanguageRequest },
            )
        }


    }
}
