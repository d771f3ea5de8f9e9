/*
 * Maps a speech player's state for a given text and locale to one toolbar menu item: a disabled
 * speaker icon, an enabled play icon, a stop icon, or a progress item. The player's synthesize
 * result picks the branch, and the click handlers call back into the same player to speak or stop.
 * ttsIconBarItemComponent binds the item to a speech feature component keyed by direction, and
 * createTtsManager builds a matching preview context.
 */
package com.norlazo.mobiletranslator.speech.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.speech.system.SpeechFeature
import com.norlazo.mobiletranslator.speech.system.SpeechInstallComponent
import com.norlazo.mobiletranslator.speech.system.SpeechFeatureImpl
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.StateEntryFactory
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.ButtonStyles
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import strings.StringKeys
import java.util.Locale
import speech.Direction
import speech.TtsState

/**
 * Returns whatever ttsManager gives for a null first argument and the two string keys, so callers
 * must handle a null player.
 */
@Composable
fun TextActionsHost.textTransformerTtsManager(): SpeechPlayer? =
    ttsManager(
        null,
        StringKeys.preparedVoice,
        StringKeys.playErrorText,
    )

/**
 * The receiver may be null; contentDescriptionRes defaults to 0 and is passed unchanged to every
 * item variant.
 */
@Composable
fun SpeechPlayer?.ttsIconBarItem(
    text: String,
    locale: Locale?,
    ttsAnchorTag: String? = null,
    contentDescriptionRes: Int = 0,
    onStartedPressed: () -> Unit,
): MenuItem2 {
    // No sub-id is added when no anchor tag is given.
    val playerModifier = Modifier.maestroTag(
        MobileTranslatorMaestroId.Translator.TextToSpeechButton,
        *listOfNotNull(ttsAnchorTag).toTypedArray(),
    )

    // Without a player, synthesize is never called and the button stays disabled.
    return if (this == null) {
        MenuItem2.IconMenuItem(
            icon = AppIcon.volume,
            overrideContentDescription = contentDescriptionRes,
            itemModifier = playerModifier,
            enabled = false,
            onClick = {},
        )
    } else {
        // A null locale skips synthesize entirely, so ttsState is null and the first when branch
        // applies.
        val ttsState = locale?.let { synthesize(it, text) }
        when (ttsState) {
            // No state or no support for the locale: show a disabled button
            null, TtsState.Unsupported ->
                MenuItem2.IconMenuItem(
                    icon = AppIcon.volume,
                    overrideContentDescription = contentDescriptionRes,
                    itemModifier = playerModifier,
                    enabled = false,
                    onClick = {},
                )

            // Idle state: the button is enabled only for non-blank text, so "   " still shows a
            // disabled play icon.
            TtsState.None -> {
                MenuItem2.IconMenuItem(
                    icon = AppIcon.volume,
                    overrideContentDescription = contentDescriptionRes,
                    itemModifier = playerModifier,
                    enabled = text.isNotBlank(),
                    onClick = remember(onStartedPressed, this, locale, text) {
                        {
                            // The start event is sent before speech begins. The remember keys
                            // rebuild this lambda when the text or locale changes, so speak never
                            // uses stale values.
                            onStartedPressed()
                            this@ttsIconBarItem.speak(locale, text)
                        }
                    },
                )
            }

            TtsState.Speaking -> {
                // Stop speaking when the text or locale changes or the item leaves the composition
                DisposableEffect(text, locale) { onDispose { this@ttsIconBarItem.stop() } }
                // While speaking, the item uses the stop icon and a stop-specific maestro id,
                // keeping the same anchor suffix as the play button.
                MenuItem2.IconMenuItem(
                    icon = ButtonStyles.stop,
                    overrideContentDescription = contentDescriptionRes,
                    itemModifier = Modifier.maestroTag(
                        MobileTranslatorMaestroId.Translator.StopTextToSpeechButton,
                        *listOfNotNull(ttsAnchorTag).toTypedArray(),
                    ),
                    onClick = remember(this) { { this@ttsIconBarItem.stop() } },
                )
            }

            // While loading, a progress item is shown, and clicking it calls stop, so a pending
            // request can be cancelled.
            TtsState.Loading ->
                MenuItem2.ProgressMenuItem(
                    contentDescription = contentDescriptionRes,
                    itemModifier = playerModifier,
                    onClick = remember(this) { { this@ttsIconBarItem.stop() } },
                )
        }
    }
}

@Composable
fun TextActionsHost.ttsIconBarItemComponent(
    player: SpeechPlayer?,
    location: Direction,
): MenuItem2? {
    // With no player, no feature component is created at all.
    return if (player == null) null
    else Component(
        location.name,
        SpeechFeature.State::class,
        SpeechFeature.SpeechEvent::class,
        {
            // The feature instance comes from the factory looked up through ComponentHolder and is
            // created for this direction.
            ComponentHolder.get(
                parcelable,
                SpeechFeatureImpl.SpeechFeatureFactory::class.java,
                SpeechInstallComponent::getTextTransformerTtsSystem,
            ).create(location, it)
        },
    ) { state, onEvent ->
        state.locale?.let { player.prepareLocale(it) }
        // prepareLocale runs on every recomposition that has a locale. location.name serves as
        // both the component key and the anchor tag, so two directions get distinct ids.
        player.ttsIconBarItem(
            text = state.text,
            locale = state.locale,
            ttsAnchorTag = location.name,
            contentDescriptionRes = location.labelResId,
            onStartedPressed = onEvent.constant(SpeechFeature.SpeechEvent.StartPressed),
        )
    }
}

/**
 * The preview is seeded with the given text in English under the direction's name, then merged
 * with previewState().
 */
fun createTtsManager(location: Direction, text: String): PreviewComponentContext {
    return PreviewComponentContext(
        with(StateEntryFactory) { SpeechFeature.State(text, Locale.ENGLISH).create(location.name) }
    ).plus(previewState())
}
