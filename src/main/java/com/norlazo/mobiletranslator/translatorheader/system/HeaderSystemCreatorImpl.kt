/*
 * Adapts HeaderSystemFactory to the HeaderSystemCreator interface, so a caller holding only a
 * navigation channel can get a TranslatorHeaderSystemImpl.
 */
package com.norlazo.mobiletranslator.translatorheader.system

import dagger.internal.InstanceFactory
import dagger.internal.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class HeaderSystemCreatorImpl(
    private val delegateFactory: HeaderSystemFactory,
) : TranslatorHeaderSystemImpl.HeaderSystemCreator {
    companion object {
        /**
         * InstanceFactory wraps the one creator built here, so the provider returns that same
         * instance on every get(). JvmName exposes the method as a static create on the JVM.
         */
        @JvmName("create")
        @JvmStatic
        fun createProvider(delegateFactory: HeaderSystemFactory): Provider<TranslatorHeaderSystemImpl.HeaderSystemCreator> =
            InstanceFactory.create(HeaderSystemCreatorImpl(delegateFactory))
    }
    override fun create(navigationChannel: Channel<SystemAction>): TranslatorHeaderSystemImpl {
        return delegateFactory.createSystem(navigationChannel)
    }
}
