/*
 * Adapts InAppUpdateFeatureProvider to the InAppUpdateFeatureImpl.Factory interface, so each
 * create call builds a new feature bound to the given navigation channel. The static create wraps
 * a single adapter in a Dagger InstanceFactory, which returns that same instance every time.
 */
package app.inappupdate

import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import kotlinx.coroutines.channels.Channel

class InAppUpdateFeatureFactory(
    private val delegateFactory: InAppUpdateFeatureProvider,
): InAppUpdateFeatureImpl.Factory {

    override fun create(
        navigationChannel: Channel<SystemAction>,
    ): InAppUpdateFeatureImpl {
        return delegateFactory.createFeature(
            navigationChannel,
        )
    }

    companion object {
        @JvmStatic
        fun create(
            delegateFactory: InAppUpdateFeatureProvider,
        ): Provider<InAppUpdateFeatureImpl.Factory> {
            return InstanceFactory.create(InAppUpdateFeatureFactory(delegateFactory))
        }
    }
}
