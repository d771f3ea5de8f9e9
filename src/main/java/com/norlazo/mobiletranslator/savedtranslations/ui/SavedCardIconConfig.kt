// The icons a saved translation card shows around its texts, chosen per kind of entry.
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsListSystem
import com.norlazo.mobiletranslator.speech.ui.SpeechPlayer
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost

/**
 * All three slots get the list system's onEvent, so icon and action clicks reach that system as
 * events.
 */
interface SavedCardIconConfig {
    /**
     * The host receiver lets implementations call host extensions such as Component without taking
     * the host as a parameter.
     */
    context(TextActionsHost)
    @Composable
    fun InputIcons(
        speechPlayer: SpeechPlayer?,
        onEvent: (SavedTranslationsListSystem.Event) -> Unit,
        modifier: Modifier,
    )

    /**
     * speechPlayer may be null here as in InputIcons, and implementations must handle both cases.
     */
    context(TextActionsHost)
    @Composable
    fun OutputIcons(
        speechPlayer: SpeechPlayer?,
        onEvent: (SavedTranslationsListSystem.Event) -> Unit,
        modifier: Modifier,
    )

    /**
     * Unlike the icon slots, this one gets no speech player.
     */
    context(TextActionsHost)
    @Composable
    fun ActionItems(
        onEvent: (SavedTranslationsListSystem.Event) -> Unit,
        modifier: Modifier,
    )
}
