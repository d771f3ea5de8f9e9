/*
 * Takes shared images: any intent whose MIME type starts with "image/" is accepted, the URI in
 * EXTRA_STREAM is stored in the ImageSessionHolder tagged as a shared source, and the route is
 * always destinations.translated.
 */
package com.norlazo.mobiletranslator.intent

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.norlazo.mobiletranslator.common.model.TextState
import com.norlazo.mobiletranslator.core.model.ScreenStackHolder
import com.norlazo.mobiletranslator.ocr.model.ScaledImage
import com.norlazo.mobiletranslator.ocr.util.ImageSessionHolder
import com.norlazo.mobiletranslator.uicomponents.intent.IntentHandler

class ImageShareIntentHandler(
    private val imageCache: ImageSessionHolder,
    private val destinations: TextState,
) : IntentHandler {

    override fun handle(intent: Intent) {
        // API 33 and later use the typed overload; older releases only offer the deprecated
        // untyped one.
        val data =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            }
        // With no stream extra nothing is stored, yet getIntentModel still returns the same
        // destination.
        if (data != null) {
            imageCache.setImage(data, ScaledImage.ImageSource.Shared)
        }
    }

    override fun getIntentModel(): ScreenStackHolder {
        return destinations.translated
    }

    override fun canHandle(intent: Intent): Boolean {
        // A null type yields null from the safe call, and null == true is false.
        return intent.type?.startsWith("image/") == true
    }
}
