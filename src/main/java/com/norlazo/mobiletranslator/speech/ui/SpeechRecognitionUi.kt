/*
 * Builds the Compose speech-recognition screen: the screen places the recognition component in the
 * content slot and the language header in the controls slot. The component obtains a speech system
 * through ComponentHolder and hands its state and event callback to SpeechRecognitionUi, so state
 * flows down and user actions flow back up as SpeechEvent values. SpeechRecognitionUi picks the
 * listening layout or the error layout depending on whether the state carries a message resource.
 * The listening layout shows the transcript or a placeholder, a circle sized by the input level,
 * and a stop button. The error layout shows the message and at most one action button, chosen by
 * the error kind.
 */
package com.norlazo.mobiletranslator.speech.ui

import android.annotation.SuppressLint

import androidx.annotation.StringRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.speech.system.SpeechSystemImpl
import com.norlazo.mobiletranslator.speech.system.SpeechStateComponent
import com.norlazo.mobiletranslator.speech.system.SpeechSystem
import com.norlazo.mobiletranslator.translatorheader.ui.LanguageSelectionHeader
import com.norlazo.mobiletranslator.uicomponents.ButtonSize
import com.norlazo.mobiletranslator.uicomponents.ContentWithControls
import com.norlazo.mobiletranslator.uicomponents.IconBar
import com.norlazo.mobiletranslator.uicomponents.StopRecordingButton
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultOutlinedButton
import com.norlazo.mobiletranslator.uicomponents.components.goBackArrow
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.pulsingCircle
import com.norlazo.mobiletranslator.uicomponents.theme.textSecondary
import com.norlazo.mobiletranslator.uicomponents.util.errorButtonColors
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

import kotlin.math.max
import kotlin.math.min

import resources.StringKeys

import speech.SpeechError

@Composable
fun TextActionsHost.SpeechRecognitionScreen(
    modifier: Modifier = Modifier,
) {
    // The recognition content and the language header go into separate slots, and the caller's
    // modifier applies to the whole container rather than to either slot.
    ContentWithControls(
        content = {
            SpeechRecognitionComponent()
        },
        controls = {
            LanguageSelectionHeader(
                this@SpeechRecognitionScreen,
                modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.spacingL)
            )
        },
        modifier = modifier
    )
}

@Composable
fun TextActionsHost.SpeechRecognitionComponent(
    modifier: Modifier = Modifier,
) {
    // Arguments are positional: the state and event classes type the component, the lambda builds
    // the speech system from the value it is given, and AlwaysEnabled is the enabled policy. The
    // trailing lambda receives the current state and the event sink and renders them.
    Component(
        "",
        SpeechSystem.SpeechState::class,
        SpeechSystem.SpeechEvent::class,
        {
            // The factory is looked up with this host's parcelable and the speechRecognitionSystem
            // accessor of SpeechStateComponent, then create is called with the lambda's argument.
            ComponentHolder.get(
                parcelable,
                SpeechSystemImpl.Factory::class.java,
                SpeechStateComponent::speechRecognitionSystem
            ).create(it)
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        SpeechRecognitionUi(
            state = state,
            onEvent = onEvent,
            modifier = modifier
        )
    }
}

@Composable
fun SpeechRecognitionUi(
    state: SpeechSystem.SpeechState,
    onEvent: (SpeechSystem.SpeechEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.background(MaterialTheme.colors.background),
    ) {
        IconBar(startIcons = goBackArrow, modifier = Modifier.fillMaxWidth())
        // The value is copied into a local so the null check below smart-casts it to a non-null
        // resource id for the error branch.
        val messageRes = state.messageRes
        // A null messageRes means no error to report. Because of this check,
        // SpeechRecognitionListeningUi never receives a messageRes from here, so its placeholder
        // falls back to speech_listening.
        if (messageRes == null) {
            SpeechRecognitionListeningUi(state, onEvent, modifier = Modifier)
        } else {
            // listeningState is null unless the state is Supported, and a null listeningState
            // leads SpeechRecognitionErrorUi to show only the message. Each callback is onEvent
            // bound to one fixed event, turned into a no-argument function.
            SpeechRecognitionErrorUi(
                errorMessage = messageRes,
                listeningState = (state as? SpeechSystem.SpeechState.Supported)?.listeningState,
                onGoToSettingsClicked = onEvent.constant(SpeechSystem.SpeechEvent.RecognitionEvent.GoToSpeechServiceSettings),
                onRetry = onEvent.constant(SpeechSystem.SpeechEvent.RecognitionEvent.Retry)
            )
        }
    }
}

@Composable
fun SpeechRecognitionListeningUi(
    state: SpeechSystem.SpeechState,
    onEvent: (SpeechSystem.SpeechEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // The circle appears only for a Supported state that is currently Listening. Any other
        // listening state, or an unsupported state, leaves only the text and button.
        if ((state as? SpeechSystem.SpeechState.Supported)?.listeningState == SpeechSystem.ListeningState.Listening) {
            // This cast cannot fail, because the condition above holds only for a Supported state.
            PulsingCircle(
                rmsdB = (state as SpeechSystem.SpeechState.Supported).rmsdB,
            )
        }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An empty transcript shows a placeholder in the secondary colour. A messageRes of 0
            // is treated like null and falls back to speech_listening. The weight gives the text
            // all height left over by the button, and the scroll keeps long transcripts readable.
            Text(
                text = state.text.ifEmpty { stringResource(state.messageRes?.takeIf { it != 0 } ?: StringKeys.speech_listening) },
                style = MaterialTheme.typography.body1,
                modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())
                    .padding(top = Spacing.spacingM).padding(horizontal = Spacing.spacingL),
                color = if (state.text.isEmpty()) MaterialTheme.colors.textSecondary else Color.Unspecified
            )
            // The stop button is shown only for Supported states, so an unsupported state shows
            // text alone.
            if (state is SpeechSystem.SpeechState.Supported) {
                StopRecordingButton(
                    modifier = Modifier.padding(
                        top = Spacing.spacingL,
                        bottom = 56.dp
                    ).maestroTag(MobileTranslatorMaestroId.SpeechRecognition.StopButton),
                    stopRecording = onEvent.constant(SpeechSystem.SpeechEvent.RecognitionEvent.StopListening)
                )
            }
        }
    }
}

