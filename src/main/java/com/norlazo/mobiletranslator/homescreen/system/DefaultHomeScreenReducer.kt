/*
 * Concrete HomeScreenReducer that takes its settings provider and page tracker from constructor
 * arguments.
 */
package com.norlazo.mobiletranslator.homescreen.system

import com.norlazo.mobiletranslator.homescreen.provider.HomeScreenSettingsProvider
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository

class DefaultHomeScreenReducer(
    private val userFeatureSetProvider: FeatureConsentRepository,
    private val settingsProvider: HomeScreenSettingsProvider,
    override val tracker: PageTracker
): HomeScreenReducer() {
    /**
     * The base class's initialState and subscriptions both call this, so they read and watch the
     * same settings instance.
     */
    override fun settingsProvider(): HomeScreenSettingsProvider {
        return this.settingsProvider
    }
}
