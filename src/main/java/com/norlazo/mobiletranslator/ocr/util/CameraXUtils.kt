package com.norlazo.mobiletranslator.ocr.util

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import androidx.core.content.ContextCompat

/** Suspends until the camera provider instance is available. */
suspend fun Context.awaitCameraProvider(): ProcessCameraProvider = suspendCoroutine { continuation ->
    val future = ProcessCameraProvider.getInstance(this)
    // The listener runs only after the future has completed, so get() returns without blocking and
    // the coroutine resumes with the provider.
    future.addListener(
        { continuation.resume(future.get()) },
        ContextCompat.getMainExecutor(this)
    )
}

/** Launches a coroutine that obtains the camera provider and runs [block] with it. */
fun Context.withCameraProvider(block: ProcessCameraProvider.() -> Unit): Job =
    CoroutineScope(Dispatchers.Main).launch { awaitCameraProvider().block() }
