/*
 * Function object that returns a SettingsVersionProvider's versionName; SettingsStateFactory hands
 * it to ComponentHolder to look up VersionName.
 */
package com.norlazo.mobiletranslator.settings.ui

import com.norlazo.mobiletranslator.core.model.VersionName

internal object VersionNameReference : (SettingsVersionProvider) -> VersionName {
    fun readVersionName(provider: SettingsVersionProvider): VersionName {
        return provider.versionName
    }

    override fun invoke(provider: SettingsVersionProvider): VersionName {
        return readVersionName(provider)
    }
}
