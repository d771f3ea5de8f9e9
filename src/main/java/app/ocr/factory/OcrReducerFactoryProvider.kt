package app.ocr.factory

import Q5.e_2
import Q5.g_2
import com.norlazo.mobiletranslator.ocr.model.IconType
import kotlinx.coroutines.channels.j_2

class OcrReducerFactoryProvider(
    private val delegateFactory: OcrReducerDelegateFactory
) : OcrReducer2.ReducerFactory {

    /**
     * This forwards to the delegate unchanged. Each call yields a new OcrReducer2 bound to the
     * given icon and channel.
     */
    override fun create(
        iconType: IconType,
        navigationChannel: j_2<Any>
    ): OcrReducer2 {
        return delegateFactory.createReducer(iconType, navigationChannel)
    }

    companion object Companion {
        /**
         * Each call to createFactory wraps a new provider around the given delegate.
         */
        @JvmStatic
        fun createFactory(
            delegateFactory: OcrReducerDelegateFactory
        ): g_2<OcrReducer2.ReducerFactory> = e_2.a(OcrReducerFactoryProvider(delegateFactory))
    }
}
