/*
 * Holds top-level user settings helpers that Java sees under the class name UserSettingsKt: a
 * default source-language choice, a settings updater builder, and the app-scoped
 * UserSettingsProvider lookup.
 */
@file:JvmName("UserSettingsKt")

package com.norlazo.mobiletranslator.common.provider

import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.oneshot.SettingsUpdater
import com.norlazo.mobiletranslator.core.oneshot.createSettingsUpdater
import com.norlazo.mobiletranslator.model.proto.UserSettings
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage

/**
 * English system targets select AUTODETECT; any other target selects EN, so a system default of
 * EN_GB gives AUTODETECT, while any non-English target gives EN.
 */
fun resolveOutputLanguage(
    systemOutputLanguage: TargetLanguage = TargetLanguage.systemDefault
) = when (systemOutputLanguage) {
    TargetLanguage.EN_US -> SourceLanguage.AUTODETECT
    TargetLanguage.EN_GB -> SourceLanguage.AUTODETECT
    TargetLanguage.EN -> SourceLanguage.AUTODETECT
    else -> SourceLanguage.EN
}

/**
 * The updater starts from a default UserSettings() and applies the given update to it.
 */
fun OneShotStore.updateUserSettings(update: (UserSettings) -> UserSettings): SettingsUpdater<UserSettings> = createSettingsUpdater(
    UserSettings(),
    update
)

/**
 * Each read looks the provider up again through ComponentHolder in AppScope.
 */
val userSettingsStore: UserSettingsProvider
    get() = ComponentHolder.get(AppScope, UserSettingsProvider::class.java, ProviderComponent::getUserSettingsProvider)
