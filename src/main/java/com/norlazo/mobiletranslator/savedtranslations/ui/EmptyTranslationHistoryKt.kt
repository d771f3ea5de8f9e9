/*
 * Shows the empty state for translation history, chosen by a consent-settings state. Component is
 * given the state and event class tokens and a factory lambda that builds the system from the
 * app-scoped ComponentHolder. Its content lambda then receives the current state and an onEvent
 * callback. Enabled history shows a plain empty message. Disabled history shows an explanation and
 * a button that sends OpenConsentSettings. A null flag draws nothing.
 */
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.savedtranslations.system.ConsentSettingsFeature.ConsentSettingsEvent
import com.norlazo.mobiletranslator.savedtranslations.system.ConsentSettingsFeature.ConsentSettingsState
import com.norlazo.mobiletranslator.savedtranslations.system.ConsentSettingsFeatureImpl
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsComponent
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultFilledButton
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import localization.Strings

@Composable
fun TextActionsHost.EmptyTranslationHistory(
    modifier: Modifier = Modifier
) {
    // The content lambda reads the state as ConsentSettingsState and sends ConsentSettingsEvent,
    // matching the two class tokens passed here.
    Component(
        "",
        ConsentSettingsState::class,
        ConsentSettingsEvent::class,
        {
            // The system factory is resolved from the app component and given the component argument.
            ComponentHolder.get(
                AppScope,
                ConsentSettingsFeatureImpl.Factory::class.java,
                SavedTranslationsComponent::emptyTranslationHistorySystem
            ).create(it)
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) {
            state,
            onEvent
        ->
        when (state.isHistoryEnabled) {
            true -> EmptySavedTranslations(
                title = stringResource(Strings.translation_history_empty_title),
                description = stringResource(Strings.translation_history_empty_description),
                modifier = modifier
            )

            // Only this branch fills the buttons slot, so the settings button appears only while
            // history is disabled.
            false -> EmptySavedTranslations(
                title = stringResource(Strings.translation_history_disabled_title),
                description = stringResource(Strings.translation_history_disabled_description),
                modifier = modifier
            ) {
                DefaultFilledButton(
                    text = stringResource(Strings.translation_history_disabled_settings_button),
                    onClick = onEvent.constant(ConsentSettingsEvent.OpenConsentSettings),
                    modifier = Modifier
                        .fillMaxWidth()
                        .maestroTag(MobileTranslatorMaestroId.SavedTranslations.GoToSettings)
                )
            }

            // While the flag is null, nothing is drawn inside the host content, not even the title
            // text.
            null -> Unit
        }
    }
}
