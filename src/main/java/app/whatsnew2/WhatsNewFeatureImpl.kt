package app.whatsnew2

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.whatsnew.service.WhatsNewService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.j_2

/**
 * Only the navigation channel is passed per instance through the factory. The service and tracker
 * are injected.
 */
class WhatsNewFeatureImpl @AssistedInject constructor(
    override val whatsNewService: WhatsNewService,
    override val tracker: PageTracker,
    @Assisted
    private val navigationChannel: j_2
) : WhatsNewFeature {

    @app.whatsnew2.AssistedFactory
    interface AssistedFactory {
        fun create(navigationChannel: j_2): WhatsNewFeatureImpl
    }

    /**
     * Events come from the same channel given to create.
     */
    override val events: j_2
        get() = navigationChannel
}
