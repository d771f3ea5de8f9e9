package com.norlazo.mobiletranslator.speech.service

import android.content.Context
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper

class SpeechRecognitionServiceProvider(
    private val context: p7.a_2<Context>,
    private val connectivityHelper: p7.a_2<ConnectivityHelper>,
) : Q5.d_2<SpeechRecognitionHelper> {
    /**
     * Builds a new helper on every call; both dependencies are fetched from their holders at that
     * moment.
     */
    override fun get(): SpeechRecognitionHelper = createService(context.get(), connectivityHelper.get())

    companion object {
        @JvmStatic
        fun create(
            context: p7.a_2<Context>,
            connectivityHelper: p7.a_2<ConnectivityHelper>,
        ): SpeechRecognitionServiceProvider = SpeechRecognitionServiceProvider(context, connectivityHelper)

        // Plain construction for callers that already hold both dependencies.
        fun createService(
            context: Context,
            connectivityHelper: ConnectivityHelper,
        ): SpeechRecognitionHelper = SpeechRecognitionHelper(context, connectivityHelper)
    }
}
