package com.norlazo.mobiletranslator.ocr

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.compose.ui.semantics.SemanticsActions
import com.google.mlkit.common.internal.MlKitInitProvider
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.filesDir
import com.norlazo.mobiletranslator.start.textsOf
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.apache.pdfbox.rendering.PDFRenderer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

// The on-device document job (JOBS.md 3.5: O4), driven from the program's start: a TXT, HTML or PDF document picked with
// the Translate tab's document icon, or shared into the app; its text (a PDF's read by the text recogniser from its
// rendered pages) goes to the translator, translations from the translation stand-in. One class per start.

/** The device's documents app: serves the files of its folder with their types, names and sizes. */
class DeviceDocuments : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri) = mapOf("txt" to "text/plain", "pdf" to "application/pdf", "html" to "text/html")[uri.lastPathSegment!!.substringAfterLast('.')]
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(File(dir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(uri.lastPathSegment, File(dir, uri.lastPathSegment!!).length())) }
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0

    companion object {
        const val AUTHORITY = "device.documents"
        private val dir by lazy { RuntimeEnvironment.getTempDirectory().createIfNotExists("device-documents").toFile() }
        fun put(name: String, bytes: ByteArray): Uri = Uri.parse("content://$AUTHORITY/$name").also { File(dir, name).writeBytes(bytes) }
    }
}

/** The device before the start: the manifest's ML Kit start-up provider run, a documents app. */
private fun Screen.prepareDocuments() {
    standIns.pointApp(filesDir())
    Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.norlazo.mobiletranslator.mlkitinitprovider")
    Robolectric.setupContentProvider(DeviceDocuments::class.java, DeviceDocuments.AUTHORITY)
}

/** Answers the document picker that the program started with [uri]. */
private fun Screen.pickDocument(uri: Uri) {
    val activity = controller.get()
    val started = shadowOf(activity).nextStartedActivityForResult ?: throw AssertionError("no picker started; on screen:\n${dump()}")
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.action)
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
}

/** The user picks German in the target language sheet (the saved choice may come only with the session's languages). */
private fun Screen.chooseGerman() {
    waitFor("Translator_TargetLanguageButton")
    click("Translator_TargetLanguageButton")
    waitForText("Translate into")
    type(nodes().last { SemanticsActions.SetText in it.config }, "germ")
    waitForText("German", 60) // the list may come only with the session's languages
    clickText("German")
    waitFor("Translator_LanguageTitle_DE")
    // The sheet closes (GoBack) only after the choice is saved: a back while it is still up would close it instead.
    waitUntil("the language sheet to close") { "BottomSheet_CloseButton" !in tags() }
}

/** Starts, picks the document [name] with [bytes] through "Scan a document" with German as the target, waits for its translation; the source texts. */
private fun Screen.translatePickedDocument(name: String, bytes: ByteArray): List<String> {
    prepareDocuments()
    val doc = DeviceDocuments.put(name, bytes)
    start()
    tab("TRANSLATE")
    chooseGerman()
    waitForText("Scan a document")
    clickText("Scan a document")
    pickDocument(doc)
    waitUntil("the document's translation") { "Der Hund ist klein." in textsOf("Translator_TargetTextField").joinToString() }
    return textsOf("Translator_SourceTextField")
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DocumentTxtFromStartTest {
    @Test
    fun aPickedTxtDocumentIsTranslated() = Screen().use { s ->
        val source = s.translatePickedDocument("note.txt", "The dog is small.".toByteArray())
        assertEquals(listOf("The dog is small."), source)
    }
}

/** A one-page PDF (A4) with a line of [text] (none if blank), as PDFBox writes it. */
private fun pdf(text: String): ByteArray = PDDocument().use { doc ->
    val page = PDPage(PDRectangle.A4).also(doc::addPage)
    if (text.isNotBlank()) PDPageContentStream(doc, page).use {
        it.beginText(); it.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 24f); it.newLineAtOffset(60f, 700f); it.showText(text); it.endText()
    }
    ByteArrayOutputStream().also(doc::save).toByteArray()
}

/** The device's PDF renderer: PdfRenderer is PDFium, native code Robolectric lacks; this stand-in hands the document to PDFBox. */
@Implements(PdfRenderer::class)
class DevicePdfRenderer {
    @RealObject private lateinit var real: PdfRenderer
    lateinit var document: PDDocument

