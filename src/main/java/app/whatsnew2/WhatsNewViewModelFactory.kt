/*
 * The instance holds three injected Providers, and each call to createViewModel resolves them and
 * combines the results with a navigation channel supplied by the caller. Resolution goes through
 * the companion's createViewModel, which calls the feature constructor. That function can also be
 * used directly by callers that already hold concrete dependencies. The companion's create only
 * wraps the three Providers and does not resolve them.
 */
package app.whatsnew2

import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.whatsnew.provider.WhatsNewSettingsProvider
import com.norlazo.mobiletranslator.whatsnew.service.WhatsNewService
import javax.inject.Provider
import kotlinx.coroutines.channels.Channel

/**
 * Builds a [WhatsNewSettingsFeatureImpl] from the injected providers and a navigation channel
 * that is handed in at creation time.
 */
public class WhatsNewViewModelFactory(
    private val whatsNewService: Provider<WhatsNewService>,
    private val tracker: Provider<PageTracker>,
    private val settingsProvider: Provider<WhatsNewSettingsProvider>,
) {
    /**
     * get() is called on every invocation rather than once in the constructor, so each new feature
     * receives whatever the providers return at that moment.
     */
    public fun createViewModel(
        navigationChannel: Channel<SystemAction>,
    ): WhatsNewSettingsFeatureImpl {
        return createViewModel(
            whatsNewService = whatsNewService.get(),
            tracker = tracker.get(),
            settingsProvider = settingsProvider.get(),
            navigationChannel = navigationChannel,
        )
    }

    public companion object {
        @JvmStatic
        public fun create(
            whatsNewService: Provider<WhatsNewService>,
            tracker: Provider<PageTracker>,
            settingsProvider: Provider<WhatsNewSettingsProvider>,
        ): WhatsNewViewModelFactory {
            return WhatsNewViewModelFactory(
                whatsNewService = whatsNewService,
                tracker = tracker,
                settingsProvider = settingsProvider,
            )
        }

        /**
         * Takes already resolved dependencies, so it calls no Provider and just passes the four
         * arguments through to the constructor.
         */
        public fun createViewModel(
            whatsNewService: WhatsNewService,
            tracker: PageTracker,
            settingsProvider: WhatsNewSettingsProvider,
            navigationChannel: Channel<SystemAction>,
        ): WhatsNewSettingsFeatureImpl {
            return WhatsNewSettingsFeatureImpl(
                whatsNewService = whatsNewService,
                tracker = tracker,
                settingsProvider = settingsProvider,
                navigationChannel = navigationChannel,
            )
        }
    }
}
