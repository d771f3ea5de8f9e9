/*
 * Builds a WhatsNewFeature through Dagger assisted injection. The service and tracker come from
 * the graph, and each caller passes its own navigation channel to AssistedFactory.create.
 */
package app.whatsnew2

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.whatsnew.service.WhatsNewService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class WhatsNewFeatureImpl @AssistedInject constructor(
    override val whatsNewService: WhatsNewService,
    override val tracker: PageTracker,
    @Assisted
    private val navigationChannel: Channel<SystemAction>
) : WhatsNewFeature {

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(navigationChannel: Channel<SystemAction>): WhatsNewFeatureImpl
    }

    /**
     * Returns the injected channel itself, so the feature and its creator share one channel.
     */
    override val events: Channel<SystemAction>
        get() = navigationChannel
}
