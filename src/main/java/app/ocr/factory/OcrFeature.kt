package app.ocr.factory

import analytics.mapper.EditEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.flowfeedback.model.subscription
import com.norlazo.flowfeedback.model.valueWithHandler
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.core.oneshot.OneShotFactory
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorInputSource
import com.norlazo.mobiletranslator.ocr.model.Document
import com.norlazo.mobiletranslator.ocr.model.Document.DocumentSource
import com.norlazo.mobiletranslator.ocr.usecase.HtmlTextExtractor
import com.norlazo.mobiletranslator.ocr.usecase.OcrResultMapper
import com.norlazo.mobiletranslator.ocr.usecase.PdfOcrUseCase
import com.norlazo.mobiletranslator.ocr.util.OcrDocumentHolder
import com.norlazo.mobiletranslator.ocr.util.joinTextBlocks
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackEvent
import com.norlazo.mobiletranslator.uicomponents.model.GoBackEvent
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import recognition.TextRecognitionResult
import app.translate.model.SourceLanguage

interface OcrFeature : FeatureSystem<OcrFeature.State, OcrFeature.Event>, StatisticsProvider, EventSource {

    val pdfAnalyzer: PdfOcrUseCase
    val htmlAnalyzer: HtmlTextExtractor
    val documentFlowUtil: OcrDocumentHolder
    val repository: TranslatorStore


    suspend fun applyPdfToTranslator(texts: List<TextRecognitionResult>) {
        // Blocks from all results are merged into one list, keeping the order of the results and
        // of the blocks within each.
        val processed = texts.map { it.block }.flatten()
        val ocrLanguage: SourceLanguage? = processed.let { OcrResultMapper.toOcrResult(it) }
        val logLevel = v9.b_2.VERBOSE
        val logger = v9.d_2.a.a()
        if (logger.b(logLevel)) {
            logger.a(logLevel, v9.c_2.a(this), "Detected language: ${ocrLanguage}")
        }
        // Falls back to the current source language when none was detected
        repository.applyResult(
            ocrLanguage ?: repository.state.language,
            TextState2.CommittedText((processed.joinTextBlocks()))
        )
    }

    /**
     * HTML text has no language detection, so the current source language is always kept.
     */
    suspend fun applyHtmlToTranslator(text: String) {
        repository.applyResult(
            repository.state.language,
            TextState2.CommittedText(text)
        )
    }

    sealed class State {
        data object Initialize : State()

        /**
         * currentPage and maxPage stay 0 until the analyzer sends its first page update.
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
                 * Maps where the document came from to the input source reported with the
                 * translation event.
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

        data object DocumentError : State()

        enum class FileType { PDF, HTML }
    }

    sealed class Event {
        /**
         * fileType arrives as a raw string and is turned into FileType only when the document is
         * accepted.
         */
        data class OnDocument(val document: Document?, val fileName: String, val fileType: String) : Event()
        data object Close : Event()

        sealed class AnalysisEvent : Event() {
            data object OnError : AnalysisEvent()
            data class OnPage(val currentPage: Int, val maxPage: Int) : AnalysisEvent()
            data class OnAnalyzePdfSuccess(val texts: List<TextRecognitionResult>) : AnalysisEvent()
            data class OnAnalyzeHtmlSuccess(val text: String) : AnalysisEvent()
        }
    }

    override fun initialState(): State = State.Initialize

