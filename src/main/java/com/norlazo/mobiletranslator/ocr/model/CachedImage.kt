/*
 * Pairs an image loader with the source the image came from, so a ScaledImage can be rebuilt
 * later; the loader either decodes from a URI on each load or returns an image already held in
 * memory.
 */
package com.norlazo.mobiletranslator.ocr.model

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Job
import com.google.mlkit.vision.common.InputImage

class CachedImage(val image: ImageLoader, val source: ScaledImage.ImageSource) {
    interface ImageLoader {
        fun load(context: Context): InputImage

        class UriImageLoader(private val uri: Uri) : ImageLoader {
            override fun load(context: Context): InputImage {
                return InputImage.fromFilePath(context, uri)
            }
        }

        /**
         * Returns the same InputImage instance on every load and ignores the context.
         */
        class PreloadedImage(private val inputImage: InputImage, val autoClearJob: Job) : ImageLoader {
            override fun load(context: Context): InputImage {
                return inputImage
            }
        }
    }
}
