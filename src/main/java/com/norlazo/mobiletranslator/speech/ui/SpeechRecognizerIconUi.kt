/*
 * Builds the microphone menu item that starts speech input. speechRecognizerIconComponent gets a
 * SpeechInputFlow system from the DI holder and enables the component only while the platform
 * reports recognition as available. It wraps the item in a consent gate for speech. Clicking the
 * item requests the record-audio permission; on grant it requests consent with a callback that
 * sends StartPressed carrying the host's parcelable. speechRecognizerPermissionBuilder assembles a
 * matching preview context.
 */
package com.norlazo.mobiletranslator.speech.ui

import android.speech.SpeechRecognizer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.consent.dao.ConsentEntry
import com.norlazo.mobiletranslator.common.model.LanguageSelectionState
import com.norlazo.mobiletranslator.common.ui.createDialogState
import com.norlazo.mobiletranslator.common.ui.maybeNotSupportedIcon
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.speech.system.SpeechActionComponent
import com.norlazo.mobiletranslator.speech.system.SpeechInputFlow
import com.norlazo.mobiletranslator.speech.system.SpeechInputFlowImpl
import com.norlazo.mobiletranslator.uicomponents.Component
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.permissionKey
import com.norlazo.mobiletranslator.uicomponents.components.recordAudioPermissionComponent
import com.norlazo.mobiletranslator.uicomponents.model.AppPermission
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.userfeature.ui.ConsentRequester
import com.norlazo.mobiletranslator.userfeature.ui.consentPreview
import com.norlazo.mobiletranslator.userfeature.ui.featureActive
import resources.StringKeys

/**
 * Starts from the given state, then adds dialog state, a consent preview and the RECORD_AUDIO
 * permission key, which are the pieces the item's composition draws on.
 */
internal fun speechRecognizerPermissionBuilder(
    support: SpeechInputFlow.SpeechInputState
): PreviewComponentContext = PreviewComponentContext(
    support,
).plus(
    createDialogState(),
    consentPreview(),
    permissionKey(AppPermission.RECORD_AUDIO)
)

/**
 * The TextActionsHost context is required so the start event can carry that host's parcelable.
 */
context(TextActionsHost)
@Composable
internal fun ConsentRequester.speechRecognizerIconBarItem(
    state: SpeechInputFlow.SpeechInputState,
    onEvent: (SpeechInputFlow.SpeechInputEvent) -> Unit,
): MenuItem2.IconMenuItem {
    // Kept as a lambda so consent is requested only when the permission callback invokes it; the
    // inner callback is what emits StartPressed.
    val requestConsent = {
        this.requestConsent({
            onEvent(
                SpeechInputFlow.SpeechInputEvent.StartEvent.StartPressed(this@TextActionsHost.parcelable)
            )
        })
    }

    // A denied permission needs no handling here
    val permissionRequester = recordAudioPermissionComponent(
        onGranted = requestConsent,
        onDenied = {}
    )
    // isSupported is true only for the Supported subtype; texts always come from the state's input
    // language, whatever the support.
    return maybeNotSupportedIcon(
        key = "speechNotSupported",
        icon = MenuItem2.IconMenuItem(
            icon = AppIcon.microphone,
            style = MenuItem2.ItemStyle.ENABLED,
            itemModifier = Modifier.maestroTag(MobileTranslatorMaestroId.Translator.SpeechRecognitionButton),
            onClick = { permissionRequester.request() }
        ),
        isSupported = state is SpeechInputFlow.SpeechInputState.Supported,
        texts = LanguageSelectionState.fromInputLanguage(state.inputLanguage)
    )

}


@Composable
internal fun TextActionsHost.speechRecognizerIconComponent(): MenuItem2.IconMenuItem? {
    // Captured during composition because the enabled callback is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    // The render lambda casts featureActive's result to a nullable IconMenuItem.
    return Component(
        "",
        SpeechInputFlow.SpeechInputState::class,
        SpeechInputFlow.SpeechInputEvent::class,
        {
            // The factory is looked up for this host's parcelable through the
            // SpeechActionComponent accessor, then create is given the lambda's argument.
            ComponentHolder.get(
                parcelable,
                SpeechInputFlowImpl.Factory::class.java,
                SpeechActionComponent::getSpeechRecognizerIconSystem
            ).create(it)
        },
        enabled = TextActionsHost.EnabledPolicy.EnabledByCallback { SpeechRecognizer.isRecognitionAvailable(context) },
    ) { state: SpeechInputFlow.SpeechInputState, onEvent: (SpeechInputFlow.SpeechInputEvent) -> Unit ->
        featureActive(ConsentEntry.SPEECH, StringKeys.speechRecognition) { consentRequester ->
            consentRequester.speechRecognizerIconBarItem(
                state = state,
                onEvent = onEvent
            )
        } as MenuItem2.IconMenuItem?
    }
}