    override fun State.reduce(event: Event): StateWithSideEffect<State> {
        // Events a state does not handle return that same state with no side effect, so they are
        // dropped rather than queued.
        return when (this) {
            is State.Initialize -> when (event) {
                is Event.OnDocument -> {
                    // Only the exact, case-sensitive string "pdf" selects PDF; any other file
                    // type, including "PDF", is analyzed as HTML. A null document goes straight to
                    // DocumentError.
                    val nextState = when (event.document) {
                        null -> State.DocumentError
                        else -> State.AnalyzeDocument(event.document, event.fileName, if(event.fileType == "pdf") State.FileType.PDF else State.FileType.HTML)
                    }
                    nextState.stateOf()
                }

                is Event.AnalysisEvent,
                is Event.Close -> this.stateOf()
            }

            is State.AnalyzeDocument -> when (event) {
                is Event.AnalysisEvent.OnPage -> {
                    // Page updates only change the progress counters; the document, name and type
                    // stay as they are.
                    this.copy(currentPage = event.currentPage, maxPage = event.maxPage).stateOf()
                }

                is Event.AnalysisEvent.OnAnalyzePdfSuccess -> {
                    var result: StateWithSideEffect<State>
                    // No text at all, or only whitespace, counts as a failed analysis
                    if (event.texts.isEmpty() || event.texts.all { it.text.trim().isEmpty() }) {
                        result = State.DocumentError.stateOf()
                    } else {
                        // Side effects are chained in this order: track the event, write the text
                        // to the translator, then navigate back. The tracked count is the total
                        // characters across all results, so texts "ab" and "cde" report 5.
                        result = this.stateWithSideEffect(
                            this@OcrFeature.trackEvent(
                                EditEvent.FullTranslationEvent(
                                    event.texts.sumOf { it.text.length },
                                    State.AnalyzeDocument.toTranslatorSource(this.document.source)
                                )
                            )
                        ).withSideEffect(
                            when {
                                else -> OneShotFactory.ofData(
                                    event.texts,
                                    this@OcrFeature::applyPdfToTranslator
                                )
                            }
                        ).withSideEffect(this@OcrFeature.dispatchAction(GoBackEvent()))
                    }
                    result
                }

                is Event.AnalysisEvent.OnAnalyzeHtmlSuccess -> {
                    // Blank HTML text, meaning empty or whitespace only, fails the same way as a
                    // PDF with no readable text.
                    if (event.text.isBlank()) State.DocumentError.stateOf()
                    else this.stateWithSideEffect(
                        this@OcrFeature.trackEvent(
                            EditEvent.FullTranslationEvent(
                                event.text.length,
                                State.AnalyzeDocument.toTranslatorSource(this.document.source)
                            )
                        )
                    ).withSideEffect(
                        when {
                            else -> OneShotFactory.ofData(event.text, this@OcrFeature::applyHtmlToTranslator)
                        }
                    ).withSideEffect(this@OcrFeature.dispatchAction(GoBackEvent()))
                }

                is Event.Close -> this.stateWithSideEffect(this@OcrFeature.dispatchAction(GoBackEvent()))
                is Event.AnalysisEvent.OnError -> State.DocumentError.stateOf()
                is Event.OnDocument -> this.stateOf()
            }

            is State.DocumentError -> when (event) {
                is Event.Close -> this.stateWithSideEffect(this@OcrFeature.dispatchAction(GoBackEvent()))
                is Event.OnDocument, is Event.AnalysisEvent -> this.stateOf()
            }
        }
    }

    /**
     * Initialize listens for an incoming document, AnalyzeDocument runs exactly one analyzer
     * chosen by fileType, and DocumentError runs nothing.
     */
    override fun State.effects(): Set<EffectFlow> = when (this) {
        is State.Initialize -> setOf(
            this@OcrFeature.documentFlowUtil::removeDocument.subscription { document, fileName, fileType ->
                Event.OnDocument(document, fileName, fileType)
            }
        )
        is State.AnalyzeDocument -> {
            setOf(
                when (this.fileType) {
                    // Both analyzers send OnError on failure, their own success event with the
                    // result, and OnPage for progress.
                    State.FileType.PDF -> this@OcrFeature.pdfAnalyzer::analyzePdf.valueWithHandler(
                        this.document.uri,
                        Event.AnalysisEvent.OnError,
                        { texts: List<TextRecognitionResult> ->
                            Event.AnalysisEvent.OnAnalyzePdfSuccess(texts)
                        },
                        { currentPage, maxPages ->
                            Event.AnalysisEvent.OnPage(
                                currentPage,
                                maxPages
                            )
                        }
                    )
                    State.FileType.HTML -> this@OcrFeature.htmlAnalyzer::analyzeHtml.valueWithHandler(
                        this.document.uri,
                        Event.AnalysisEvent.OnError,
                        { text: String ->
                            Event.AnalysisEvent.OnAnalyzeHtmlSuccess(text)
                        },
                        { currentPage, maxPages ->
                            Event.AnalysisEvent.OnPage(
                                currentPage,
                                maxPages
                            )
                        }
                    )
                }
            )
        }

        is State.DocumentError -> setOf()
    }

}
