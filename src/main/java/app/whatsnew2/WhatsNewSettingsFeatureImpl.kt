/*
 * Builds a WhatsNewSettingsFeature through Dagger assisted injection. The service, tracker and
 * settings provider come from the graph, and each caller supplies its navigation channel through
 * AssistedFactory.create. events returns that same channel.
 */
package app.whatsnew2

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.whatsnew.provider.WhatsNewSettingsProvider
import com.norlazo.mobiletranslator.whatsnew.service.WhatsNewService
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class WhatsNewSettingsFeatureImpl @AssistedInject constructor(
    override val whatsNewService: WhatsNewService,
    override val tracker: PageTracker,
    override val settingsProvider: WhatsNewSettingsProvider,
    @Assisted
    private val navigationChannel: Channel<SystemAction>
) : WhatsNewSettingsFeature {

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(navigationChannel: Channel<SystemAction>): WhatsNewSettingsFeatureImpl
    }

    override val events: Channel<SystemAction>
        get() = navigationChannel
}
