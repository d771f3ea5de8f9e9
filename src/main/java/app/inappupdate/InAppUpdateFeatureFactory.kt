package app.inappupdate

import Q5.e_2
import Q5.g_2
import kotlinx.coroutines.channels.j_2

class InAppUpdateFeatureFactory(
    private val delegateFactory: InAppUpdateFeatureProvider,
): InAppUpdateFeatureImpl.Factory {

    /**
     * Each call yields a new feature. Only navigationChannel comes from the caller; the provider
     * supplies the rest.
     */
    override fun create(
        navigationChannel: j_2,
    ): InAppUpdateFeatureImpl {
        return delegateFactory.createFeature(
            navigationChannel,
        )
    }

    companion object {
        @JvmStatic
        fun create(
            delegateFactory: InAppUpdateFeatureProvider,
        ): g_2<InAppUpdateFeatureImpl.Factory> {
            return e_2.a(InAppUpdateFeatureFactory(delegateFactory))
        }
    }
}
