package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.statistics.PageTracker

/**
 * [SavedTranslationsStoreImpl] is a specific implementation of [SavedTranslationsStore].
 *
 * The logic for this feature is defined in [SavedTranslationsStore] itself;
 * this class only supplies its dependencies.
 *
 * @param tracker The tracker for analytics events related to saved translations.
 * @param settingsProvider The provider for user settings, used to persist and retrieve the selected saved translation type.
 */
class SavedTranslationsStoreImpl(
    override val tracker: PageTracker,
    private val settingsProvider: UserSettingsStore,
) : SavedTranslationsStore {
    /**
     * getState reads the selected tab from this settings store, and reduce writes it back here.
     */
    override fun getProvider(): UserSettingsStore = settingsProvider
}
