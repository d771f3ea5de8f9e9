/*
 * Recognises the open-translator action by exact string equality and always routes to
 * destinations.original; handle does nothing with the intent.
 */
package com.norlazo.mobiletranslator.intent

import android.content.Intent
import com.norlazo.mobiletranslator.common.model.TextState
import com.norlazo.mobiletranslator.core.model.ScreenStackHolder
import com.norlazo.mobiletranslator.uicomponents.intent.IntentHandler

class TranslatorIntentHandler(
    private val destinations: TextState,
) : IntentHandler {
    /**
     * Empty: the action alone selects the destination and no state is set.
     */
    override fun handle(intent: Intent) {
    }

    override fun getIntentModel(): ScreenStackHolder {
        return destinations.original
    }

    override fun canHandle(intent: Intent): Boolean {
        return intent.action == ACTION_OPEN_TRANSLATOR
    }

    companion object {
        /**
         * canHandle compares this string exactly against the intent's action.
         */
        const val ACTION_OPEN_TRANSLATOR = "com.norlazo.mobiletranslator.MainActivity.ACTION_OPEN_TRANSLATOR"
    }
}
