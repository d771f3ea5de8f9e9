/*
 * Privacy settings screen with switches for text-to-speech and speech-to-text consent. The screen
 * object logs a privacy-settings page view and draws the no-argument FeatureConsentScreen. That
 * overload adds a top bar with a back arrow and then FeatureConsentComponent. The component builds
 * its state from SystemSettingsReducer and its effects from the app-scoped consent effect handler,
 * then draws the stateful overload. Each switch is wrapped in featureActive for its ConsentEntry,
 * and toggling a switch calls requestConsent or dismiss on the object that featureActive provides.
 */
package com.norlazo.mobiletranslator.settings.ui

import analytics.mapper.UiEvent
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import androidx.compose.runtime.Composable
import kotlinx.parcelize.Parcelize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.settings.system.SettingsDependencies
import com.norlazo.mobiletranslator.settings.system.SystemSettingsReducer
import com.norlazo.mobiletranslator.uicomponents.SwitchRow
import com.norlazo.mobiletranslator.uicomponents.components.DefaultAppTopBar
import com.norlazo.mobiletranslator.uicomponents.components.goBackArrow
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.userfeature.ui.featureActive
import app.consent.dao.ConsentEntry
import resources.stringResource
import strings.StringKeys

/**
 * Parcelize with no fields lets the navigation stack save and restore this screen as a singleton.
 */
@Parcelize
data object FeatureConsentScreen : SharedEventAppScreen(
    AppScope,
    UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_PRIVACY_SETTINGS),
) {
    @Composable
    override fun TextActionsHost.ComponentContent() {
        FeatureConsentScreen()
    }
}

@Composable
fun TextActionsHost.FeatureConsentComponent(modifier: Modifier = Modifier) {
    // Initial state is read from SystemSettingsReducer.getState(), and the effect handler is
    // looked up lazily from SettingsDependencies in the app scope. The event callback is ignored
    // here because the switches act through featureActive, not by dispatching ConsentsEvent.
    Component(
        "",
        SystemSettingsReducer.State::class,
        SystemSettingsReducer.ConsentsEvent::class,
        initialState = { SystemSettingsReducer.getState() },
        getEffects = {
            ComponentHolder.get(
                AppScope,
                SystemSettingsReducer.ConsentsEffectHandler::class.java,
                SettingsDependencies::featureConsentEffects,
            )
        },
    ) { state, _ ->
        FeatureConsentScreen(state, modifier)
    }
}

@Composable
fun TextActionsHost.FeatureConsentScreen(modifier: Modifier = Modifier) {
    Column(modifier) {
        DefaultAppTopBar(
            title = stringResource(StringKeys.featureConsentTitle),
            startIcons = goBackArrow,
        )
        // The top padding separates the switches from the top bar.
        FeatureConsentComponent(Modifier.padding(top = Spacing.spacingL))
    }
}

@Composable
fun TextActionsHost.FeatureConsentScreen(
    state: SystemSettingsReducer.State,
    modifier: Modifier = Modifier,
) {
    // The bottom padding comes from the system icons controller and depends on whether the theme
    // is light, so the last switch clears the navigation bar.
    Column(
        modifier
            .fillMaxSize()
            .padding(bottom = LocalSystemIconsController.current.contentBottomPadding(MaterialTheme.colors.isLight)),
    ) {
        // featureActive receives the consent entry and its hint text, and its lambda parameter
        // `it` handles changes. Turning the text-to-speech switch on calls requestConsent, and
        // turning it off calls dismiss. The checked value comes from state.isFeatureEnabled.
        featureActive(ConsentEntry.TTS, StringKeys.textToSpeechConsentHint) {
            SwitchRow(
                state.isFeatureEnabled(ConsentEntry.TTS),
                { enabled -> if (enabled) it.requestConsent() else it.dismiss() },
                StringKeys.privacySettingsAllowTextToSpeech,
                Modifier.padding(horizontal = Spacing.spacingL),
                Modifier.maestroTag(MobileTranslatorMaestroId.Settings.PrivacySettingsAllowTextToSpeechSwitch),
            )
        }

        // Same pattern as above, keyed on the speech-to-text consent entry.
        featureActive(ConsentEntry.SPEECH, StringKeys.speechToTextConsentHint) {
            SwitchRow(
                state.isFeatureEnabled(ConsentEntry.SPEECH),
                { enabled -> if (enabled) it.requestConsent() else it.dismiss() },
                StringKeys.privacySettingsAllowSpeechToText,
                Modifier.padding(horizontal = Spacing.spacingL),
                Modifier.maestroTag(MobileTranslatorMaestroId.Settings.PrivacySettingsAllowSpeechToTextSwitch),
            )
        }
    }
}