@Composable
fun SpeechRecognitionErrorUi(
    @StringRes errorMessage: Int,
    listeningState: SpeechSystem.ListeningState?,
    onGoToSettingsClicked: () -> Unit,
    onRetry: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(Spacing.spacingL),
    ) {
        Text(
            text = stringResource(errorMessage),
            modifier = Modifier.padding(bottom = Spacing.spacingL),
            style = MaterialTheme.typography.body1,
            color = MaterialTheme.colors.textSecondary
        )
        // Only an Error listening state yields an error value. Any other state, or a null
        // listeningState, maps to the null branch, which shows no button.
        when ((listeningState as? SpeechSystem.ListeningState.Error)?.error) {
            // Missing permissions offer a settings button wired to the GoToSpeechServiceSettings
            // callback.
            SpeechError.PERMISSIONS_MISSING -> DefaultOutlinedButton(
                text = stringResource(StringKeys.go_to_settings),
                onClick = onGoToSettingsClicked,
                icon = null,
                colors = ButtonDefaults.errorButtonColors
            )

            // A network error is the only case that offers retry. The button is tagged with
            // RetryButton.
            SpeechError.NETWORK -> {
                DefaultOutlinedButton(
                    text = stringResource(StringKeys.button_retry),
                    onClick = onRetry,
                    modifier = Modifier.maestroTag(MobileTranslatorMaestroId.Error.RetryButton),
                    icon = null,
                    colors = ButtonDefaults.errorButtonColors,
                )
            }

            // These cases and null are listed explicitly, so the when covers every SpeechError
            // value and shows only the message for them.
            SpeechError.AUDIO,
            SpeechError.LANGUAGE_UNAVAILABLE,
            SpeechError.TIMEOUT,
            SpeechError.UNKNOWN,
            null
            -> {}
        }
    }
}

@Composable
fun PulsingCircle(
    rmsdB: Float,
    maxRmsDbValue: Float = 10f,
    modifier: Modifier = Modifier,
) {
    // Distance of the circle's centre from the bottom edge of the canvas
    val paddingBottomPx = with(LocalDensity.current) { (56.dp + ButtonSize.BIG.buttonSize / 2).toPx() }
    // Radius at full level, in pixels. On a 360 dp wide screen this is 240 dp, so the circle grows
    // from 0 up to 240 dp.
    val scale = with(LocalDensity.current) { (LocalConfiguration.current.screenWidthDp / 1.5f).dp.toPx() }
    // The level is clamped to the range 0 to maxRmsDbValue and divided by it, then animated. With
    // the default of 10, an rmsdB of 4 gives 0.4, so a 360 dp screen gets a 96 dp radius. An rmsdB
    // of -2 gives 0, and 15 gives 1.
    val animationProgress by animateFloatAsState(min(maxRmsDbValue, max(0f, rmsdB)) / maxRmsDbValue)
    val strokeColor = MaterialTheme.colors.pulsingCircle
    Canvas(
        modifier = modifier.fillMaxWidth().aspectRatio(1f)
    ) {
        // The canvas is square because of aspectRatio(1f), so its height equals its width. The
        // centre is horizontally centred and raised above the bottom edge by paddingBottomPx.
        val circleCenter = Offset(center.x, size.height - paddingBottomPx)
        val radius = scale * animationProgress
        // Only the outline is drawn, using a 2 px stroke, so a radius of 0 draws nothing visible.
        drawCircle(
            color = strokeColor,
            radius = radius,
            center = circleCenter,
            style = Stroke(width = 2f),
        )
    }
}
