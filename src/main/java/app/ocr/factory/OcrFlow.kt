/*
 * A state machine for OCR input that turns picker events into a picked image or PDF, caches it,
 * and then opens an analyzer screen. StartPressed moves Idle to Started and records which picker
 * was chosen. A picker result, OnImage or OnPdf, moves to ImagePicked or PdfPicked, and
 * subscriptions attach an effect built from the content and the image or document cache. Dismiss
 * from a picked state returns to Idle and pushes the matching analyzer screen. OnText skips all of
 * this and commits its text to the translator. Implementers supply the translator, both caches,
 * the statistics reporter and the navigation events.
 */
package app.ocr.factory

import analytics.mapper.TranslatorEvent
import android.net.Uri
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.twoValuesWithHandler
import com.norlazo.flowfeedback.model.twoValuesWithHandler3
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.core.oneshot.ofData
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import com.norlazo.mobiletranslator.ocr.model.Document
import com.norlazo.mobiletranslator.ocr.model.ScaledImage as ImageWrapper
import com.norlazo.mobiletranslator.ocr.ui.DocumentAnalyzerScreen
import com.norlazo.mobiletranslator.ocr.ui.ImageAnalyzerScreen
import com.norlazo.mobiletranslator.ocr.ui.PickerSource
import com.norlazo.mobiletranslator.ocr.util.ImageSessionHolder
import com.norlazo.mobiletranslator.ocr.util.OcrDocumentHolder
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import com.norlazo.mobiletranslator.uicomponents.model.pushScreen
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import com.google.mlkit.vision.common.InputImage

/**
 * OCR flow that has an event of providing text to an external translator to kick off a translation.
 */
