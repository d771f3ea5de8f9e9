/*
 * Connects a text-to-speech state machine to a Compose text-actions host and gives callers a
 * SpeechPlayer that turns speak, stop and status queries into events. ttsManager gates the feature
 * behind consent and builds the component through the app's dependency holder. On each state
 * change it shows the install-voices dialog when needed and rebuilds TtsControls from the latest
 * state. TtsControls answers status queries from that captured state and sends new play requests
 * through the consent requester, which rechecks locale support with alerts on.
 * TtsLifecycleObserver stops speech on pause and resets waiting on resume.
 */
package com.norlazo.mobiletranslator.speech.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.isNotNull
import com.norlazo.mobiletranslator.speech.system.AlertDismissed
import com.norlazo.mobiletranslator.speech.system.InstallVoicesClicked
import com.norlazo.mobiletranslator.speech.system.ResetWaiting
import com.norlazo.mobiletranslator.speech.system.TtsManagerSystem
import com.norlazo.mobiletranslator.speech.system.TtsManagerSystem.Event.CheckSupport
import com.norlazo.mobiletranslator.speech.system.TtsManagerSystem.Event.StartSpeak
import com.norlazo.mobiletranslator.speech.system.TtsManagerSystem.Event.StopSpeaking
import com.norlazo.mobiletranslator.speech.system.SpeechSettingsComponent
import com.norlazo.mobiletranslator.speech.system.TtsFeatureImpl
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.AlertDialog
import com.norlazo.mobiletranslator.uicomponents.util.ObserveLifecycle
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.userfeature.ui.ConsentRequester
import com.norlazo.mobiletranslator.userfeature.ui.consentPreview
import com.norlazo.mobiletranslator.userfeature.ui.featureActive
import app.consent.dao.ConsentEntry
import java.util.Locale
import strings.StringKeys
import speech.LocaleAvailability
import speech.TtsState

/**
 * The result is cast to SpeechPlayer?, so featureActive must yield null or the controls value
 * built below. The enabled predicate casts the feature to TtsFeatureImpl and enables the component
 * only once its provider reports ready.
 */
@Composable
fun TextActionsHost.ttsManager(
    notInstalledTitle: Int?,
    notInstalledText: Int,
    notInstalledButtonText: Int,
): SpeechPlayer? =
    featureActive(ConsentEntry.TTS, StringKeys.ttsConsent) { consentRequester ->
        Component(
            "",
            TtsManagerSystem.State::class,
            TtsManagerSystem.Event::class,
            { ComponentHolder.get(AppScope, TtsFeatureImpl.TtsFeatureFactory::class.java, SpeechSettingsComponent::getTtsManagerSystem).create(it) },
            enabled = TextActionsHost.EnabledPolicy.EnabledByPredicate { (it as TtsFeatureImpl).ttsProvider.isReady() },
        ) { state: TtsManagerSystem.State, onEvent: (TtsManagerSystem.Event) -> Unit ->
            if (state.hasMaybeInstallable) {
                // Shown while the state has a possibly installable voice; dismiss and confirm each
                // send one fixed event.
                UnsupportedLanguageDialog(
                    notInstalledTitle,
                    notInstalledText,
                    notInstalledButtonText,
                    onDismiss = onEvent.constant(AlertDismissed.INSTANCE),
                    onConfirm = onEvent.constant(InstallVoicesClicked.INSTANCE),
                )
            }

            // remember keeps one observer across recompositions, so it holds the onEvent from the
            // first composition.
            ObserveLifecycle(remember { TtsLifecycleObserver(onEvent) })

            // Rebuilt only when the speak state, the support map or the consent requester changes
            val controls = remember(state.speakState, state.support, consentRequester) {
                // The controls keep this state snapshot, so their answers reflect it only until
                // the next rebuild.
                TtsControls(onEvent, consentRequester, state)
            }

            controls
        }
    } as SpeechPlayer?

