/*
 * Tests the recognition reducer, OcrReducer, step by step on its states. A missing image fails at
 * once. A 40 x 20 image starts the ShowImage state, and its rotation is stepped until it wraps.
 * Progress events are then mapped to results. The test never touches recognition or the cache:
 * their getters throw.
 */
package com.norlazo.mobiletranslator.ocr

import android.app.Application
import android.graphics.Bitmap
import app.ocr.factory.OcrReducer
import app.ocr.factory.OcrReducer.OcrEvent
import app.ocr.factory.OcrReducer.OcrState
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar
import com.google.mlkit.vision.text.internal.TextRegistrar
import com.google.mlkit.vision.common.InputImage
import com.norlazo.mobiletranslator.ocr.model.RecognitionState
import com.norlazo.mobiletranslator.ocr.model.ScaledImage
import com.norlazo.mobiletranslator.ocr.usecase.RecognizeTextUseCase
import com.norlazo.mobiletranslator.ocr.util.ImageSessionHolder
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** O1/O3: the recognition screen's rules — a missing image ends in the error, rotation wraps, a failed recognition gives an empty result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageRecognitionReducerTest {
    /**
     * The stubbed ocrUseCase and imageCache throw if read, which shows that reduce stays pure for
     * these events.
     */
    private val reducer = object : OcrReducer {
        override val ocrUseCase: RecognizeTextUseCase get() = error("reduce does not recognize")
        override val imageCache: ImageSessionHolder get() = error("reduce does not read the cache")
        override val events = Channel<SystemAction>(Channel.UNLIMITED)
        override fun getStatisticsReporter() = StatisticsListener { }
    }

    @Test
    fun recognitionScreenRules() = with(reducer) {
        // This runs before ML Kit is set up, so the null-image path needs none of it.
        assertEquals(OcrState.MissingImageError, initialState().reduce(OcrEvent.OnImage(null)).state)

        // Sets up ML Kit's context with the common, vision and text registrars before any
        // InputImage is built. initializeIfNeeded leaves an already set-up context as it is.
        MlKitContext.initializeIfNeeded(ApplicationProvider.getApplicationContext(), listOf(CommonComponentRegistrar(), VisionCommonRegistrar(), TextRegistrar()))
        val bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        // Scale 1f with the camera as source; the blank bitmap is enough, since no text is
        // recognised.
        val image = ScaledImage(InputImage.fromBitmap(bitmap, 0), bitmap, 1f, ScaledImage.ImageSource.Camera)
        var state = initialState().reduce(OcrEvent.OnImage(image)).state as OcrState.ShowImage
        // Each Rotate adds 90 degrees: 0, then 90, 180 and 270 after three.
        repeat(3) { state = state.reduce(OcrEvent.AnalysisEvent.Rotate).state as OcrState.ShowImage }
        assertEquals(270, state.imageRotation)
        // A fourth turn wraps 270 + 90 = 360 back to 0 and also emits side effects.
        val rotated = state.reduce(OcrEvent.AnalysisEvent.Rotate)
        assertEquals(0, (rotated.state as OcrState.ShowImage).imageRotation)
        assertTrue(rotated.sideEffects.isNotEmpty())

        // A started analysis has no result yet, while a failed one gives a result with empty text.
        assertNull(state.reduce(OcrEvent.AnalysisEvent.OnAnalysisProgressChanged(RecognitionState.Started)).state.toResult())
        val failed = state.reduce(OcrEvent.AnalysisEvent.OnAnalysisProgressChanged(RecognitionState.Failed)).state
        assertEquals("", failed.toResult()!!.text.text)
    }
}
