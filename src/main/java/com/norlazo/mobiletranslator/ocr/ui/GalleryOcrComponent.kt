package com.norlazo.mobiletranslator.ocr.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentResolver
import com.norlazo.mobiletranslator.ocr.system.GalleryOcrIconSystemImpl
import com.norlazo.mobiletranslator.ocr.system.MobileTranslatorComponents
import app.ocr.factory.OcrFlow.OcrEvent
import app.ocr.factory.OcrFlow.OcrState
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.alertDialog
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import strings.StringKeys

/**
 * Registers the gallery OCR action. Its system is resolved through ComponentResolver, and in
 * preview contexts an inert launcher is returned instead.
 */
@Composable
fun TextActionsHost.galleryOcrComponent(
    documentType: PickerSource,
    onDone: () -> Unit,
): OcrLauncher {
    val property = ActionButton(
        id = "",
        stateType = OcrState::class,
        eventType = OcrEvent::class,
        factory = {
            ComponentResolver.resolve(
                dependencies,
                GalleryOcrIconSystemImpl.Factory::class.java,
                MobileTranslatorComponents::galleryOcrIconSystem,
            ).create(it)
        },
        onEvent = null,
        enabledPolicy = TextActionsHost.EnabledPolicy.AlwaysEnabled,
        onOneShotEvent = null,
    ) { state, onEvent ->
        if (this is PreviewComponentContext) {
            // Previews get a launcher whose start does nothing, so no picker opens.
            EmptyGalleryOcrComponent()
        } else {
            galleryOcrIcon(documentType, state, onEvent, onDone)
        }
    }
    return property
}

@Composable
fun TextActionsHost.galleryOcrIcon(
    documentType: PickerSource,
    state: OcrState,
    onEvent: (OcrEvent) -> Unit,
    onDone: () -> Unit,
): OcrLauncher {
    when (state) {
        is OcrState.ImageErrorState -> {
            // Dismissing and confirming both send Dismiss, so either way the error state is left
            // the same way.
            alertDialog(
                onDismiss = constant(onEvent, OcrEvent.Dismiss),
                title = stringResource(StringKeys.ocrErrorTitle),
                onConfirm = constant(onEvent, OcrEvent.Dismiss),
                modifier = Modifier.maestroTag(MobileTranslatorMaestroId.AlertType.OcrError),
                text = stringResource(StringKeys.ocrErrorMessage),
            )
        }
        OcrState.IdleState,
        is OcrState.ImagePickedState,
        is OcrState.StartedState,
        is OcrState.PdfPickedState -> {
            // No dialog in these states
        }
    }
    val documentPickerLauncher = rememberDocumentPickerLauncher(documentType, onEvent)
    // Remembered without keys, so the launcher keeps the picker, documentType, onEvent and onDone
    // captured on first composition.
    return remember {
        object : OcrLauncher {
            override fun start() {
                // The result handlers are set before StartPressed is sent, so whatever that event
                // triggers already finds them in place.
                documentPickerLauncher.onStateChanged(
                    onResult = GalleryOcrResultMapper(onDone, this@galleryOcrIcon),
                    onActivityCanceled = GalleryOcrCancelledMapper(onDone),
                    onDismissed = GalleryOcrDismissedMapper(onDone),
                )
                onEvent(OcrEvent.StartPressed(documentType))
            }
        }
    }
}

/**
 * The preview context starts in IdleState, so no error dialog is shown.
 */
fun idleGalleryOcrComponent(): PreviewComponentContext {
    return PreviewComponentContext(OcrState.IdleState)
}