interface OcrFlow :
    FeatureSystem<OcrFlow.OcrState, OcrFlow.OcrEvent>,
    StatisticsProvider,
    EventSource {
    /**
     * Receives the text from OnText through submitInput, wrapped as CommittedText.
     */
    val translator: TranslatorStore
    /**
     * processImage binds to this holder each time that property is read, so the holder returned
     * here is the one used.
     */
    val imageCache: ImageSessionHolder
    /**
     * storeDocument binds storeDocumentResult on this holder each time that property is read.
     */
    val documentCache: OcrDocumentHolder

    /**
     * This is a getter, not a stored value, so each read creates a fresh bound reference to
     * imageCache.
     */
    private val processImage: (InputImage, ImageWrapper.ImageSource, Any?) -> RecoverableFlow<Any?>
        get() = imageCache::processImage

    /**
     * Typed as the document plus one untyped value, matching the two-value subscription helper
     * once it is cast.
     */
    private val storeDocument: (Document, Any?) -> RecoverableFlow<Any?>
        get() = documentCache::storeDocumentResult

    /**
     * Events for the OCR flow
     */
    sealed class OcrEvent {

        /**
         * A picker was started for the given document type
         */
        data class StartPressed(
            val documentType: PickerSource,
        ) : OcrEvent()

        /**
         * The picked image or document has been cached
         */
        object Dismiss : OcrEvent()

        /**
         * Our image picker failed for some reason
         */
        object ImageFailed : OcrEvent()

        /**
         * Our image ended up being picked
         */
        data class OnImage(val inputImage: InputImage) : OcrEvent()

        /**
         * A pdf was selected which we want to process
         */
        data class OnPdf(val pdfUri: Uri, val identifier: ParcelableFeedback) : OcrEvent()

        /**
         * The user finished entering their text within our OCR flow
         */
        data class OnText(val text: String) : OcrEvent()
    }

    /**
     * Only ImagePicked and PdfPicked carry data and produce subscriptions; the other three states
     * produce an empty set.
     */
    sealed interface OcrState {
        /**
         * Initial state, and the state every successful dismiss or text commit returns to;
         * StartPressed has effects only from here.
         */
        data object Idle : OcrState

        /**
         * A picker is open: a repeated StartPressed leaves the state as it is, and Dismiss returns
         * to Idle without effects.
         */
        data object Started : OcrState

        /**
         * We have a selected image
         */
        data class ImagePicked(val image: InputImage) : OcrState

        /**
         * We have a pdf selected
         */
        data class PdfPicked(val pdfUri: Uri, val identifier: ParcelableFeedback) : OcrState

        /**
         * Reached from any state on ImageFailed; StartPressed is ignored here until a Dismiss
         * resets to Idle.
         */
        data object ImageError : OcrState
    }

    override fun initialState(): OcrState = OcrState.Idle

    /**
     * OnImage, OnPdf, ImageFailed and OnText never look at the current state, so a picker result
     * arriving in any state replaces it; only StartPressed and Dismiss branch on the state.
     */
    override fun OcrState.reduce(event: OcrEvent) = when (event) {
        is OcrEvent.StartPressed -> when (this) {
            is OcrState.Idle -> {
                // Maps the picker choice to an analytics event, for example GALLERY becomes
                // GalleryClicked; the when is an expression, so each PickerSource value needs a
                // branch.
                val typeEvent =
                    when (event.documentType) {
                        PickerSource.IMAGES -> TranslatorEvent.ImageInputEvent.ImagesClicked
                        PickerSource.GALLERY -> TranslatorEvent.ImageInputEvent.GalleryClicked
                        PickerSource.DOCUMENTS -> TranslatorEvent.ImageInputEvent.DocumentClicked
                    }
                // Tracking happens only on the Idle-to-Started edge, so repeated presses while a
                // picker is open are counted once.
                OcrState.Started.toStateAndEvent(
                    this@OcrFlow.trackStatisticsEvent(typeEvent),
                )
            }
            is OcrState.Started,
            is OcrState.ImagePicked,
            is OcrState.PdfPicked,
            -> this.toOnlyState()
            is OcrState.ImageError -> this.toOnlyState()
        }

        is OcrEvent.Dismiss -> when (this) {
            is OcrState.Idle -> this.toOnlyState()
            is OcrState.ImagePicked -> {
                // Records GalleryPhotoSelected whatever PickerSource started this pass, and also
                // dispatches the push of the image analyzer screen.
                OcrState.Idle.toStateAndEvent(
                    this@OcrFlow.trackStatisticsEvent(TranslatorEvent.ImageInputEvent.GalleryPhotoSelected),
                ).withSideEffect(
                    this@OcrFlow.dispatchAction(pushScreen(ImageAnalyzerScreen())),
                )
            }
            is OcrState.PdfPicked -> {
                // Passes the identifier stored in PdfPicked to the document analyzer screen; no
                // statistics event is tracked on this path.
                OcrState.Idle.toStateAndEvent(
                    this@OcrFlow.dispatchAction(
                        pushScreen(
                            DocumentAnalyzerScreen(this.identifier),
                        ),
                    ),
                )
            }
            is OcrState.ImageError,
            is OcrState.Started,
            -> OcrState.Idle.toOnlyState()
        }

        is OcrEvent.ImageFailed -> OcrState.ImageError.toOnlyState()

        is OcrEvent.OnImage -> OcrState.ImagePicked(
            image = event.inputImage,
        ).toOnlyState()

        is OcrEvent.OnPdf -> OcrState.PdfPicked(
            pdfUri = event.pdfUri,
            identifier = event.identifier,
        ).toOnlyState()

        is OcrEvent.OnText -> OcrState.Idle.toStateAndEvent(
            ofData(TextState2.CommittedText(event.text), translator::submitInput),
        )
    }

    /**
     * The typed function properties are cast to the untyped shapes the helpers take. ImagePicked
     * pairs its image with the DocumentChooser source and processImage, and PdfPicked wraps its
     * Uri in a DocumentChooser Document for storeDocument. Both list Dismiss, whose handling
     * pushes the analyzer screen.
     */
    @Suppress("UNCHECKED_CAST")
    override fun OcrState.subscriptions(): Set<EffectFlow> = when (this) {
        is OcrState.Idle,
        is OcrState.ImageError,
        is OcrState.Started,
        -> emptySet()
        is OcrState.ImagePicked -> setOf(
            twoValuesWithHandler3(
                this.image,
                ImageWrapper.ImageSource.DocumentChooser,
                processImage as (Any?, Any?, Any?) -> Any?,
                OcrEvent.Dismiss,
            ),
        )
        is OcrState.PdfPicked -> setOf(
            twoValuesWithHandler(
                Document(this.pdfUri, Document.DocumentSource.DocumentChooser),
                OcrEvent.Dismiss,
                storeDocument as (Any?, Any?) -> Any?,
            ),
        )
    }
}
