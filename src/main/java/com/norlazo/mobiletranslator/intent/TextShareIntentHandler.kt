/*
 * Turns shared text into translator input. handle takes EXTRA_TEXT, falling back to
 * EXTRA_PROCESS_TEXT, and submits it as committed input. On API 29 and later it may also set the
 * source language from text classifier extras, and it records a statistic. Without either extra,
 * it walks the intent's ClipData items and turns each one into either committed text or a cached
 * shared Document. getIntentModel reads the OcrDocumentHolder: when it reports a document, the
 * DocumentAnalyzerIntent's unsupported result is returned, otherwise its analyzer result. So it
 * must run after handle to reflect what handle cached.
 */
package com.norlazo.mobiletranslator.intent

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import analytics.mapper.EditEvent
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.core.model.ScreenStackHolder
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import com.norlazo.mobiletranslator.core.util.reportException
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorInputSource
import com.norlazo.mobiletranslator.ocr.model.Document
import com.norlazo.mobiletranslator.ocr.model.DocumentContent
import com.norlazo.mobiletranslator.ocr.util.OcrDocumentHolder
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.uicomponents.intent.IntentHandler
import kotlinx.coroutines.CoroutineDispatcher
import app.translate.model.SourceLanguage
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import java.util.Locale

class TextShareIntentHandler(
    private val context: Context,
    private val translator: TranslatorStore,
    private val documentCache: OcrDocumentHolder,
    private val tracker: StatisticsListener,
    private val ioDispatcher: CoroutineDispatcher,
    private val destinations: DocumentAnalyzerIntent,
) : IntentHandler {

    /**
     * contains uses exact string equality, so "text/plain; charset=utf-8" does not match
     * "text/plain".
     */
    private val supportedMimeTypes =
        listOf(
            "text/plain",
            "text/html",
            "application/txt",
        )

    private fun cacheSharedDocument(data: Uri) {
        documentCache.setDocument(Document(data, Document.DocumentSource.Shared))
    }

    /**
     * Items are processed in index order, and each one submits its own input, so with several
     * items the last submission comes from the last item.
     */
    private fun processClipData(copyClipData: ClipData) {
        (0..<copyClipData.itemCount).forEach { index ->
            val item = copyClipData.getItemAt(index)
            // The description may list fewer MIME types than there are items, so the index is
            // clamped to the last type. For example, 3 items with 1 type all use type 0.
            val mimeType = copyClipData.description.let { it.getMimeType(minOf(index, it.mimeTypeCount - 1)) }
            // Any exception while reading an item, including the error thrown for a content kind
            // other than Document or Text, is logged at DEBUG and the loop moves on to the next
            // item.
            try {
                when (val content = DocumentContent.createFromMimeType(mimeType, context, item.uri)) {
                    is DocumentContent.Document -> {
                        // Empty committed text is submitted, then the URI is cached so
                        // getIntentModel can see it through hasDocument.
                        translator.submitInput(TextState2.CommittedText(""))
                        cacheSharedDocument(item.uri)
                    }
                    is DocumentContent.Text -> {
                        // Text content becomes the input and is counted as a share-document
                        // translation, using the text's character length.
                        translator.submitInput(TextState2.CommittedText(content.text))
                        tracker.onStatistic(
                            EditEvent.FullTranslationEvent(
                                content.text.length,
                                TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_SHARE_DOCUMENT,
                            ),
                        )
                    }
                    else -> error("unexpected mime type: $mimeType")
                }
            } catch (ex: Exception) {
                logcat(LogPriority.DEBUG) { "Unknown mime type: ${ex.asLog()}" }
            }
        }
    }

    override fun handle(intent: Intent) {
        // EXTRA_TEXT wins when both extras are present; EXTRA_PROCESS_TEXT is a CharSequence, so
        // it is converted to String.
        val text =
            intent.getStringExtra(Intent.EXTRA_TEXT)
                ?: intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)?.toString()
        if (text != null) {
            translator.submitInput(TextState2.CommittedText(text))
            // Classifier extras are only examined on API 29 and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                detectLanguageFromClassifier(intent)
            }
            // Records the text's character length, tagged by sourceForAction.
            tracker.onStatistic(EditEvent.FullTranslationEvent(text.length, sourceForAction(intent.action)))
        } else {
            // Reached only when neither text extra exists; if clipData is also null, nothing is
            // submitted.
            intent.clipData?.let { copyClipData -> processClipData(copyClipData) }
        }
    }

    override fun getIntentModel(): ScreenStackHolder {
        return if (documentCache.hasDocument()) {
            destinations.getUnsupportedResult()
        } else {
            destinations.getAnalyzerResult()
        }
    }

    override fun canHandle(intent: Intent): Boolean {
        // Intent.ACTION_TRANSLATE exists from API 29, so only then is an intent accepted by that
        // action regardless of its MIME type.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            supportedMimeTypes.contains(intent.type) || intent.action == Intent.ACTION_TRANSLATE
        } else {
            supportedMimeTypes.contains(intent.type)
        }
    }

    // Uses the highest-scoring language from the text classifier extras as input language.
    fun detectLanguageFromClassifier(intent: Intent) {
        // Returns null when the extra is absent, which ends the method through the elvis return
        // below.
        val categoryLanguage = intent.getBundleExtra("android.view.textclassifier.extra.FROM_TEXT_CLASSIFIER")
        val mostProbable =
            categoryLanguage
                ?.getBundle("text-languages")
                ?.let { languageBundle ->
                    val entityTypes =
                        languageBundle.getStringArray("entity-type") ?: return@let null
                    val scores = languageBundle.getFloatArray("score") ?: return@let null
                    if (entityTypes.isEmpty() || scores.isEmpty()) {
                        return@let null
                    }

                    // maxByOrNull keeps the first of equal maxima. With scores [0.2, 0.7, 0.1] and
                    // types ["fr", "en", "de"], index 1 wins and "en" is chosen.
                    val indexWithMaxVal = scores.withIndex().maxByOrNull { it.value } ?: return@let null
                    entityTypes[indexWithMaxVal.index]
                }
                ?: return
        // The chosen entity type is used as the Locale's language.
        var language = Locale(mostProbable)
        // Locales that SourceLanguage cannot map end the method with no change.
        val sourceLanguage = SourceLanguage.fromLocale(language) ?: return
        // AUTODETECT is ignored, so the draft's source language stays as it was.
        if (sourceLanguage == SourceLanguage.AUTODETECT) {
            return
        } else {
            // updateDraft is handed to launchInDispatcher with ioDispatcher rather than called
            // directly here.
            launchInDispatcher(ioDispatcher) {
                translator.updateDraft(sourceLanguage)
            }
        }
    }

    companion object {
        /**
         * canHandle matches by MIME type, so an intent with another action, or none, can reach
         * here. In that case the exception is reported and UNSPECIFIED is returned instead of
         * throwing.
         */
        fun sourceForAction(action: String?): TranslatorInputSource =
            when (action) {
                Intent.ACTION_SEND -> TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_SHARE_TEXT
                Intent.ACTION_TRANSLATE -> TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_SHARE_TRANSLATE
                Intent.ACTION_PROCESS_TEXT -> TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_SHARE_TEXT_PROCESSING
                else ->
                    TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_UNSPECIFIED.also {
                        reportException(IllegalArgumentException("Unknown Intent action: $action"))
                    }
            }
    }
}
