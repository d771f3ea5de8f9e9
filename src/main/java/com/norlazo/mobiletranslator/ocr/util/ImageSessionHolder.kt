package com.norlazo.mobiletranslator.ocr.util

import android.content.Context
import android.net.Uri
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.channelFlowRecover
import com.norlazo.mobiletranslator.ocr.model.CachedImage
import com.norlazo.mobiletranslator.ocr.model.ScaledImage
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Provides a way to temporarily store the image state that should be displayed next.
 *
 * Clients can either
 * - provide image data via [setImage], which is loaded from its uri when consumed
 * - or supply a preloaded image via [processImage].
 *
 * - [setImage] is a non-blocking operation and should have neglectable cost for the caller
 *
 */
class ImageSessionHolder(private val context: Context, private val ioDispatcher: CoroutineDispatcher) {
companion object

/**
 * Holds at most one pending image. Storing a new one replaces the old, and reading it takes it
 * out.
 */
private val pendingState: AtomicReference<CachedImage?> = AtomicReference(null)

/**
 * Store the given [uri] for later consumption through [observeImage].
 */
fun setImage(uri: Uri, source: ScaledImage.ImageSource) {
    // Consuming the old image, not just overwriting it, cancels its auto-clear timer. Otherwise
    // that timer would later wipe the image stored here.
    consumePendingState() // clear potential previous state

    val cachedImage = CachedImage(
        image = CachedImage.ImageLoader.UriImageLoader(uri),
        source = source
    )
    replacePendingState(cachedImage)
}

/**
 * Consumes the pending image on [ioDispatcher] and passes it, scaled, to [onImage].
 * The result of [onImage] is the result of the returned flow; errors are mapped to a failure.
 */
fun <T> observeImage(onImage: (ScaledImage?) -> T): RecoverableFlow<T> {
    return channelFlowRecover(ioDispatcher, { RecoverableFlow.empty() }) {
        val cachedImage = consumePendingState()
        // Null when nothing is pending or it was already taken; onImage still runs with null.
        val scaledImage = cachedImage?.let { ScaledImage.createFromCache(context, it) }
        onImage(scaledImage)
    }
}

/**
 * Store the given [inputImage] for later consumption through [observeImage].
 * An image that is not consumed within 30 seconds is cleared. The flow's result is [done].
 */
fun <T> processImage(inputImage: InputImage, source: ScaledImage.ImageSource, done: T): RecoverableFlow<T> {
    return channelFlowRecover(ioDispatcher, { RecoverableFlow.empty() }) {
        consumePendingState() //clear previous state

        // Launched outside the flow's scope so the timer outlives this flow, which completes as
        // soon as done is returned.
        val autoClearJob = CoroutineScope(ioDispatcher).launch {
            delay(30_000)
            consumePendingState() // clean up the result if the result has not been consumed yet
        }
        val cachedImage = CachedImage(
            image = CachedImage.ImageLoader.PreloadedImage(inputImage, autoClearJob),
            source = source
        )
        replacePendingState(cachedImage)
        done
    }
}

// Helper methods

private fun replacePendingState(cachedImage: CachedImage) {
    val previous = pendingState.getAndSet(cachedImage)
    (previous?.image as? CachedImage.ImageLoader.PreloadedImage)?.autoClearJob?.cancel()
}

private fun consumePendingState(): CachedImage? {
    // getAndSet makes taking the image atomic, so each image reaches only one caller and a second
    // call gets null.
    val cachedImage = pendingState.getAndSet(null)
    when (val imageLoader = cachedImage?.image) {
        is CachedImage.ImageLoader.PreloadedImage -> {
            // The image has been taken, so its timer must not fire and clear a later image.
            imageLoader.autoClearJob.cancel()
        }

        is CachedImage.ImageLoader.UriImageLoader -> { }
        null -> { }
    }

    return cachedImage
}
}
