/*
 * Shares a PNG into the app and checks that the OCR session holder hands it out a single time. The
 * image is written to a real file and sent in an ACTION_SEND intent. ImageShareIntentHandler first
 * decides by MIME type whether it handles the intent, then stores the image in ImageSessionHolder.
 * Each observation of the holder takes the stored image. A second observation therefore sees null,
 * and that single-take behaviour is the rule under test.
 */
package com.norlazo.mobiletranslator.ocr

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar
import com.google.mlkit.vision.text.internal.TextRegistrar
import com.norlazo.mobiletranslator.common.model.TextState
import com.norlazo.mobiletranslator.core.model.ScreenStackHolder
import com.norlazo.mobiletranslator.intent.ImageShareIntentHandler
import com.norlazo.mobiletranslator.ocr.model.ScaledImage
import com.norlazo.mobiletranslator.ocr.util.ImageSessionHolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** O2: an image shared into the app is held for the OCR screen, which takes it once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedImageTest {
    @Test
    fun sharedImageIsTakenOnce() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val file = File(context.cacheDir, "shared.png")
        // A real 40x20 PNG is written so that the Uri points to a file that can be decoded.
        file.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // MlKitContext must be initialised with the common, vision and text registrars before ML
        // Kit code runs in this process.
        MlKitContext.initializeIfNeeded(context, listOf(CommonComponentRegistrar(), VisionCommonRegistrar(), TextRegistrar()))
        val holder = ImageSessionHolder(context, Dispatchers.IO)
        val destination = ScreenStackHolder.ScreenStack()
        // Every destination returns the same stack, so the test does not depend on which one the
        // handler uses.
        val destinations = object : TextState {
            override fun getEdited() = destination
            override fun getOriginal() = destination
            override fun getPrimaryText() = destination
            override fun getSecondaryText() = destination
            override fun getTranslated() = destination
        }
        val handler = ImageShareIntentHandler(holder, destinations)
        val intent = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))

        // canHandle accepts an image/png share and rejects application/pdf. handle is called only
        // after that check.
        assertTrue(handler.canHandle(intent))
        assertFalse(handler.canHandle(Intent(Intent.ACTION_SEND).setType("application/pdf")))
        handler.handle(intent)

        // The first observation takes the shared image and reports its source as Shared.
        assertEquals(ScaledImage.ImageSource.Shared, holder.observeImage { it?.source }.recoveredFlow().first())
        // The second observation gets null, because the image was already taken.
        assertNull(holder.observeImage { it?.source }.recoveredFlow().first())
    }
}