private class TtsControls(
    private val onEvent: (TtsManagerSystem.Event) -> Unit,
    private val consentRequester: ConsentRequester,
    private val state: TtsManagerSystem.State,
) : SpeechPlayer {
    // Checks support without alerts, so a locale can be probed before the user asks to speak.
    override fun prepareLocale(locale: Locale) {
        onEvent(CheckSupport(locale, showAlerts = false))
    }

    override fun synthesize(
        locale: Locale,
        text: String,
    ): TtsState {
        // Example: if speakState is for (ENGLISH, "hi") and not yet started, that pair gives
        // Loading. Any other text falls through to the support map, where Unsupported gives
        // Unsupported and a missing or other entry gives None.
        val speakState = state.speakState
        return if(speakState.isNotNull() && speakState.matches(locale, text)) {
            if(speakState.started) { TtsState.Speaking } else { TtsState.Loading }
        } else if(state.support[locale] == LocaleAvailability.Unsupported) {
            TtsState.Unsupported
        } else { TtsState.None }
    }

    override fun speak(locale: Locale, text: String) {
        val speakState = state.speakState
        // Acts as a toggle: asking to speak the text that is already playing or loading stops it
        // instead of restarting it.
        if (speakState != null && speakState.matches(locale, text)) {
            stop()
        } else {
            // StartSpeak is sent only after consent is granted, and after the alerting
            // CheckSupport inside requestConsent.
            requestConsent(locale, {
                onEvent(StartSpeak(locale, text))
            })
        }
    }

    // Loading counts as not speaking; only a started speakState returns true.
    override fun isSpeaking(): Boolean = state.speakState?.started == true

    override fun setSpeechCallback(
        locale: Locale,
        onConsentDeclined: () -> Unit,
    ) {
        // Asks for consent with no speak action, so a grant only triggers the alerting support
        // check, and a decline runs the given callback.
        requestConsent(locale, null, onConsentDeclined)
    }

    fun requestConsent(
        locale: Locale,
        onConsentGranted: (() -> Unit)?,
        onConsentDeclined: () -> Unit = {},
    ) {
        // On grant the support check is sent before the caller's action, so the system receives
        // the two events in that order.
        consentRequester.requestConsent(
            onGranted = {
                onEvent(CheckSupport(locale, showAlerts = true))
                onConsentGranted?.invoke()
            },
            onDeclined = onConsentDeclined,
        )
    }

    override fun stop() {
        onEvent(StopSpeaking)
    }
}

private class TtsLifecycleObserver(
    private val onEvent: (TtsManagerSystem.Event) -> Unit,
) : DefaultLifecycleObserver {
    /**
     * Pausing the lifecycle owner halts playback so speech does not continue while it is paused.
     */
    override fun onPause(owner: LifecycleOwner) {
        onEvent(StopSpeaking)
    }

    override fun onResume(owner: LifecycleOwner) {
        onEvent(ResetWaiting.INSTANCE)
    }
}

@Composable
fun UnsupportedLanguageDialog(
    notInstalledTitle: Int?,
    notInstalledText: Int,
    notInstalledButtonText: Int,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    val buttonText = stringResource(notInstalledButtonText)
    // The title is optional; a null id skips the lookup and passes null on to the dialog.
    val title = notInstalledTitle?.let { stringResource(it) }
    val text = stringResource(notInstalledText)
    val dismissText = stringResource(StringKeys.dialogDismiss)
    AlertDialog(
        onDismiss,
        buttonText,
        onConfirm,
        Modifier.maestroTag(MobileTranslatorMaestroId.AlertType.InstallVoices),
        title,
        text,
        dismissText,
    )
}

/**
 * Preview context with nothing speaking, no install action and English marked supported, combined
 * with the consent preview state.
 */
fun previewState(): PreviewComponentContext =
    PreviewComponentContext(
        TtsManagerSystem.State(
            speakState = null,
            maybeInstallableAction = null,
            support = mapOf(Locale.ENGLISH to LocaleAvailability.Supported),
            showAlertLocales = listOf(),
        )
    ).plus(consentPreview())
