// The translator screen's drop target: dropped text goes to the translator's input, dropped images and documents to
// the OCR screens, the way shared ones do (TextShareIntentHandler, ImageShareIntentHandler, PdfShareIntentHandler).
package draganddrop

import android.app.Activity
import android.content.Context
import android.net.Uri
import cafe.adriel.voyager.navigator.Navigator
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.draganddrop.DropListener
import com.norlazo.mobiletranslator.common.model.TextState
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.ocr.model.Document
import com.norlazo.mobiletranslator.ocr.model.DocumentContent
import com.norlazo.mobiletranslator.ocr.model.ScaledImage
import com.norlazo.mobiletranslator.ocr.util.ImageSessionHolder
import com.norlazo.mobiletranslator.ocr.util.OcrDocumentHolder
import com.norlazo.mobiletranslator.uicomponents.navigation.handleAction
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The image and document drops navigate through navigator, and both activity and navigator start
 * as null until the host of the drop target assigns them.
 */
class TranslatorDropListener(
    private val translator: TranslatorStore,
    private val imageCache: ImageSessionHolder,
    private val documentCache: OcrDocumentHolder,
    private val destinations: TextState,
) : DropListener {
    /**
     * Starts at IDLE. Nothing in this class writes it, so code outside this class updates the drag
     * state through the mutable flow.
     */
    override val dragState = MutableStateFlow(DropListener.DragState.IDLE)

    override var activity: Activity? = null

    override var navigator: Navigator? = null

    override fun onTextDropped(text: String) {
        // Dropped text is submitted to the translator as a CommittedText.
        translator.submitInput(TextState2.CommittedText(text))
    }

    override fun onDocumentDropped(documentUri: Uri) {
        // The document is stored, tagged as a drag-and-drop source, before navigating, so it is
        // already in the holder when the destination opens.
        documentCache.setDocument(Document(documentUri, Document.DocumentSource.DragAndDrop))
        // secondaryText is the destination that handles documents, and null is passed as the
        // action's argument.
        destinations.secondaryText.handleAction(null, navigator)
    }

    override fun onImageDropped(imageUri: Uri) {
        // The image goes into the session holder before navigating, so it is in place when the
        // translated destination opens.
        imageCache.setImage(imageUri, ScaledImage.ImageSource.DragAndDrop)
        destinations.translated.handleAction(null, navigator)
    }

    // A text file's content is translated; an HTML one is a document.
    override fun onUriDropped(context: Context, uri: Uri, isHtml: Boolean) {
        // The MIME type comes only from isHtml, not from the uri itself. A Text result is
        // translated, a Document result goes to the document flow with its pdfUri, and any other
        // result is ignored.
        when (val content = DocumentContent.createFromMimeType(if (isHtml) "text/html" else "text/plain", context, uri)) {
            is DocumentContent.Text -> onTextDropped(content.text)
            is DocumentContent.Document -> onDocumentDropped(content.pdfUri)
            else -> Unit
        }
    }
}
