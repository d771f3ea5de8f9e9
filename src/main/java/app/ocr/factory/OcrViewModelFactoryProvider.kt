/*
 * Adapts OcrViewModelDelegateFactory to OcrReducerImpl.OcrReducerFactory by forwarding each create
 * call along with its navigation channel.
 */
package app.ocr.factory

import dagger.internal.InstanceFactory
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

class OcrViewModelFactoryProvider(
    private val delegateFactory: OcrViewModelDelegateFactory
) : OcrReducerImpl.OcrReducerFactory {

    override fun create(navigationChannel: Channel<SystemAction>): OcrReducerImpl {
        return delegateFactory.createViewModel(navigationChannel)
    }

    companion object Companion {
        /**
         * The Dagger provider wraps a single adapter instance and returns it on every get(). New
         * OcrReducerImpl objects come only from create.
         */
        @JvmStatic
        fun createFactory(
            delegateFactory: OcrViewModelDelegateFactory
        ): dagger.internal.Provider<OcrReducerImpl.OcrReducerFactory> = InstanceFactory.create(OcrViewModelFactoryProvider(delegateFactory))
    }
}
