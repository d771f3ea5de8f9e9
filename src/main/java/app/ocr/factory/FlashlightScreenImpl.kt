/*
 * Provides the concrete FlashlightScreen through assisted injection. `imageCache` and the
 * statistics listener come from the dependency graph. The navigation channel is passed per
 * instance, and `events` exposes that same channel.
 */
package app.ocr.factory

import com.norlazo.mobiletranslator.ocr.util.ImageSessionHolder
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.Channel

class FlashlightScreenImpl @AssistedInject constructor(
    override val imageCache: ImageSessionHolder,
    private val reducedEventTracker: StatisticsListener,
    @Assisted
    private val navigationChannel: Channel<SystemAction>,
) : FlashlightScreen {

    override fun getStatisticsReporter(): StatisticsListener = reducedEventTracker

    override val events: Channel<SystemAction>
        get() = navigationChannel

    /**
     * Callers provide only the channel; Dagger fills in the other constructor parameters.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            navigationChannel: Channel<SystemAction>,
        ): FlashlightScreenImpl
    }
}
