/*
 * Supplies a concrete HomeScreenStore from a consent repository, a settings provider and a page
 * tracker. It adds no logic of its own, so all behaviour comes from the interface's default
 * methods.
 */
package com.norlazo.mobiletranslator.homescreen.system

import com.norlazo.mobiletranslator.homescreen.provider.HomeScreenSettingsProvider
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository

class HomeScreenStoreImpl(
    override val userFeatureSetProvider: FeatureConsentRepository,
    override val settingsProvider: HomeScreenSettingsProvider,
    override val tracker: PageTracker,
) : HomeScreenStore
