/*
 * Provides gallery-based OCR as an OcrLauncher backed by an OCR state flow. galleryOcrComponent
 * gets an assisted factory through ComponentHolder and renders galleryOcrIcon with the flow's
 * state and event callback. In previews, or when Component yields null, it falls back to a no-op
 * launcher. galleryOcrIcon shows an error dialog in the ImageError state. It returns a launcher
 * whose start() wires the document picker's outcomes to OCR events before sending the start event.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import app.ocr.factory.OcrFlowImpl
import ocr.OcrFactoryComponent as MobileTranslatorComponents
import app.ocr.factory.OcrFlow.OcrEvent
import app.ocr.factory.OcrFlow.OcrState
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.AlertDialog
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import strings.StringKeys

@Composable
fun TextActionsHost.galleryOcrComponent(
    documentType: PickerSource,
    onDone: () -> Unit,
): OcrLauncher {
    // getSystem looks up the assisted factory for this host's parcelable and passes its single
    // argument straight to create.
    val property = Component(
        key = "",
        stateClass = OcrState::class,
        eventClass = OcrEvent::class,
        getSystem = {
            ComponentHolder.get(
                parcelable,
                OcrFlowImpl.AssistedOcrFlowFactory::class.java,
                MobileTranslatorComponents::galleryOcrIconSystem,
            ).create(it)
        },
        sharedEventMapper = null,
        enabled = TextActionsHost.EnabledPolicy.AlwaysEnabled,
        backPressedEvent = null,
    ) { state, onEvent ->
        if (this is PreviewComponentContext) {
            // Preview contexts get a launcher whose start() opens no picker.
            EmptyGalleryOcrComponent()
        } else {
            galleryOcrIcon(documentType, state, onEvent, onDone)
        }
    }
    // A null result from Component still yields a launcher, one whose start() does nothing.
    return property ?: EmptyGalleryOcrComponent()
}

@Composable
fun TextActionsHost.galleryOcrIcon(
    documentType: PickerSource,
    state: OcrState,
    onEvent: (OcrEvent) -> Unit,
    onDone: () -> Unit,
): OcrLauncher {
    when (state) {
        is OcrState.ImageError -> {
            // Dismiss and confirm are wired identically, so either button sends the same Dismiss
            // event.
            AlertDialog(
                onDismiss = onEvent.constant(OcrEvent.Dismiss),
                confirmButtonText = stringResource(StringKeys.ok),
                title = stringResource(StringKeys.ocrErrorTitle),
                onConfirm = onEvent.constant(OcrEvent.Dismiss),
                modifier = Modifier.maestroTag(MobileTranslatorMaestroId.AlertType.OcrError),
                text = stringResource(StringKeys.ocrErrorMessage),
            )
        }
        OcrState.Idle,
        is OcrState.ImagePicked,
        is OcrState.Started,
        is OcrState.PdfPicked -> {
            // No dialog in these states
        }
    }
    // This is created in every state, not only Idle, so start() has a launcher even while the
    // error dialog is showing.
    val documentPickerLauncher = rememberDocumentPickerLauncher(documentType, onEvent)
    // Keyed on the picker, documentType, onEvent and onDone, so the launcher is rebuilt when any
    // of them changes.
    return remember(documentPickerLauncher, documentType, onEvent, onDone) {
        object : OcrLauncher {
            override fun start() {
                // Each of the three mappers calls onDone before returning its event, so onDone
                // runs for a result, a cancel or a dismiss.
                documentPickerLauncher.onStateChanged(
                    GalleryOcrResultMapper(onDone, this@galleryOcrIcon),
                    GalleryOcrCancelledMapper(onDone),
                    GalleryOcrDismissedMapper(onDone),
                )
                // This is sent after the mappers are registered. It carries the same documentType
                // that configured the picker.
                onEvent(OcrEvent.StartPressed(documentType))
            }
        }
    }
}

/**
 * Builds a context fixed in the Idle state, of the type that galleryOcrComponent checks for before
 * returning the no-op launcher.
 */
fun idleGalleryOcrComponent(): PreviewComponentContext {
    return PreviewComponentContext(OcrState.Idle)
}
