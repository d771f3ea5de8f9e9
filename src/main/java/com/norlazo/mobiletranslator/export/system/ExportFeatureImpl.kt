/*
 * Supplies the collaborators that ExportFeature's default reducer relies on. The use case backs
 * the virality subscription, the getters return the statistics listener and settings store, and
 * the caller's channel is exposed as events. All are fixed at construction, so each navigation
 * channel needs its own instance, which the nested factory interface creates.
 */
package com.norlazo.mobiletranslator.export.system

import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.export.usecase.ExportSettingsUseCase
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class ExportFeatureImpl(
    observerViralityStateUseCase: ExportSettingsUseCase,
    private val reducedEventTracker: StatisticsListener,
    private val settingsProvider: UserSettingsStore,
    navigationChannel: Channel<SystemAction>,
) : ExportFeature {
    override val exportUseCase: ExportSettingsUseCase = observerViralityStateUseCase

    override fun getStatisticsReporter(): StatisticsListener = reducedEventTracker

    override fun getProvider(): UserSettingsStore = settingsProvider

    override val events: Channel<SystemAction> = navigationChannel

    /**
     * ExportFeatureFactoryImpl implements this by delegating to ExportDelegateFactory.
     */
    interface ExportFeatureFactory {
        fun create(navigationChannel: Channel<SystemAction>): ExportFeatureImpl
    }
}
