/*
 * Adapts WhatsNewViewModelFactory to WhatsNewSettingsFeatureImpl.AssistedFactory, so code holding
 * only a navigation channel can obtain a feature. The static create wraps one adapter in Dagger's
 * InstanceFactory, so that Provider hands back the same adapter object each time.
 */
package app.whatsnew2

import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import kotlinx.coroutines.channels.Channel

/**
 * Implements the assisted factory by forwarding to [WhatsNewViewModelFactory].
 */
public class WhatsNewViewModelFactoryProvider(
    private val delegateFactory: WhatsNewViewModelFactory,
) : WhatsNewSettingsFeatureImpl.AssistedFactory {
    /**
     * The channel is forwarded unchanged. Dependency resolution happens inside the delegate on
     * every call.
     */
    override fun create(navigationChannel: Channel<SystemAction>): WhatsNewSettingsFeatureImpl {
        return delegateFactory.createViewModel(navigationChannel)
    }

    public companion object {
        @JvmStatic
        public fun create(
            delegateFactory: WhatsNewViewModelFactory,
        ): Provider<WhatsNewSettingsFeatureImpl.AssistedFactory> {
            return InstanceFactory.create(WhatsNewViewModelFactoryProvider(delegateFactory))
        }
    }
}
