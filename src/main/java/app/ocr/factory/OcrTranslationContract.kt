/*
 * Drives an image-translation screen as an event-driven state machine: `reduce` turns each event
 * into a new state, sometimes with a statistics event and a side effect, and `subscriptions`
 * derives running effects from that state. Setting `textWithImageSource` starts the translation
 * effect, whose progress comes back as `OnTextBlocksTranslationProgress`. A successful result sets
 * the `CreateOverlays` action, which starts the overlay effect that answers with
 * `OverlaysCalculated`. Overlay taps and select-all fill the bottom sheet, and errors put an error
 * sheet there instead.
 */
package app.ocr.factory

import analytics.mapper.LifecycleAware
import analytics.mapper.TranslatorEvent.ImageInputEvent
import analytics.mapper.trackEvent
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextMeasurer
import app.ocr.factory.OcrTranslationContract.OcrTranslationState.BottomSheetContent
import app.ocr.factory.OcrTranslationContract.OcrTranslationState.OcrTranslationAction
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.nonCancellable
import com.norlazo.flowfeedback.model.threeValuesWithHandler5
import com.norlazo.flowfeedback.model.twoValuesWithHandler
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TranslationResult as Translation
import com.norlazo.mobiletranslator.common.model.toDisplayState
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.oneshot.ofDataPair
import com.norlazo.mobiletranslator.ocr.model.TextWithImageSource
import com.norlazo.mobiletranslator.ocr.model.TranslationOverlay
import com.norlazo.mobiletranslator.ocr.model.TranslationState
import com.norlazo.mobiletranslator.ocr.model.mergeTranslations
import com.norlazo.mobiletranslator.ocr.model.toTranslatorInputSource
import com.norlazo.mobiletranslator.ocr.usecase.OcrOverlayUseCase
import com.norlazo.mobiletranslator.ocr.usecase.OcrTranslationUseCase
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent

/**
 * Implementers supply the dependencies below, and the default `reduce` and `subscriptions` read
 * them through the interface.
 */
