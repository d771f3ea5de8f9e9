/*
 * Builds InAppUpdateFeatureImpl instances by hand. It holds providers for the use case and the
 * tracker, calls get on each in every createFeature, and passes both results with the caller's
 * channel to newFeature, which only calls the constructor. The static create just wraps the two
 * providers.
 */
package app.inappupdate

import com.norlazo.mobiletranslator.inappupdate.usecase.AppUpdateUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import javax.inject.Provider
import kotlinx.coroutines.channels.Channel

class InAppUpdateFeatureProvider(
    private val inAppUpdateUseCase: Provider<AppUpdateUseCase>,
    private val tracker: Provider<PageTracker>,
) {
    fun createFeature(
        navigationChannel: Channel<SystemAction>,
    ): InAppUpdateFeatureImpl {
        // Dependencies are fetched when a feature is created, not when this provider is built.
        // Whether features share a use case or tracker therefore depends on how those providers
        // are scoped.
        return newFeature(
            inAppUpdateUseCase.get(),
            tracker.get(),
            navigationChannel
        )
    }

    companion object {
        @JvmStatic
        fun create(
            inAppUpdateUseCase: Provider<AppUpdateUseCase>,
            tracker: Provider<PageTracker>,
        ): InAppUpdateFeatureProvider {
            return InAppUpdateFeatureProvider(
                inAppUpdateUseCase,
                tracker
            )
        }

        fun newFeature(
            inAppUpdateUseCase: AppUpdateUseCase,
            tracker: PageTracker,
            navigationChannel: Channel<SystemAction>
        ): InAppUpdateFeatureImpl {
            return InAppUpdateFeatureImpl(
                inAppUpdateUseCase,
                tracker,
                navigationChannel
            )
        }
    }
}
