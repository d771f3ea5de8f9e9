/*
 * Builds the settings screen in Compose. SettingsScreen forwards to SettingsComponent, which gives
 * Component the state and event types, SettingsStateFactory for the initial state and
 * SettingsEffectsFactory for the handler, then renders Settings with the current state and an
 * event callback. Settings lays out a top bar above a scrolling column of rows. Each navigation
 * row sends a NavigateTo event with its own SettingsItem, so the handler decides where it leads.
 * The row subtexts and the version line come from fields of SystemSettingsState.
 */
package com.norlazo.mobiletranslator.settings.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.norlazo.auth.ui.LoginListItem
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.settings.system.SettingsItem
import com.norlazo.mobiletranslator.settings.system.SystemSettingsEvent
import com.norlazo.mobiletranslator.settings.system.SystemSettingsState
import com.norlazo.mobiletranslator.pritezo.ui.PriteZoSettingsItemComponent
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultAppTopBar
import com.norlazo.mobiletranslator.uicomponents.components.DefaultListHeader
import com.norlazo.mobiletranslator.uicomponents.components.DefaultListItem
import com.norlazo.mobiletranslator.uicomponents.components.goBackArrow
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.listHeader
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.uicomponents.util.withForcedSystemTextDirection

import app.settings.theme.externalLink
import resources.stringResource
import strings.StringKeys

/**
 * Public entry point; it only delegates to SettingsComponent with the same modifier.
 */
@Composable
fun TextActionsHost.SettingsScreen(modifier: Modifier = Modifier) {
    SettingsComponent(modifier)
}

/**
 * The trailing lambda receives the current state and the event sink from Component and passes
 * both, with the caller's modifier, to Settings.
 */
@Composable
fun TextActionsHost.SettingsComponent(modifier: Modifier = Modifier) {
    // Initial state and effects are resolved through the DI graph
    Component(
        "",
        SystemSettingsState::class,
        SystemSettingsEvent::class,
        SettingsStateFactory,
        null,
        SettingsEffectsFactory,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        Settings(state, onEvent, modifier)
    }
}

/**
 * Stateless layout: everything shown is read from state, and every user action leaves only through
 * onEvent.
 */
@Composable
fun TextActionsHost.Settings(
    state: SystemSettingsState,
    onEvent: (SystemSettingsEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Wraps a SettingsItem in a NavigateTo event; each row binds it to one item with constant(...)
    // to get the no-argument click handler the rows expect.
    val onNavigate = { it: SettingsItem -> onEvent(SystemSettingsEvent.NavigateTo(it)) }
    // Read once per composition and used for the subtexts, which resolve their ids with getString
    // rather than stringResource.
    val context = LocalContext.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top bar sits outside the scrolling column, so it stays fixed while the rows scroll
        // under it.
        DefaultAppTopBar(
            title = stringResource(StringKeys.settingsTitle),
            startIcons = goBackArrow
        )
        // The bottom padding comes from the system icons controller, which is told the icons are
        // dark when the theme is light, so the last rows are not covered by the system bars.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Spacing.spacingL)
                .padding(
                    bottom = LocalSystemIconsController.current.contentBottomPadding(
                        iconsAreDark = MaterialTheme.colors.isLight
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Sign-in row; its click sends NavigateTo(SIGN_UP).
            LoginListItem(onNavigate.constant(SettingsItem.SIGN_UP))
            ProductPlans()
            DefaultListHeader(stringResource(StringKeys.generalSectionHeader))
            // The subtext follows the stored speech rate: the rate supplies a string resource id,
            // which the context turns into text.
            SettingsListItem(
                textId = StringKeys.voiceSpeed,
                Modifier.maestroTag(MobileTranslatorMaestroId.Settings.VoiceSpeedButton),
                subtext = context.getString(state.voiceSpeedRate.getSummaryResId()),
                onClick = onNavigate.constant(SettingsItem.VOICE_SPEED),
            )
            // The subtext switches on the history flag: true shows translationHistoryOn, false
            // shows translationHistoryOff.
            SettingsListItem(
                textId = StringKeys.translationHistory,
                Modifier.maestroTag(MobileTranslatorMaestroId.Settings.TranslationHistoryButton),
                subtext = context.getString(
                    if (state.isTranslationHistoryEnabled) StringKeys.translationHistoryOn else StringKeys.translationHistoryOff
                ),
                onClick = onNavigate.constant(SettingsItem.TRANSLATION_HISTORY)
            )
            PriteZoSettingsItemComponent()
            // The privacy settings row is composed only while state.isPro is true; otherwise it is
            // left out and the rows below move up.
            if(state.isPro) {
                SettingsListItem(
                    textId = StringKeys.privacySettings,
                    Modifier.maestroTag(MobileTranslatorMaestroId.Settings.PrivacySettingsButton),
                    onClick = onNavigate.constant(SettingsItem.FEATURE_CONSENTS)
                )
            }
            // The externalLink icon marks rows whose target opens outside the screen, here the
            // store listing.
            SettingsListItem(
                textId = StringKeys.rateInPlayStore,
                Modifier.maestroTag(MobileTranslatorMaestroId.Settings.RateInPlayStoreButton),
                onClick = onNavigate.constant(SettingsItem.PLAY_STORE),
                icon = AppIcon.externalLink
            )
            // The delete account row receives its click handler already bound to ACCOUNT_DELETION.
            DeleteAccountSettingsItem(onDeleteAccount = onNavigate.constant(SettingsItem.ACCOUNT_DELETION))
            DefaultListHeader(stringResource(StringKeys.legalSectionHeader))
            SettingsListItem(
                textId = StringKeys.privacyPolicy,
                Modifier.maestroTag(MobileTranslatorMaestroId.Settings.PrivacyPolicyButton),
                onClick = onNavigate.constant(SettingsItem.PRIVACY_POLICY),
                icon = AppIcon.externalLink
            )
            Spacer(modifier = Modifier.weight(1f, false))
            // Shows the app name, a space, then versionFormat filled with state.name. It is
            // centred even though the column aligns to Start. The two padding calls add up, so the
            // bottom gap is spacingL plus spacingM.
            Text(
                text = "${stringResource(StringKeys.appName)} ${stringResource(StringKeys.versionFormat, state.name)}",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = Spacing.spacingL)
                    .padding(vertical = Spacing.spacingM, horizontal = Spacing.spacingL),
                style = MaterialTheme.typography.listHeader
                    .withForcedSystemTextDirection
            )
        }
    }
}

/**
 * Resolves textId with stringResource and hands it and the other arguments to DefaultListItem
 * unchanged; subtext, onClick and icon stay null unless the caller sets them.
 */
@Composable
fun SettingsListItem(
    @StringRes
    textId: Int,
    modifier: Modifier = Modifier,
    subtext: String? = null,
    onClick: (() -> Unit)? = null,
    icon: AppIcon? = null,
) {
    DefaultListItem(
        text = stringResource(id = textId),
        icon = icon,
        modifier = modifier,
        onClick = onClick,
        subtext = subtext
    )
}
