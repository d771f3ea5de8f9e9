package app.whatsnew2

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.whatsnew.provider.WhatsNewSettingsProvider
import com.norlazo.mobiletranslator.whatsnew.service.WhatsNewService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.j_2

/**
 * Only the navigation channel is assisted. The service, tracker and settings provider come from
 * injection.
 */
class WhatsNewSettingsFeatureImpl @AssistedInject constructor(
    override val whatsNewService: WhatsNewService,
    override val tracker: PageTracker,
    override val settingsProvider: WhatsNewSettingsProvider,
    @Assisted
    private val navigationChannel: j_2
) : WhatsNewSettingsFeature {

    @app.whatsnew2.AssistedFactory
    interface AssistedFactory {
        fun create(navigationChannel: j_2): WhatsNewSettingsFeatureImpl
    }

    /**
     * Events are read from the channel passed to create, so the caller and this feature share one
     * channel.
     */
    override val events: j_2
        get() = navigationChannel
}
