package app.ocr.factory

import dagger.internal.InstanceFactory
import dagger.internal.Provider
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

/**
 * Adapts the concrete factory to the Factory interface; every create call delegates, so
 * dependencies are resolved per call in ImageOcrFactory.
 */
class ImageOcrFactoryProvider(
    private val delegateFactory: ImageOcrFactory,
) : FlashlightScreenImpl.Factory {
    override fun create(navigationChannel: Channel<SystemAction>): FlashlightScreenImpl =
        delegateFactory.createViewModel(navigationChannel)

    companion object {
        // Wraps a single factory instance so it can be handed out as a provider
        @JvmStatic
        fun create(delegateFactory: ImageOcrFactory): Provider<FlashlightScreenImpl.Factory> =
            InstanceFactory.create(ImageOcrFactoryProvider(delegateFactory))
    }
}
