package app.ocr.factory

import app.ocr.factory.OcrFlowImpl.AssistedOcrFlowFactory
import kotlinx.coroutines.channels.j_2

/**
 * Provider for Assisted Injection compatible with Dagger-generated code.
 */
class DelegatingAssistedOcrFlowFactory(private val delegateFactory: OcrFlowImplFactory) : AssistedOcrFlowFactory {

    /**
     * Forwards to the wrapped factory, which resolves the injected dependencies on each call.
     */
    override fun create(navigationChannel: j_2): OcrFlowImpl {
        return delegateFactory.createFlow(navigationChannel)
    }

    companion object {
        /**
         * Provides an OCR flow factory
         */
        @JvmStatic
        fun provideFactory(
            delegateFactory: OcrFlowImplFactory,
        ): Q5.g_2<AssistedOcrFlowFactory> = Q5.e_2.a(
            DelegatingAssistedOcrFlowFactory(delegateFactory),
        )
    }
}
