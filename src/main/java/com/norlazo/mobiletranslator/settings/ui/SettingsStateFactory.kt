/*
 * Builds the initial SystemSettingsState. It gets VersionName from the AppScope graph through
 * VersionNameReference, reads the current user settings from userSettingsStore with
 * readFirstBlocking, and derives the speech rate from those settings. invoke forwards to
 * createState, so SettingsComponent can pass the object as the state factory.
 */
package com.norlazo.mobiletranslator.settings.ui

import com.norlazo.mobiletranslator.common.provider.userSettingsStore
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.core.model.VersionName
import com.norlazo.mobiletranslator.settings.system.SystemSettingsState

import settings.model.SpeechRate

internal object SettingsStateFactory : (ParcelableHolder) -> SystemSettingsState {
    fun createState(holder: ParcelableHolder): SystemSettingsState {
        val versionName: VersionName = ComponentHolder.get(AppScope, VersionName::class.java, VersionNameReference)
        val settings = userSettingsStore.readFirstBlocking()
        val voiceSpeedRate = SpeechRate.fromUserSettings(settings)
        // The state is assembled from the version name, the derived speech rate and a literal
        // false.
        return SystemSettingsState(versionName, voiceSpeedRate, false)
    }

    override fun invoke(holder: ParcelableHolder): SystemSettingsState {
        return createState(holder)
    }
}