interface OcrTranslationContract :
    FeatureSystem<OcrTranslationContract.OcrTranslationState, OcrTranslationContract.OcrTranslationEvent>,
    LifecycleAware, StatisticsProvider {
    /**
     * Translates the image's text blocks and reports each stage through the callback given in
     * `translateTextWithImageSource`.
     */
    val translateTextBlocksUseCase: OcrTranslationUseCase
    /**
     * Turns translated blocks into overlays, using `textMeasurer` and `spanStyle` as the other
     * inputs.
     */
    val overlayCalculator: OcrOverlayUseCase
    /**
     * Receives the selected text and its translation through `renameItem` whenever a selection
     * sheet is built.
     */
    val translator: TranslatorStore
    val textMeasurer: TextMeasurer
    val spanStyle: SpanStyle

    /**
     * Differs from the data class defaults by setting `showTapHint` to true, so a reset via a null
     * `TranslateText` shows the hint again and sets `retryCount` back to 0.
     */
    override fun initialState(): OcrTranslationState = OcrTranslationState(
            textWithImageSource = null,
            overlays = emptyList(),
            bottomSheetContent = null,
            action = null,
            showTapHint = true,
            isLoading = false,
        )

    /**
     * `action` holds a one-shot request that is cleared once the matching event arrives, and
     * `isLoading` spans from the first `Translating` progress until overlays are calculated or an
     * error arrives.
     */
    data class OcrTranslationState(
        val textWithImageSource: TextWithImageSource? = null,
        val overlays: List<TranslationOverlay> = emptyList(),
        val bottomSheetContent: BottomSheetContent? = null,
        val action: OcrTranslationAction? = null,
        val showTapHint: Boolean = false,
        val showOverlays: Boolean = true,
        val isLoading: Boolean = false,
        val retryCount: Int = 0,
    ) {
        // Joins the `priroVia` of each overlay with newlines, so overlays "a" and "b" give "a\nb";
        // with no overlays it is empty.
        val overlaysText: String
            get() = overlays.joinToString("\n", transform = TranslationOverlay::priroVia)
        val translation: Translation.Translated
            get() = overlays.mergeTranslations("\n")
        // False while loading, even if old overlays remain in the list.
        val hasOverlays: Boolean
            get() = isLoading.not() && overlays.isNotEmpty()
        // False when there is no source, because the null chain falls back to false; true only for
        // a loaded source whose block list is empty.
        val hasNoText: Boolean
            get() = isLoading.not() && textWithImageSource?.text?.textBlocks?.isEmpty() ?: false

        // What the bottom sheet shows, either a translation error or a selected text with its
        // translation.
        sealed interface BottomSheetContent {
            data class Error(
                val error: Translation.TranslationError
            ) : BottomSheetContent

            data class Selection(
                val inputText: String,
                val translation: Translation.Translated,
            ) : BottomSheetContent
        }

        // `ShowBottomSheet` stays set until `BottomSheetOpened`, and `CreateOverlays` stays set
        // until `OverlaysCalculated`.
        sealed interface OcrTranslationAction {
            data object ShowBottomSheet : OcrTranslationAction
            /**
             * Holds the raw success value from the translation result, which is passed unchanged
             * to the overlay calculator.
             */
            data class CreateOverlays(
                val translatedTextBlock: List<*>,
            ) : OcrTranslationAction
        }
    }

    sealed interface OcrTranslationEvent {
        data object BottomSheetOpened : OcrTranslationEvent
        data object SelectAllText : OcrTranslationEvent
        data object ClearBottomSheetContent : OcrTranslationEvent
        data object RetryTranslation : OcrTranslationEvent
        data object ToggleShowOverlays : OcrTranslationEvent
        /**
         * Sent by the overlay effect in `subscriptions` once overlays are calculated.
         */
        data class OverlaysCalculated(val overlays: List<TranslationOverlay>) : OcrTranslationEvent
        data class OverlayClicked(val selectedOverlay: TranslationOverlay): OcrTranslationEvent
        /**
         * Sent by the translation effect, first with `Translating` and then with `Done`.
         */
        data class OnTextBlocksTranslationProgress(
            val progress: TranslationState
        ) : OcrTranslationEvent

        data class TranslateText(val textWithImageSource: TextWithImageSource?) :
            OcrTranslationEvent
    }

    override fun OcrTranslationState.reduce(
        event: OcrTranslationEvent,
    ): StateWithSideEffect<OcrTranslationState> {
        return when (event) {
            is OcrTranslationEvent.TranslateText -> {
                // A null source resets everything, an equal source leaves the state as it is, and
                // a new source keeps the other fields but drops the old overlays.
                val textWithImageSource = event.textWithImageSource
                val newState = when {
                    textWithImageSource == null -> initialState()
                    // Input image source could be the same.
                    textWithImageSource == this.textWithImageSource -> this
                    else -> copy(
                        textWithImageSource = textWithImageSource,
                        overlays = emptyList()
                    )
                }
                newState.toOnlyState()
            }

            is OcrTranslationEvent.BottomSheetOpened -> copy(
                action = null,
            ).toOnlyState()

            is OcrTranslationEvent.SelectAllText -> {
                // Both values come from the current overlays, so selecting all with no overlays
                // yields empty input text.
                val text = overlaysText
                // The text length is recorded for statistics, and the text with its merged
                // translation goes to `renameItem` as a side effect.
                val translation = this.translation
                this
                    .copy(
                        bottomSheetContent = BottomSheetContent.Selection(
                            inputText = text,
                            translation = translation,
                        ),
                        action = OcrTranslationAction.ShowBottomSheet,
                    )
                    .toStateAndEvent(
                        trackStatisticsEvent(
                            ImageInputEvent.TranslateAllText(text.length)
                        )
                    )
                    .withSideEffect(
                        ofDataPair(
                            text,
                            translation,
                            translator::renameItem
                        )
                    )
            }

            is OcrTranslationEvent.ClearBottomSheetContent -> copy(
                bottomSheetContent = null,
            ).toOnlyState()

            is OcrTranslationEvent.RetryTranslation -> copy(
                retryCount = retryCount.inc()
            ).toOnlyState()

            is OcrTranslationEvent.ToggleShowOverlays -> copy(
                showOverlays = showOverlays.not()
            ).toOnlyState()

            is OcrTranslationEvent.OverlaysCalculated -> {
                // Clearing `action` here removes the overlay effect from the next `subscriptions`
                // result, and clearing `isLoading` ends the loading phase begun by `Translating`.
                val translatedTextBlock = event.overlays
                copy(
                    overlays = translatedTextBlock,
                    action = null,
                    isLoading = false,
                ).toOnlyState()
            }

            is OcrTranslationEvent.OverlayClicked -> {
                // Tapping an overlay hides the tap hint for the rest of the state's life, except
                // after a reset to the initial state.
                val selectedOverlay = event.selectedOverlay
                copy(
                    bottomSheetContent = BottomSheetContent.Selection(
                        inputText = selectedOverlay.priroVia,
                        translation = selectedOverlay.translation,
                    ),
                    action = OcrTranslationAction.ShowBottomSheet,
                    showTapHint = false,
                )
                    .toStateAndEvent(trackStatisticsEvent(ImageInputEvent.TranslationOverlayClicked))
                    .withSideEffect(
                        ofDataPair(
                            selectedOverlay.priroVia,
                            selectedOverlay.translation,
                            translator::renameItem
                        )
                    )
            }

            is OcrTranslationEvent.OnTextBlocksTranslationProgress -> {
                // `Translating` keeps an error sheet visible but drops a selection sheet, since
                // the overlays behind the selection are about to be replaced.
                when (val progress = event.progress) {
                    is TranslationState.Translating -> {
                        val currentBottomSheetState = bottomSheetContent
                            .takeIf { it is BottomSheetContent.Error }
                        copy(
                            bottomSheetContent = currentBottomSheetState,
                            isLoading = true,
                        ).toOnlyState()
                    }

                    is TranslationState.Done -> {
                        when (val result = progress.result) {
                            is Result.Success -> {
                                // `isLoading` is left true here, so loading continues until the
                                // overlay effect reports back.
                                val translatedTextBlock = result.value as List<*>
                                // The statistics event is sent only when a source is set;
                                // otherwise `toStateAndEvent` gets null.
                                this
                                    .copy(
                                        overlays = emptyList(),
                                        bottomSheetContent = null,
                                        action = OcrTranslationAction.CreateOverlays(
                                            translatedTextBlock = translatedTextBlock
                                        ),
                                    ).toStateAndEvent(
                                        textWithImageSource?.let { source ->
                                            trackStatisticsEvent(
                                                ImageInputEvent.TextTranslated(
                                                    progress.numberOfInputCharacters,
                                                    source.imageSource.toTranslatorInputSource(),
                                                )
                                            )
                                        }
                                    )
                            }

                            is Result.Error -> {
                                // The error sheet is opened through `ShowBottomSheet`, and
                                // tracking happens only when `toDisplayState` returns a non-null
                                // value.
                                this
                                    .copy(
                                        overlays = emptyList(),
                                        bottomSheetContent = BottomSheetContent.Error(
                                            error = result.error as Translation.TranslationError
                                        ),
                                        action = OcrTranslationAction.ShowBottomSheet,
                                        isLoading = false,
                                    ).toStateAndEvent(
                                        (result.error as Translation.TranslationError).toDisplayState()
                                            ?.let { trackEvent(it) }
                                    )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The function references are cast to generic function types so the effect helpers can take
     * them, and the annotation silences the unchecked-cast warnings this causes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun OcrTranslationState.subscriptions(): Set<EffectFlow> {
        // The overlay effect exists only while `action` is `CreateOverlays`, and each result is
        // wrapped as `OverlaysCalculated`.
        val createOverlays = when (val action = this.action) {
            is OcrTranslationAction.CreateOverlays -> threeValuesWithHandler5(
                action.translatedTextBlock,
                textMeasurer,
                spanStyle,
                overlayCalculator::createOverlayFlow as (Any?, Any?, Any?, Any?) -> Any?,
                OcrTranslationEvent::OverlaysCalculated
            )

            else -> null
        }

        // The translation effect depends on the source and `retryCount`, so raising `retryCount`
        // through `RetryTranslation` changes its inputs while the source stays the same.
        val runTranslation = textWithImageSource?.let { textWithImageSource ->
            nonCancellable(
                twoValuesWithHandler(
                    textWithImageSource,
                    retryCount,
                    ::translateTextWithImageSource as (Any?, Any?) -> Any?,
                )
            )
        }

        // Drops absent effects, so with no source and no pending overlay action the set is empty.
        return setOfNotNull(
            createOverlays,
            runTranslation,
        )
    }

    // retryCount only keys the effect, so a retry translates the same blocks again.
    private fun translateTextWithImageSource(textWithImageSource: TextWithImageSource, retryCount: Int) =
        translateTextBlocksUseCase.translate(textWithImageSource.text.textBlocks, OcrTranslationEvent::OnTextBlocksTranslationProgress)
}
