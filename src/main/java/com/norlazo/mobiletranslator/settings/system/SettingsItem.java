/*
 * Pairs each settings entry with a target string and the analytics event tied to it. Some targets
 * are full web addresses, while others are short route keys such as voice_speed or opensource.
 */
package com.norlazo.mobiletranslator.settings.system;

import analytics.mapper.UiEvent;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Settings entries with their target URL or route and tracking event.
 */
public enum SettingsItem {
    /**
     * Placeholder entry with an empty target and a null event, so getTrackingTarget returns null
     * for this entry.
     */
    NONE("", null),
    SIGN_UP("signUp", UiEvent.SettingsEvent.SignUp.INSTANCE),
    PLAY_STORE("https://links.example/store", UiEvent.SettingsEvent.Rate.INSTANCE),
    VOICE_SPEED("voice_speed", UiEvent.SettingsEvent.VoiceSpeed.INSTANCE),
    FEATURE_CONSENTS("feature_consents", UiEvent.SettingsEvent.PrivacySettings.INSTANCE),
    PRIVACY_POLICY("https://links.example/privacy", UiEvent.SettingsEvent.Privacy.INSTANCE),
    TERMS_AND_CONDITIONS("https://www.norlazo.com/app-terms", UiEvent.SettingsEvent.Terms.INSTANCE),
    PUBLISHER("https://www.norlazo.com/publisher/", UiEvent.SettingsEvent.Publisher.INSTANCE),
    HELP_CENTER("https://www.norlazo.com/redirect/mobile-support", UiEvent.SettingsEvent.HelpCenter.INSTANCE),
    OPEN_SOURCE_LICENSES("opensource", UiEvent.SettingsEvent.OpenSource.INSTANCE),
    SHARE_WITH_FRIENDS("sharewithfriends", UiEvent.SettingsEvent.ShareWithFriends.INSTANCE),
    TRANSLATION_HISTORY("translationHistory", UiEvent.SettingsEvent.TranslationHistory.INSTANCE),
    ACCOUNT_DELETION("accountDeletion", UiEvent.SettingsEvent.AccountDeletion.INSTANCE);
    
    /**
     * Null only for NONE; every other constant passes a SettingsEvent singleton.
     */
    private final UiEvent.SettingsEvent trackingTarget;
    private final String url;
    
    /**
     * Holds the constants in declaration order through Kotlin's enum entries helper.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    /**
     * Arguments come in target-then-event order and are stored unchanged.
     */
    SettingsItem(String url, UiEvent.SettingsEvent settingsEvent) {
        this.url = url;
        this.trackingTarget = settingsEvent;
    }

    public final UiEvent.SettingsEvent getTrackingTarget() {
        return this.trackingTarget;
    }

    public final String getUrl() {
        return this.url;
    }
}
