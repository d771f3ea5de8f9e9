/*
 * Wraps a system document picker so a caller can start it and turn its result into one event of
 * the caller's own type. The caller passes three mappers to onStateChanged, which stores them in
 * remembered state and launches the picker with the source's allowed types. The result callback
 * reads the mappers back, builds the event and hands it to onEvent. The mappers are cleared after
 * each result, so every launch must supply them again.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.norlazo.mobiletranslator.ocr.model.DocumentContent
import contract.PickDocumentContract
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

@Composable
fun <Event> rememberDocumentPickerLauncher(
    documentType: PickerSource,
    onEvent: (Event) -> Unit,
): OcrStateListener<Event> {
    val context = LocalContext.current
    // Kept in remembered state so that mappers set in onStateChanged survive recomposition and are
    // still there when the result arrives later.
    var onSuccessMapper by remember { mutableStateOf<((DocumentContent) -> Event?)?>(null) }
    var onErrorEvent by remember { mutableStateOf<(() -> Event?)?>(null) }
    var onCancelEvent by remember { mutableStateOf<(() -> Event?)?>(null) }

    val launcher = rememberLauncherForActivityResult(
        contract = PickDocumentContract()
    ) { uri ->
        // A missing event falls back to the error event, and then to the cancel event
        val event = when (uri) {
            null -> null
            else -> try {
                val imageContent = DocumentContent.createFromUri(context, uri)
                if (imageContent != null) {
                    onSuccessMapper?.invoke(imageContent) ?: onErrorEvent?.invoke()
                } else {
                    onErrorEvent?.invoke()
                }
            } catch (e: Exception) {
                logcat("rememberImagePickerLauncher", LogPriority.DEBUG) { e.asLog() }
                onErrorEvent?.invoke()
            }
        } ?: onCancelEvent?.invoke()

        if (event != null) {
            onEvent(event)
        }

        // Clearing stops a later result from reusing these mappers; if none are set, that result
        // produces no event.
        onSuccessMapper = null
        onErrorEvent = null
        onCancelEvent = null
    }

    return remember {
        object : OcrStateListener<Event> {
            override fun onStateChanged(
                onSuccess: (imageContent: DocumentContent) -> Event,
                onError: () -> Event,
                onCancel: () -> Event
            ) {
                onSuccessMapper = onSuccess
                onErrorEvent = onError
                onCancelEvent = onCancel

                launcher.launch(documentType.getAllowedTypes())
            }
        }
    }
}
