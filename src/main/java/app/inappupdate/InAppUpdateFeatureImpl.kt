/*
 * Concrete feature in which Dagger injects the use case and PageTracker. The navigation channel is
 * supplied separately for each instance through the assisted Factory. That same channel is exposed
 * as events, the EventSource member.
 */
package app.inappupdate

import com.norlazo.mobiletranslator.inappupdate.usecase.AppUpdateUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class InAppUpdateFeatureImpl @AssistedInject constructor(
    override val inAppUpdateUseCase: AppUpdateUseCase,
    override val tracker: PageTracker,
    @Assisted
    private val navigationChannel: Channel<SystemAction>
) : InAppUpdateFeature {

    /**
     * A getter over the injected channel, so events and navigationChannel are always the same
     * object.
     */
    override val events: Channel<SystemAction> get() = navigationChannel

    @AssistedFactory
    interface Factory {

        fun create(navigationChannel: Channel<SystemAction>): InAppUpdateFeatureImpl
    }
}
