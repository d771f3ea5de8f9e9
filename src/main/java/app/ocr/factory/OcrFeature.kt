/*
 * Runs a document import as a state machine: it receives a chosen document, extracts its text with
 * text recognition for PDFs or HTML extraction otherwise, and writes that text into the translator
 * store. `reduce` moves from Initialize to AnalyzeDocument or DocumentError. `subscriptions` picks
 * the flows for each state, and those flows feed events back into `reduce`. On success the state
 * stays the same and gains a statistics event, a side effect that applies the text to the
 * repository, and a GoBack navigation action.
 */
package app.ocr.factory

import analytics.mapper.EditEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.valueWithHandler5
import com.norlazo.flowfeedback.model.valueWithMapper
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.core.oneshot.ofData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorInputSource
import com.norlazo.mobiletranslator.ocr.model.Document
import com.norlazo.mobiletranslator.ocr.model.Document.DocumentSource
import com.norlazo.mobiletranslator.ocr.usecase.HtmlTextExtractor
import com.norlazo.mobiletranslator.ocr.usecase.OcrResultMapper
import com.norlazo.mobiletranslator.ocr.usecase.PdfOcrUseCase
import com.norlazo.mobiletranslator.ocr.util.OcrDocumentHolder
import com.norlazo.mobiletranslator.ocr.util.joinTextBlocks
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import com.norlazo.mobiletranslator.uicomponents.model.GoBack
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import com.google.mlkit.vision.text.Text as TextRecognitionResult
import logcat.LogPriority
import logcat.logcat
import app.translate.model.SourceLanguage
import android.net.Uri

interface OcrFeature : FeatureSystem<OcrFeature.State, OcrFeature.Event>, StatisticsProvider, EventSource {

    val pdfAnalyzer: PdfOcrUseCase
    val htmlAnalyzer: HtmlTextExtractor
    val documentFlowUtil: OcrDocumentHolder
    val repository: TranslatorStore

    /**
     * Adapts documentFlowUtil::processDocument to an untyped one-argument function so it fits
     * valueWithMapper. Its argument is a callback shaped like the Event.OnDocument constructor
     * (document, name, type). The cast is unchecked, so that shape has to keep matching.
     */
    @Suppress("UNCHECKED_CAST")
    private val processDocument: (Any?) -> Any?
        get() {
            val process: ((Document, String, String) -> Any?) -> RecoverableFlow<Any?> = documentFlowUtil::processDocument
            return process as (Any?) -> Any?
        }

    @Suppress("UNCHECKED_CAST")
    private val analyzePdf: (Any?, Any?, Any?, Any?) -> Any?
        get() {
            // The reference takes the URI, an untyped argument, a callback receiving the
            // recognition results and a (current, max) progress callback. These callbacks line up
            // with OnAnalyzePdfSuccess and OnPage.
            val analyze: (Uri, Any?, (List<TextRecognitionResult>) -> Any?, (Int, Int) -> Any?) -> RecoverableFlow<Any?> = pdfAnalyzer::recognizeDocument
            return analyze as (Any?, Any?, Any?, Any?) -> Any?
        }

    @Suppress("UNCHECKED_CAST")
    private val analyzeHtml: (Any?, Any?, Any?, Any?) -> Any?
        get() {
            // Same adaptation for HTML, where the success callback receives the extracted text as
            // one String.
            val analyze: (Uri, Any?, (String) -> Any?, (Int, Int) -> Unit) -> RecoverableFlow<Any?> = htmlAnalyzer::loadHtml
            return analyze as (Any?, Any?, Any?, Any?) -> Any?
        }


    /**
     * Flattens the text blocks of every page result into one list in list order. That single list
     * feeds both the language detection and the committed text.
     */
    suspend fun applyPdfToTranslator(texts: List<TextRecognitionResult>) {
        val processed = texts.map { it.textBlocks }.flatten()
        // A null result means no language was detected from the blocks.
        val ocrLanguage: SourceLanguage? = processed.let { OcrResultMapper.toOcrResult(it) }
        logcat(LogPriority.VERBOSE) { "Detected language: ${ocrLanguage}" }
        // Falls back to the current source language when none was detected
        repository.applyResult(
            ocrLanguage ?: repository.state.sourceText,
            TextState2.CommittedText((processed.joinTextBlocks()))
        )
    }

    /**
     * No language detection runs for HTML, so the repository's current source value is passed back
     * unchanged.
     */
    suspend fun applyHtmlToTranslator(text: String) {
        repository.applyResult(
            repository.state.sourceText,
            TextState2.CommittedText(text)
        )
    }

    sealed class State {
        data object Initialize : State()

        /**
         * The page counters start at 0 and change only through OnPage. fileType decides which
         * analyzer `subscriptions` starts.
         */
        data class AnalyzeDocument(
            val document: Document,
            val fileName: String,
            val fileType: FileType,
            val currentPage: Int = 0,
            val maxPage: Int = 0
        ) : State() {
            companion object {
                /**
                 * Maps how the document arrived to the analytics input source. The `when` covers
                 * the three DocumentSource values, so a new value needs a branch here.
                 */
                fun toTranslatorSource(source: DocumentSource): TranslatorInputSource {
                    return when (source) {
                        DocumentSource.DocumentChooser -> TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_DOCUMENT
                        DocumentSource.Shared -> TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_SHARE_DOCUMENT
                        DocumentSource.DragAndDrop -> TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_DRAG_AND_DROP_DOCUMENT
                    }
                }
            }
        }

        /**
         * Ignores every event except Close, which emits GoBack while the state stays
         * DocumentError.
         */
        data object DocumentError : State()

        enum class FileType { PDF, HTML }
    }

