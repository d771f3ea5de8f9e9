/*
 * Tests the document branch of OcrFeature's reducer together with its HTML extractor. OnDocument
 * events choose a state from the document and its extension. The extractor then turns a cached
 * HTML file into a success event, and that event is fed back into the AnalyzeDocument state.
 * Reduce is reached through with(feature); the feature members this path never touches throw on
 * access.
 */
package com.norlazo.mobiletranslator.ocr

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.ocr.factory.OcrFeature
import app.ocr.factory.OcrFeature.Event
import app.ocr.factory.OcrFeature.State
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.ocr.model.Document
import com.norlazo.mobiletranslator.ocr.usecase.HtmlTextExtractor
import com.norlazo.mobiletranslator.ocr.usecase.PdfOcrUseCase
import com.norlazo.mobiletranslator.ocr.util.OcrDocumentHolder
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** O4: a shared HTML document is read on the device and its text goes to the translator; a PDF or blank result takes the other paths. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DocumentAnalyzerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Only htmlAnalyzer, events and the statistics reporter are real. The other getters call
     * error, so a reduce step that reached them would fail the test instead of passing silently.
     */
    private val feature = object : OcrFeature {
        override val pdfAnalyzer: PdfOcrUseCase get() = error("not used")
        override val htmlAnalyzer = HtmlTextExtractor(context, Dispatchers.IO)
        override val documentFlowUtil: OcrDocumentHolder get() = error("not used")
        override val repository: TranslatorStore get() = error("not used")
        // An unlimited channel, so sending side effects never suspends even though nothing reads
        // the channel here.
        override val events = Channel<SystemAction>(Channel.UNLIMITED)
        override fun getStatisticsReporter() = StatisticsListener { }
    }

    @Test
    fun htmlDocumentTextGoesToTheTranslator() = runBlocking {
        // The HTML comment sits before the paragraph; the assertion at 311 expects only "Guten
        // Morgen", so the comment must not reach the text.
        val file = File(context.cacheDir, "page.html").apply { writeText("<html><body><!-- note --><p>Guten Morgen</p></body></html>") }
        val document = Document(Uri.fromFile(file), Document.DocumentSource.Shared)
        with(feature) {
            // A null document with an empty name and extension ends straight in DocumentError.
            assertEquals(State.DocumentError, initialState().reduce(Event.OnDocument(null, "", "")).state)
            assertEquals(State.FileType.PDF, (initialState().reduce(Event.OnDocument(document, "a.pdf", "pdf")).state as State.AnalyzeDocument).fileType)
            val analyzing = initialState().reduce(Event.OnDocument(document, "page.html", "html")).state as State.AnalyzeDocument
            assertEquals(State.FileType.HTML, analyzing.fileType)

            // The error event and the success constructor become the flow's events; first() takes
            // the first one, which must be the success.
            val result = htmlAnalyzer.loadHtml(document.uri, Event.AnalysisEvent.OnError, Event.AnalysisEvent::OnAnalyzeHtmlSuccess) { _, _ -> }
                .recoveredFlow().first()
            assertEquals("Guten Morgen", (result as Event.AnalysisEvent.OnAnalyzeHtmlSuccess).text.trim())
            // Text with content leaves the state unchanged and yields three side effects.
            val done = analyzing.reduce(result)
            assertEquals(analyzing, done.state)
            assertEquals(3, done.sideEffects.size)

            // Whitespace-only text ("space, newline") counts as nothing found and turns into
            // DocumentError.
            assertEquals(State.DocumentError, analyzing.reduce(Event.AnalysisEvent.OnAnalyzeHtmlSuccess(" \n")).state)
        }
    }
}
