/*
 * Builds FlashlightScreenImpl instances from an image session holder, a statistics listener and a
 * navigation channel supplied by the caller. The factory keeps providers for the first two and
 * resolves them on each createViewModel call. The companion's create builds the factory from
 * providers, and newInstance calls the constructor with ready values.
 */
package app.ocr.factory

import com.norlazo.mobiletranslator.ocr.util.ImageSessionHolder
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import javax.inject.Provider
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

class ImageOcrFactory(
    private val imageCache: Provider<ImageSessionHolder>,
    private val reducedEventTracker: Provider<StatisticsListener>,
) {
    /**
     * Builds a new FlashlightScreenImpl on each call, and only the channel comes from the caller.
     */
    fun createViewModel(navigationChannel: Channel<SystemAction>): FlashlightScreenImpl =
        newInstance(
            imageCache = imageCache.get(),
            reducedEventTracker = reducedEventTracker.get(),
            navigationChannel = navigationChannel,
        )

    companion object {
        @JvmStatic
        fun create(
            imageCache: Provider<ImageSessionHolder>,
            reducedEventTracker: Provider<StatisticsListener>,
        ): ImageOcrFactory = ImageOcrFactory(imageCache, reducedEventTracker)

        fun newInstance(
            imageCache: ImageSessionHolder,
            reducedEventTracker: StatisticsListener,
            navigationChannel: Channel<SystemAction>,
        ): FlashlightScreenImpl = FlashlightScreenImpl(imageCache, reducedEventTracker, navigationChannel)
    }
}
