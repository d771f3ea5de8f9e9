/*
 * Supplies SpeechRecognitionHelper instances as a Dagger Factory. Each get() call takes the
 * Context and ConnectivityHelper from their providers and passes them to createService, which just
 * calls the constructor.
 */
package com.norlazo.mobiletranslator.speech.service

import dagger.internal.Factory
import javax.inject.Provider
import android.content.Context
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper

class SpeechRecognitionServiceProvider(
    private val context: Provider<Context>,
    private val connectivityHelper: Provider<ConnectivityHelper>,
) : Factory<SpeechRecognitionHelper> {
    /**
     * Both providers are resolved here, at call time, rather than when the factory is built.
     */
    override fun get(): SpeechRecognitionHelper = createService(context.get(), connectivityHelper.get())

    companion object {
        @JvmStatic
        fun create(
            context: Provider<Context>,
            connectivityHelper: Provider<ConnectivityHelper>,
        ): SpeechRecognitionServiceProvider = SpeechRecognitionServiceProvider(context, connectivityHelper)

        fun createService(
            context: Context,
            connectivityHelper: ConnectivityHelper,
        ): SpeechRecognitionHelper = SpeechRecognitionHelper(context, connectivityHelper)
    }
}
