/*
 * Builds ExportFeatureImpl instances from dependencies that are held as Provider wrappers and
 * resolved only when a feature is requested. The instance method calls get() on each provider,
 * then hands the values and the caller's navigation channel to the companion builder, which calls
 * the constructor. The static create only wraps the three providers into a new factory and
 * resolves nothing. Until createExportFeature runs, no use case, listener or settings store is
 * obtained.
 */
package com.norlazo.mobiletranslator.export.system

import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.export.usecase.ExportSettingsUseCase
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import javax.inject.Provider
import kotlinx.coroutines.channels.Channel

class ExportDelegateFactory(
    private val observerViralityStateUseCase: Provider<ExportSettingsUseCase>,
    private val reducedEventTracker: Provider<StatisticsListener>,
    private val settingsProvider: Provider<UserSettingsStore>,
) {
    /**
     * Each call resolves all three providers again, so the new feature receives whatever each
     * Provider returns at that moment. Only the navigation channel is supplied by the caller,
     * which lets separate features share one factory but use different channels.
     */
    fun createExportFeature(navigationChannel: Channel<SystemAction>): ExportFeatureImpl {
        return ExportDelegateFactory.createExportFeature(
            observerViralityStateUseCase = observerViralityStateUseCase.get(),
            reducedEventTracker = reducedEventTracker.get(),
            settingsProvider = settingsProvider.get(),
            navigationChannel = navigationChannel,
        )
    }

    companion object {
        @JvmStatic
        fun create(
            observerViralityStateUseCase: Provider<ExportSettingsUseCase>,
            reducedEventTracker: Provider<StatisticsListener>,
            settingsProvider: Provider<UserSettingsStore>,
        ): ExportDelegateFactory {
            return ExportDelegateFactory(
                observerViralityStateUseCase = observerViralityStateUseCase,
                reducedEventTracker = reducedEventTracker,
                settingsProvider = settingsProvider,
            )
        }

        /**
         * This works from already resolved values, so a feature can be built without any
         * providers. The parameter names match the ExportFeatureImpl constructor one to one.
         */
        fun createExportFeature(
            observerViralityStateUseCase: ExportSettingsUseCase,
            reducedEventTracker: StatisticsListener,
            settingsProvider: UserSettingsStore,
            navigationChannel: Channel<SystemAction>,
        ): ExportFeatureImpl {
            return ExportFeatureImpl(
                observerViralityStateUseCase = observerViralityStateUseCase,
                reducedEventTracker = reducedEventTracker,
                settingsProvider = settingsProvider,
                navigationChannel = navigationChannel,
            )
        }
    }
}