    sealed class Event {
        /**
         * A null document sends Initialize to DocumentError. fileType is a raw string that
         * `reduce` compares against "pdf".
         */
        data class OnDocument(val document: Document?, val fileName: String, val fileType: String) : Event()
        data object Close : Event()

        sealed class AnalysisEvent : Event() {
            data object OnError : AnalysisEvent()
            /**
             * Reports analysis progress as the current page and the total page count.
             */
            data class OnPage(val currentPage: Int, val maxPage: Int) : AnalysisEvent()
            data class OnAnalyzePdfSuccess(val texts: List<TextRecognitionResult>) : AnalysisEvent()
            data class OnAnalyzeHtmlSuccess(val text: String) : AnalysisEvent()
        }
    }

    override fun initialState(): State = State.Initialize

    /**
     * Handles every state and event pair. An event that does not apply returns the same state with
     * no side effect, for example a late OnDocument during analysis.
     */
    override fun State.reduce(event: Event): StateWithSideEffect<State> {
        return when (this) {
            is State.Initialize -> when (event) {
                is Event.OnDocument -> {
                    // The comparison is exact and case-sensitive: only "pdf" selects PDF, and any
                    // other string, such as "PDF" or "html", selects HTML.
                    val nextState = when (event.document) {
                        null -> State.DocumentError
                        else -> State.AnalyzeDocument(event.document, event.fileName, if(event.fileType == "pdf") State.FileType.PDF else State.FileType.HTML)
                    }
                    nextState.toOnlyState()
                }

                is Event.AnalysisEvent,
                is Event.Close -> this.toOnlyState()
            }

            is State.AnalyzeDocument -> when (event) {
                is Event.AnalysisEvent.OnPage -> {
                    // Progress touches only the counters: OnPage(3, 10) yields currentPage=3 and
                    // maxPage=10 with the document and file type kept.
                    this.copy(currentPage = event.currentPage, maxPage = event.maxPage).toOnlyState()
                }

                is Event.AnalysisEvent.OnAnalyzePdfSuccess -> {
                    var result: StateWithSideEffect<State>
                    // No text at all, or only whitespace, counts as a failed analysis
                    if (event.texts.isEmpty() || event.texts.all { it.text.trim().isEmpty() }) {
                        result = State.DocumentError.toOnlyState()
                    } else {
                        // The statistics count is the total text length over all results,
                        // whitespace included. For example, results of 120 and 80 characters
                        // report 200. The apply and GoBack side effects are chained after the
                        // statistics event.
                        result = this.toStateAndEvent(
                            trackStatisticsEvent(
                                EditEvent.FullTranslationEvent(
                                    event.texts.sumOf { it.text.length },
                                    State.AnalyzeDocument.toTranslatorSource(this.document.source)
                                )
                            )
                        ).withSideEffect(
                            when {
                                else -> ofData(
                                    event.texts,
                                    this@OcrFeature::applyPdfToTranslator
                                )
                            }
                        ).withSideEffect(dispatchAction(GoBack()))
                    }
                    // Either DocumentError with no effects or the unchanged AnalyzeDocument
                    // carrying the three effects.
                    result
                }

                is Event.AnalysisEvent.OnAnalyzeHtmlSuccess -> {
                    // isBlank applies the same rule as the PDF whitespace check. A non-blank text
                    // reports its full character length to statistics.
                    if (event.text.isBlank()) State.DocumentError.toOnlyState()
                    else this.toStateAndEvent(
                        trackStatisticsEvent(
                            EditEvent.FullTranslationEvent(
                                event.text.length,
                                State.AnalyzeDocument.toTranslatorSource(this.document.source)
                            )
                        )
                    ).withSideEffect(
                        when {
                            else -> ofData(event.text, this@OcrFeature::applyHtmlToTranslator)
                        }
                    ).withSideEffect(dispatchAction(GoBack()))
                }

                is Event.Close -> this.toStateAndEvent(dispatchAction(GoBack()))
                is Event.AnalysisEvent.OnError -> State.DocumentError.toOnlyState()
                is Event.OnDocument -> this.toOnlyState()
            }

            is State.DocumentError -> when (event) {
                is Event.Close -> this.toStateAndEvent(dispatchAction(GoBack()))
                is Event.OnDocument, is Event.AnalysisEvent -> this.toOnlyState()
            }
        }
    }

    /**
     * Each state returns its own flow set. Initialize waits for a document, AnalyzeDocument runs
     * exactly one analyzer chosen by fileType, and DocumentError runs nothing, so no further
     * analysis events arrive there.
     */
    override fun State.subscriptions(): Set<EffectFlow> = when (this) {
        is State.Initialize -> setOf(
            valueWithMapper(Event::OnDocument, processDocument)
        )
        is State.AnalyzeDocument -> {
            setOf(
                when (this.fileType) {
                    // Analyzes the document URI with the PDF analyzer. A failure is delivered as
                    // OnError, the result list as OnAnalyzePdfSuccess and progress as OnPage.
                    State.FileType.PDF -> valueWithHandler5(
                        this.document.uri,
                        analyzePdf,
                        Event.AnalysisEvent.OnError,
                        Event.AnalysisEvent::OnAnalyzePdfSuccess,
                        Event.AnalysisEvent::OnPage,
                    )
                    // Same wiring for HTML, where success delivers the extracted text through
                    // OnAnalyzeHtmlSuccess.
                    State.FileType.HTML -> valueWithHandler5(
                        this.document.uri,
                        analyzeHtml,
                        Event.AnalysisEvent.OnError,
                        Event.AnalysisEvent::OnAnalyzeHtmlSuccess,
                        Event.AnalysisEvent::OnPage,
                    )
                }
            )
        }

        is State.DocumentError -> setOf()
    }

}
