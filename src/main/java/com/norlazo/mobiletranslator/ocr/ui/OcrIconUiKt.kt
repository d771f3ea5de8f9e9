/*
 * Provides the OCR icon menu items for a text actions host and a preview setup for them. Each
 * public icon registers a Component under a fixed key, whose system is an OcrReducer2 from the
 * ComponentHolder factory created for one icon type. Its UI renders only while the OCR consent
 * feature is active. The shared icon builder turns the icon type's pick action into a click
 * handler, either requesting camera permission or starting a gallery pick, and wraps the item so
 * unsupported input languages get a not-supported icon.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.model.LanguageSelectionState
import com.norlazo.mobiletranslator.common.ui.createDialogState as createDialog
import com.norlazo.mobiletranslator.common.ui.maybeNotSupportedIcon
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.CoroutineScopeBoundComponentContext
import com.norlazo.mobiletranslator.core.util.DeviceConfiguration
import com.norlazo.mobiletranslator.ocr.model.ImagePickAction
import com.norlazo.mobiletranslator.ocr.model.IconType as OcrIconType
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.cameraPermissionComponent
import com.norlazo.mobiletranslator.uicomponents.components.permissionKey
import com.norlazo.mobiletranslator.uicomponents.model.AppPermission
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.StateEntryFactory
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.userfeature.ui.consentPreview
import com.norlazo.mobiletranslator.userfeature.ui.featureActive
import app.consent.dao.ConsentEntry
import app.ocr.factory.OcrReducer2
import app.ocr.factory.OcrReducerContract.InputLanguageSupportState
import app.ocr.factory.OcrReducerContract.OcrEvent
import ocr.OcrFactoryComponent as OcrSystemProvider
import app.translate.model.SourceLanguage
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

/**
 * Document variant with the fixed DOCUMENT type; the Component result is cast to a nullable icon
 * item.
 */
@Composable
fun TextActionsHost.documentOcrIconComponent(): MenuItem2.IconMenuItem? =
    Component(
        key = "Document",
        stateClass = InputLanguageSupportState::class,
        eventClass = OcrEvent::class,
        getSystem = {
            ComponentHolder
                .get(parcelable, OcrReducer2.ReducerFactory::class.java, OcrSystemProvider::ocrIconSystem)
                .create(OcrIconType.DOCUMENT, it)
        },
    ) { state, onEvent ->
        featureActive(ConsentEntry.OCR) {
            ocrIconUi(OcrIconType.DOCUMENT, state, onEvent)
        }
    } as MenuItem2.IconMenuItem?

@Composable
fun TextActionsHost.ocrIconComponent(): MenuItem2.IconMenuItem? {
    val context = LocalContext.current
    // The camera check runs once and is remembered, so a device with a camera gets CAMERA and one
    // without gets NO_CAMERA for the life of this composition.
    val iconType = remember { if (DeviceConfiguration.hasCamera(context)) OcrIconType.CAMERA else OcrIconType.NO_CAMERA }
    // Remembering the factory gives Component the same getSystem lambda on every recomposition; it
    // captures the remembered iconType.
    val createSystem = remember<CoroutineScopeBoundComponentContext.(Channel<SystemAction>) -> OcrReducer2> {
        {
            ComponentHolder
                .get(parcelable, OcrReducer2.ReducerFactory::class.java, OcrSystemProvider::ocrIconSystem)
                .create(iconType, it)
        }
    }
    return Component(
        key = "CameraOrPhoto",
        stateClass = InputLanguageSupportState::class,
        eventClass = OcrEvent::class,
        getSystem = createSystem,
    ) { state, onEvent ->
        featureActive(ConsentEntry.OCR) {
            ocrIconUi(iconType, state, onEvent)
        }
    } as MenuItem2.IconMenuItem?
}

fun ocrIconView(
    ocrIconKey: CaptureMode,
    state: InputLanguageSupportState,
): PreviewComponentContext {
    // The shared cameraOverride flag is set before the preview context is built, and nothing here
    // resets it.
    DeviceConfiguration.cameraOverride = true
    // The state entry is keyed by the capture mode's name, then dialog, consent, camera permission
    // and idle gallery entries are added to the preview.
    return PreviewComponentContext(with(StateEntryFactory) { state.create(ocrIconKey.name) })
        .plus(
            createDialog(),
            consentPreview(),
            permissionKey(AppPermission.CAMERA),
            idleGalleryOcrComponent()
        )
}

@Composable
fun TextActionsHost.ocrIconUi(
    iconType: OcrIconType,
    state: InputLanguageSupportState,
    onEvent: (OcrEvent) -> Unit
): MenuItem2.IconMenuItem {
    val name = iconType.name
    val icon = iconType.icon
    // The `when` covers both pick actions, so every icon type yields a click handler.
    val onClick = when (val action = iconType.imagePickAction) {
        is ImagePickAction.OpenCamera -> {
            // Initialize is sent only from onGranted, so clicking the camera icon just requests
            // permission and the reducer starts after it is granted.
            val cameraAccess = cameraPermissionComponent(
                onGranted = onEvent.constant(OcrEvent.Initialize)
            ) {}
            // Keyed on cameraAccess so the bound request reference stays stable until the
            // permission component changes.
            remember(cameraAccess) {
                cameraAccess::request
            }
        }

        is ImagePickAction.Picker -> {
            val galleryAction = galleryOcrComponent(documentType = action.documentType) {}
            // Keyed on both the gallery action and onEvent, so a new callback or picker rebuilds
            // the handler.
            remember(galleryAction, onEvent) {
                {
                    // Initialize is sent before the gallery starts, so the reducer is started
                    // ahead of the pick.
                    onEvent(OcrEvent.Initialize)
                    galleryAction.start()
                }
            }
        }
    }
    val menuItem = MenuItem2.IconMenuItem(
        icon = icon,
        itemModifier = Modifier.maestroTag(MobileTranslatorMaestroId.Translator.OcrButton, iconType),
        onClick = onClick
    )
    // A Supported state shows the plain icon. An Unsupported state uses its input language for the
    // texts, and any other state falls back to AUTODETECT.
    return maybeNotSupportedIcon(
        key = name,
        icon = menuItem,
        isSupported = state is InputLanguageSupportState.Supported,
        texts = LanguageSelectionState.fromInputLanguage((state as? InputLanguageSupportState.Unsupported)?.inputLanguage
            ?: SourceLanguage.AUTODETECT)
    )
}
