/*
 * Adapts OcrReducerDelegateFactory to OcrReducer2.ReducerFactory by forwarding create, and exposes
 * the adapter through a Dagger provider.
 */
package app.ocr.factory

import com.norlazo.mobiletranslator.ocr.model.IconType
import dagger.internal.InstanceFactory
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

class OcrReducerFactoryProvider(
    private val delegateFactory: OcrReducerDelegateFactory
) : OcrReducer2.ReducerFactory {

    override fun create(
        iconType: IconType,
        navigationChannel: Channel<SystemAction>
    ): OcrReducer2 {
        return delegateFactory.createReducer(iconType, navigationChannel)
    }

    companion object Companion {
        /**
         * InstanceFactory returns this one adapter on every get(), but each create call still
         * builds a new OcrReducer2.
         */
        @JvmStatic
        fun createFactory(
            delegateFactory: OcrReducerDelegateFactory
        ): dagger.internal.Provider<OcrReducer2.ReducerFactory> = InstanceFactory.create(OcrReducerFactoryProvider(delegateFactory))
    }
}
