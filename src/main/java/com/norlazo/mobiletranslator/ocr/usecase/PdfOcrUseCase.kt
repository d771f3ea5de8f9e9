/*
 * Turns a PDF into OCR text as a flow that restarts each time the source-language value taken from
 * the translator store changes. recognizeDocument opens the file on the IO dispatcher and sends
 * progress and final values through a callbackFlow channel. For each page, renderAndRecognize
 * renders the page to a bitmap and runs OCR on it. The first page picks a recognizer, which is
 * passed back and reused for later pages, then closed in awaitClose or on failure.
 */
package com.norlazo.mobiletranslator.ocr.usecase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recover
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.core.util.reportException
import com.norlazo.mobiletranslator.ocr.model.OcrRecognizerType
import com.norlazo.mobiletranslator.ocr.model.SupportStatus
import com.norlazo.mobiletranslator.ocr.model.recognizeAll
import com.norlazo.mobiletranslator.ocr.model.selectBestResult
import com.norlazo.mobiletranslator.ocr.model.toLanguageSupport
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognizer
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext
import app.translate.model.SourceLanguage

class PdfOcrUseCase(
    private val context: Context,
    private val translator: TranslatorStore,
) {
    /**
     * Sequentially OCRs every page of [uri] for the current input language. Before each page the
     * result of [onPage] is emitted, at the end [onSuccess] with the page results in page order.
     * [onError] is emitted when the language is unsupported or the file cannot be opened.
     *
     * The recognizer chosen for the first page is reused for the following pages and closed
     * when the flow is closed.
     */
    fun <T> recognizeDocument(
        uri: Uri,
        onError: T,
        onSuccess: (List<Text>) -> T,
        onPage: (page: Int, total: Int) -> T,
    ): RecoverableFlow<T> =
        translator
            .mapState { it.sourceText }
            .recoveredFlow()
            .conflate()
            .transformLatest { sourceLanguage ->
                val language = sourceLanguage as SourceLanguage
                // transformLatest cancels this callbackFlow when a new language arrives, which
                // releases the recognizer through either the catch block or awaitClose.
                emitAll(
                    callbackFlow<T> {
                        val support = language.toLanguageSupport()
                        // Calling close() before returning matters because callbackFlow requires
                        // the channel to be closed when the block ends without awaitClose.
                        if (support == SupportStatus.UNSUPPORTED) {
                            channel.send(onError)
                            close()
                            return@callbackFlow
                        }

                        // The recognizer stays null until the first page is recognized. It is
                        // shared by the IO block, the catch block and awaitClose.
                        var recognizer: TextRecognizer? = null
                        withContext(Dispatchers.IO) {
                            val pfd = context.contentResolver.openFileDescriptor(uri, "r")
                            // If the descriptor is null, the flow closes with onError, and
                            // awaitClose below then runs with no recognizer to close.
                            if (pfd == null) {
                                channel.send(onError)
                                return@withContext close()
                            }

                            val renderer = PdfRenderer(pfd)
                            try {
                                val total = renderer.pageCount
                                val results = ArrayList<Text>(total)
                                for (i in 0 until total) {
                                    // Checking here lets cancellation, such as a language change,
                                    // stop work between pages.
                                    ensureActive()
                                    // Page numbers passed to onPage start at 1, so a three-page
                                    // file sends (1,3), (2,3) and (3,3).
                                    channel.send(onPage(i + 1, total))
                                    val page = renderer.openPage(i)
                                    // renderAndRecognize closes the page itself.
                                    val out = renderAndRecognize(page, recognizer, language)
                                    // Once set, this recognizer is reused, so later pages skip
                                    // recognizer selection.
                                    recognizer = out.second
                                    results.add(out.first)
                                }
                                // For a zero-page file the loop is skipped and onSuccess receives
                                // an empty list.
                                channel.send(onSuccess(results))
                                close()
                            } catch (e: Throwable) {
                                // awaitClose is not reached when this block throws.
                                recognizer?.close()
                                throw e
                            } finally {
                                // The renderer is closed before its descriptor, on both success
                                // and failure.
                                renderer.close()
                                pfd.close()
                            }
                        }
                        // Closing here covers normal completion and cancellation by the collector
                        // after the IO block has finished.
                        awaitClose { recognizer?.close() }
                    }
                )
            }
            .recover { reportException(it); onError }

    private suspend fun renderAndRecognize(
        page: PdfRenderer.Page,
        recognizer: TextRecognizer?,
        language: SourceLanguage,
    ): Pair<Text, TextRecognizer?> {
        // Integer scale factor that keeps both sides of the rendered page within 3024 pixels.
        // Pages that already exceed 3024 pixels are scaled down to fit instead.
        val pageWidth = page.width.coerceAtLeast(1)
        val pageHeight = page.height.coerceAtLeast(1)
        // Clamping to 1 above prevents division by zero. For example, a 612x792 page gives
        // min(3024/792, 3024/612) = min(3, 4) = 3, so the bitmap is 1836x2376.
        val scaleFactor = min(3024 / pageHeight, 3024 / pageWidth)
        val bitmapWidth: Int
        val bitmapHeight: Int
        if (scaleFactor > 0) {
            bitmapWidth = pageWidth * scaleFactor
            bitmapHeight = pageHeight * scaleFactor
        } else {
            // For example, a 4000x2000 page gives a scale factor of 0, so ratio = 0.756 and the
            // bitmap is 3024x1512.
            val ratio = 3024f / max(pageWidth, pageHeight)
            bitmapWidth = (pageWidth * ratio).toInt().coerceIn(1, 3024)
            bitmapHeight = (pageHeight * ratio).toInt().coerceIn(1, 3024)
        }

        val bitmap = Bitmap.createBitmap(
            bitmapWidth,
            bitmapHeight,
            Bitmap.Config.ARGB_8888,
        ).apply {
            // A white base makes transparent page areas come out white rather than transparent
            // black in the OCR input.
            eraseColor(Color.WHITE)
        }
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        // PdfRenderer allows only one open page at a time, so the page is closed right after
        // rendering, before the next openPage.
        page.close()

        val image = InputImage.fromBitmap(bitmap, 0)
        val result = if (recognizer != null) {
            recognizer to recognizeImage(recognizer, image)
        } else {
            // With no recognizer yet, every recognizer type for the language is run, and the one
            // selectBestResult picks is kept.
            val recognizers = OcrRecognizerType.recognizerTypesFor(language)
            recognizeAll(recognizers, image).selectBestResult().let {
                it.usedRecognizer to it.recognizedText
            }
        }
        bitmap.recycle()
        // The pair is swapped so the text comes first and the recognizer second, matching how the
        // caller reads it.
        return result.second to result.first
    }

    /**
     * Suspends until the recognizer task finishes, then returns its text or throws its failure.
     */
    private suspend fun recognizeImage(recognizer: TextRecognizer, image: InputImage): Text =
        suspendCoroutine { continuation ->
            recognizer.process(image)
                .addOnSuccessListener { continuation.resume(it) }
                .addOnFailureListener { continuation.resumeWithException(it) }
        }
}
