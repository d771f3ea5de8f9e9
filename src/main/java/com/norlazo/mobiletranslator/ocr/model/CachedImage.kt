package com.norlazo.mobiletranslator.ocr.model

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Job

class CachedImage(val image: ImageLoader, val source: ScaledImage.ImageSource) {
    /**
     * Defers producing the image until a Context is available.
     */
    interface ImageLoader {
        fun load(context: Context): F5.a_2

        class UriImageLoader(private val uri: Uri) : ImageLoader {
            override fun load(context: Context): F5.a_2 {
                return F5.a_2.b(context, uri)
            }
        }

        /**
         * Every load returns the same held instance without reading anything again.
         */
        class PreloadedImage(private val inputImage: F5.a_2, val autoClearJob: Job) : ImageLoader {
            override fun load(context: Context): F5.a_2 {
                return inputImage
            }
        }
    }
}
