/*
 * Renders a settings section with a switch for translation-history consent and a privacy hint that
 * states how many days history is kept. Each of the two Component calls gets its
 * saved-translations system from ComponentHolder under AppScope and hands state to a lambda. The
 * content function holds no state of its own: it draws whatever state it is given and reports
 * switch changes as UpdateConsent events.
 */
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.isNotNull
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsPreferencesProvider
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsSystemImpl
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsSystem
import com.norlazo.mobiletranslator.uicomponents.SwitchRow
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import resources.StringKeys

/**
 * Private helper, called only from the content function; it draws nothing while
 * historyDurationInDays is null.
 */
@Composable
private fun TextActionsHost.PrivacyHint(modifier: Modifier = Modifier) {
    Component(
        "",
        SavedTranslationsSystem.State::class,
        SavedTranslationsSystem.Event::class,
        {
            // Uses the same scope, class key and provider as the public component below, so a
            // change to one should be copied to the other.
            ComponentHolder.get(
                AppScope,
                SavedTranslationsSystemImpl::class.java,
                SavedTranslationsPreferencesProvider::getSavedTranslationsSystem
            )
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null
    ) { state, _ ->
        if (state.historyDurationInDays.isNotNull()) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(Spacing.spacingM),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(StringKeys.privacy_hint_title),
                    style = MaterialTheme.typography.subtitle1
                )
                // The count goes in as text, so a duration of 30 is passed as "30".
                Text(
                    text = stringResource(StringKeys.privacy_hint_message, state.historyDurationInDays.toString()),
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}

/**
 * Public entry point that passes the Component's state and event callback straight into the
 * content function.
 */
@Composable
fun TextActionsHost.TranslationHistoryConsentSettingsComponent(modifier: Modifier = Modifier) {
    Component(
        "",
        SavedTranslationsSystem.State::class,
        SavedTranslationsSystem.Event::class,
        {
            ComponentHolder.get(
                AppScope,
                SavedTranslationsSystemImpl::class.java,
                SavedTranslationsPreferencesProvider::getSavedTranslationsSystem
            )
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null
    ) { state, onEvent ->
        TranslationHistoryConsentSettingsContent(state, onEvent, modifier)
    }
}

/**
 * Can be called directly with any state and event handler, without a Component.
 */
@Composable
fun TextActionsHost.TranslationHistoryConsentSettingsContent(
    state: SavedTranslationsSystem.State,
    onEvent: (SavedTranslationsSystem.Event) -> Unit,
    modifier: Modifier = Modifier
) {
    // Adds large horizontal and extra-large vertical padding after whatever the caller's modifier
    // already holds.
    val padding = modifier.padding(horizontal = Spacing.spacingL, vertical = Spacing.spacingXl)

    Column(
        modifier = LocalSystemIconsController.current.let {
            // Bottom padding from the system icons controller is added on top of the vertical
            // padding above; the amount depends on whether the theme is light.
            padding.padding(bottom = it.contentBottomPadding(MaterialTheme.colors.isLight))
        },
        verticalArrangement = Arrangement.spacedBy(Spacing.spacingL),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(StringKeys.history_consent_description),
            style = MaterialTheme.typography.body2
        )
        // The checked value comes only from state.isEnabled, so a toggle shows up once the system
        // sends new state after receiving UpdateConsent.
        SwitchRow(
            checked = state.isEnabled,
            onCheckedChange = { onEvent(SavedTranslationsSystem.Event.UpdateConsent(it)) },
            text = StringKeys.history_consent_switch,
            modifier = Modifier.padding(horizontal = Spacing.spacingL),
            switchModifier =
                Modifier.maestroTag(MobileTranslatorMaestroId.Settings.TranslationHistorySwitch)
        )

        // The hint reads its own state through a separate Component on the same consent system
        // instead of using the state passed to this function.
        PrivacyHint()
    }
}