    @Implementation fun __constructor__(input: ParcelFileDescriptor) { document = Loader.loadPDF(FileInputStream(input.fileDescriptor).readBytes()) }
    @Implementation fun getPageCount(): Int = document.numberOfPages
    @Implementation fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(PdfRenderer.Page::class.java,
        ClassParameter.from(PdfRenderer::class.java, real), ClassParameter.from(Int::class.javaPrimitiveType, index))
    @Implementation fun close() = document.close()
}

/** A page of [DevicePdfRenderer]'s document: its size in points, drawn into the bitmap at the bitmap's scale. */
@Implements(PdfRenderer.Page::class)
class DevicePdfPage {
    private lateinit var document: PDDocument
    private var index = 0

    @Implementation fun __constructor__(renderer: PdfRenderer, index: Int) { document = Shadow.extract<DevicePdfRenderer>(renderer).document; this.index = index }
    @Implementation fun getWidth(): Int = document.getPage(index).mediaBox.width.toInt()
    @Implementation fun getHeight(): Int = document.getPage(index).mediaBox.height.toInt()
    @Implementation fun render(bitmap: Bitmap, clip: Rect?, transform: Matrix?, mode: Int) {
        val image = PDFRenderer(document).renderImage(index, bitmap.width / document.getPage(index).mediaBox.width)
        val w = minOf(image.width, bitmap.width); val h = minOf(image.height, bitmap.height)
        bitmap.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h)
    }
    @Implementation fun close() {}
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [DevicePdfRenderer::class, DevicePdfPage::class])
class DocumentPdfFromStartTest {
    @Test
    fun aPickedPdfDocumentIsReadAndTranslated() = Screen().use { s ->
        s.prepareDocuments()
        val blank = DeviceDocuments.put("blank.pdf", pdf(""))
        val doc = DeviceDocuments.put("letter.pdf", pdf("The dog is small."))
        s.start()
        s.tab("TRANSLATE")
        s.chooseGerman()
        // The mistake: a PDF without text. The analyzer finds none and says so; OK returns to the Translate tab.
        s.waitForText("Scan a document")
        s.clickText("Scan a document")
        s.pickDocument(blank)
        s.waitForText("The image could not be analyzed.", 60)
        s.click("AlertDialog_ConfirmButton")
        s.waitForText("Scan a document")
        s.clickText("Scan a document")
        s.pickDocument(doc)
        s.waitUntil("the document's translation", 60) { "Der Hund ist klein." in s.textsOf("Translator_TargetTextField").joinToString() }
        assertEquals(listOf("The dog is small."), s.textsOf("Translator_SourceTextField"))
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DocumentHtmlFromStartTest {
    @Test
    fun aPickedHtmlDocumentsTextIsTranslated() = Screen().use { s ->
        val source = s.translatePickedDocument("page.html", "<html><body><!-- menu --><p>The dog is <b>small</b>.</p></body></html>".toByteArray())
        assertEquals(listOf("The dog is small."), source.map { it.trim() })
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [DevicePdfRenderer::class, DevicePdfPage::class])
class DocumentSharedFromStartTest {
    @Test
    fun sharedPdfAndHtmlDocumentsAreTranslated() = Screen().use { s ->
        s.prepareDocuments()
        val doc = DeviceDocuments.put("shared.pdf", pdf("The dog is small."))
        val page = DeviceDocuments.put("shared.html", "<p>The house is <i>big</i>.</p>".toByteArray())
        s.start()
        s.tab("TRANSLATE")
        s.chooseGerman()
        // Another app shares the PDF (its PDF handler), then an HTML page (the text handler's document branch).
        s.controller.newIntent(share(doc, "application/pdf"))
        s.waitUntil("the document's translation", 60) { "Der Hund ist klein." in s.textsOf("Translator_TargetTextField").joinToString() }
        assertEquals(listOf("The dog is small."), s.textsOf("Translator_SourceTextField"))
        s.controller.newIntent(share(page, "text/html"))
        s.waitUntil("the page's translation") { "Der Haus ist groß." in s.textsOf("Translator_TargetTextField").joinToString() }
    }

    /** A share of [uri] as another app sends it (Android puts the stream into the clip data as well). */
    private fun share(uri: Uri, type: String) = Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri)
        .also { it.clipData = ClipData(null, arrayOf(type), ClipData.Item(uri)) }
}
