/*
 * Holds the immutable state of the system settings screen and changes it only through reduce, one
 * event at a time. effects always asks for the same three observations, and their events bring
 * speech rate, pro status and the history toggle back in. A navigationTarget other than NONE is
 * turned into a navigation action. Each such action carries a NavigateTo(NONE) event that, once
 * reduced, resets the target so no action remains. NavigateTo also sets the tracking event, which
 * clearTrackingEvent removes.
 */
package com.norlazo.mobiletranslator.settings.system

import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.auth.ui.SignUpScreen
import com.norlazo.mobiletranslator.common.model.ShareWithFriend
import com.norlazo.mobiletranslator.core.model.VersionName
import com.norlazo.mobiletranslator.settings.system.SettingsItem.NONE
import com.norlazo.mobiletranslator.settings.system.SystemSettingsEvent as EV
import com.norlazo.mobiletranslator.settings.ui.AccountDeletionScreen
import com.norlazo.mobiletranslator.settings.ui.FeatureConsentScreen
import com.norlazo.mobiletranslator.settings.ui.OpenSourceLicensesScreen
import com.norlazo.mobiletranslator.settings.ui.TranslationHistoryConsentScreen
import com.norlazo.mobiletranslator.settings.ui.VoiceSpeedScreen
import com.norlazo.mobiletranslator.uicomponents.model.ActionProvider
import com.norlazo.mobiletranslator.uicomponents.model.PushLegacyEvent
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.uicomponents.model.UriEvent
import analytics.mapper.TrackingEventProvider
import analytics.mapper.UiEvent
import settings.model.SpeechRate

/**
 * Until events arrive, history is enabled and there is no navigation target or tracking event;
 * versionName, voiceSpeedRate and isPro must be passed in.
 */
data class SystemSettingsState(
    val versionName: VersionName,
    val voiceSpeedRate: SpeechRate,
    val isPro: Boolean,
    val isTranslationHistoryEnabled: Boolean = true,
    val navigationTarget: SettingsItem = SettingsItem.NONE,
    override val trackingEvent: UiEvent? = null,
) : FlowFeedbackState<EV>,
    TrackingEventProvider,
    ActionProvider {

    /**
     * As a body property it is left out of equals and the copy parameters, but each copy
     * recomputes it from versionName.
     */
    val name = versionName.name

    /**
     * The result depends on no field, so every state returns the same three requests.
     */
    override fun effects(): Set<SystemSettingsRequest> =
            setOf(
                SystemSettingsRequest.ObserveUserSettings,
                SystemSettingsRequest.ObserveProUser,
                SystemSettingsRequest.ObserveTranslationConsent,
            )

    override val navigationAction: SystemAction?
        get() =
            when (navigationTarget) {
                SettingsItem.FEATURE_CONSENTS -> PushLegacyEvent(FeatureConsentScreen, EV.NavigateTo(NONE))
                SettingsItem.TRANSLATION_HISTORY -> PushLegacyEvent(TranslationHistoryConsentScreen, EV.NavigateTo(NONE))
                // Web destinations share one branch that opens navigationTarget.url; for example,
                // PRIVACY_POLICY gives UriEvent(PRIVACY_POLICY.url, NavigateTo(NONE)).
                SettingsItem.HELP_CENTER,
                SettingsItem.PUBLISHER,
                SettingsItem.TERMS_AND_CONDITIONS,
                SettingsItem.PRIVACY_POLICY,
                SettingsItem.PLAY_STORE,
                -> UriEvent(navigationTarget.url, EV.NavigateTo(NONE))
                SettingsItem.VOICE_SPEED -> PushLegacyEvent(VoiceSpeedScreen, EV.NavigateTo(NONE))
                SettingsItem.SIGN_UP -> PushLegacyEvent(SignUpScreen, EV.NavigateTo(NONE))
                // Sharing uses its own action type instead of a pushed screen, but it still resets
                // through NavigateTo(NONE).
                SettingsItem.SHARE_WITH_FRIENDS -> ShareWithFriend(EV.NavigateTo(NONE))
                SettingsItem.OPEN_SOURCE_LICENSES -> PushLegacyEvent(OpenSourceLicensesScreen, EV.NavigateTo(NONE))
                SettingsItem.ACCOUNT_DELETION -> PushLegacyEvent(AccountDeletionScreen, EV.NavigateTo(NONE))
                // No target gives no action; reducing any action's reset event leads back to this
                // case.
                SettingsItem.NONE -> null
            }

    /**
     * Clears only the tracking event and keeps navigationTarget, so a pending navigation action is
     * left unchanged.
     */
    fun clearTrackingEvent(): SystemSettingsState =
        this.copy(
            trackingEvent = null,
        )

    /**
     * Each branch copies one concern. Only NavigateTo changes trackingEvent, so reducing
     * NavigateTo(NONE) sets it to NONE's trackingTarget instead of keeping the previous value.
     */
    override fun reduce(event: EV): SystemSettingsState =
        when (event) {
            is EV.NavigateTo ->
                this.copy(
                    navigationTarget = event.target,
                    trackingEvent = event.target.trackingTarget,
                )

            is EV.ProStateChanged ->
                this.copy(
                    isPro = event.isPro,
                )

            is EV.SpeechRateChanged ->
                copy(
                    voiceSpeedRate = event.speechRate,
                )

            is EV.UpdateTranslationHistoryEnabled ->
                copy(
                    isTranslationHistoryEnabled = event.isTranslationHistoryEnabled,
                )
        }
}
