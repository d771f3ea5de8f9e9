package app.inappupdate

import com.norlazo.mobiletranslator.inappupdate.usecase.AppUpdateUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import kotlinx.coroutines.channels.j_2
import p7.a_2

class InAppUpdateFeatureProvider(
    private val inAppUpdateUseCase: a_2<AppUpdateUseCase>,
    private val tracker: a_2<PageTracker>,
) {
    /**
     * Calls get() on both constructor arguments for each feature, so every call builds a new
     * InAppUpdateFeatureImpl around the given navigationChannel.
     */
    fun createFeature(
        navigationChannel: j_2,
    ): InAppUpdateFeatureImpl {
        return newFeature(
            inAppUpdateUseCase.get(),
            tracker.get(),
            navigationChannel
        )
    }

    companion object {
        @JvmStatic
        fun create(
            inAppUpdateUseCase: a_2<AppUpdateUseCase>,
            tracker: a_2<PageTracker>,
        ): InAppUpdateFeatureProvider {
            return InAppUpdateFeatureProvider(
                inAppUpdateUseCase,
                tracker
            )
        }

        /**
         * Builds the feature from dependencies that are already resolved, without calling get().
         */
        fun newFeature(
            inAppUpdateUseCase: AppUpdateUseCase,
            tracker: PageTracker,
            navigationChannel: j_2
        ): InAppUpdateFeatureImpl {
            return InAppUpdateFeatureImpl(
                inAppUpdateUseCase,
                tracker,
                navigationChannel
            )
        }
    }
}
