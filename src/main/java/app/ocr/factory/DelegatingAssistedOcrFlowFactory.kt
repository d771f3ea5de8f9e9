/*
 * Adapts OcrFlowImplFactory to the AssistedOcrFlowFactory interface. Each create call hands the
 * caller's navigation channel straight to createFlow, so the flow's other dependencies still come
 * from the delegate's providers.
 */
package app.ocr.factory

import app.ocr.factory.OcrFlowImpl.AssistedOcrFlowFactory
import dagger.internal.InstanceFactory
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

/**
 * Provider for Assisted Injection compatible with Dagger-generated code.
 */
class DelegatingAssistedOcrFlowFactory(private val delegateFactory: OcrFlowImplFactory) : AssistedOcrFlowFactory {

    /**
     * Adds no logic of its own: each call builds a new OcrFlowImpl through the delegate's
     * createFlow and newInstance.
     */
    override fun create(navigationChannel: Channel<SystemAction>): OcrFlowImpl {
        return delegateFactory.createFlow(navigationChannel)
    }

    /**
     * provideFactory wraps a single adapter in InstanceFactory, so every get on the returned
     * provider yields that same adapter.
     */
    companion object {
        /**
         * Provides an OCR flow factory
         */
        @JvmStatic
        fun provideFactory(
            delegateFactory: OcrFlowImplFactory,
        ): dagger.internal.Provider<AssistedOcrFlowFactory> = InstanceFactory.create(
            DelegatingAssistedOcrFlowFactory(delegateFactory),
        )
    }
}
