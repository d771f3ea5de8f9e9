package app.ocr.factory

import Q5.e_2
import Q5.g_2
import kotlinx.coroutines.channels.j_2

class OcrViewModelFactoryProvider(
    private val delegateFactory: OcrViewModelDelegateFactory
) : OcrReducerImpl.OcrReducerFactory {

    /**
     * Each call builds a new OcrReducerImpl for the given channel; this provider keeps no
     * per-screen state.
     */
    override fun create(navigationChannel: j_2<Any>): OcrReducerImpl {
        return delegateFactory.createViewModel(navigationChannel)
    }

    companion object Companion {
        /**
         * Each call to createFactory wraps a new provider around the given delegate.
         */
        @JvmStatic
        fun createFactory(
            delegateFactory: OcrViewModelDelegateFactory
        ): g_2<OcrReducerImpl.OcrReducerFactory> = e_2.a(OcrViewModelFactoryProvider(delegateFactory))
    }
}
