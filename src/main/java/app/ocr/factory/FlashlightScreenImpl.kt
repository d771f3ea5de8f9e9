package app.ocr.factory

import com.norlazo.mobiletranslator.ocr.util.ImageSessionHolder
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import app.ocr.factory.NavigationEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.Channel

/**
 * Only the navigation channel is passed at creation through Factory; the image cache and
 * statistics listener come from injection.
 */
class FlashlightScreenImpl @AssistedInject constructor(
    override val imageCache: ImageSessionHolder,
    private val reducedEventTracker: StatisticsListener,
    @Assisted
    private val navigationChannel: Channel<NavigationEvent>,
) : FlashlightScreen {

    /**
     * Events tracked by reduce go to the injected listener.
     */
    override val statisticsReporter: StatisticsListener
        get() = reducedEventTracker

    override val events: Channel<NavigationEvent>
        get() = navigationChannel

    @AssistedFactory
    interface Factory {
        fun create(
            navigationChannel: Channel<NavigationEvent>,
        ): FlashlightScreenImpl
    }
}
