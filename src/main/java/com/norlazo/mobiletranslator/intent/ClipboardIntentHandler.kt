/*
 * Routes intents carrying the clipboard-translate action. handle asks TranslateClipboardUseCase
 * for a clipboard translation without reading anything from the intent, and getIntentModel always
 * returns a stack holding only MiniTranslatorScreen.
 */
package com.norlazo.mobiletranslator.intent

import android.content.Intent
import com.norlazo.mobiletranslator.core.model.ScreenStackHolder
import com.norlazo.mobiletranslator.translator.ui.MiniTranslatorScreen
import com.norlazo.mobiletranslator.translator.usecase.TranslateClipboardUseCase
import com.norlazo.mobiletranslator.uicomponents.intent.IntentHandler

class ClipboardIntentHandler(
    private val translateClipboardUseCase: TranslateClipboardUseCase,
) : IntentHandler {
    override fun handle(intent: Intent) {
        translateClipboardUseCase.requestClipboardTranslation()
    }

    override fun getIntentModel(): ScreenStackHolder.ScreenStack {
        return ScreenStackHolder.ScreenStack(MiniTranslatorScreen)
    }

    /**
     * Matching uses the action alone; MIME type, data and extras play no part.
     */
    override fun canHandle(intent: Intent): Boolean {
        return intent.action == ACTION_TRANSLATE_CLIPBOARD
    }

    companion object {
        /**
         * canHandle compares this string by exact equality, so any difference in the sender's
         * action string means the intent goes unhandled here.
         */
        const val ACTION_TRANSLATE_CLIPBOARD = "com.norlazo.mobiletranslator.MiniTranslatorActivity.ACTION_TRANSLATE_CLIPBOARD"
    }
}
