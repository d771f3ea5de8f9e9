/*
 * Recognises the settings action by exact string equality and always routes to
 * destinations.primaryText. Nothing is read from the intent.
 */
package com.norlazo.mobiletranslator.intent

import android.content.Intent
import com.norlazo.mobiletranslator.common.model.TextState
import com.norlazo.mobiletranslator.core.model.ScreenStackHolder
import com.norlazo.mobiletranslator.uicomponents.intent.IntentHandler

class PriteZoSettingsIntentHandler(
    private val destinations: TextState,
) : IntentHandler {
    /**
     * Left empty: the action alone selects the destination and no state is set.
     */
    override fun handle(intent: Intent) {
    }

    override fun getIntentModel(): ScreenStackHolder {
        return destinations.primaryText
    }

    override fun canHandle(intent: Intent): Boolean {
        return intent.action == ACTION_OPEN_TRANSLATE_ANYWHERE_SETTINGS
    }

    companion object {
        /**
         * canHandle compares this string exactly against the intent's action.
         */
        const val ACTION_OPEN_TRANSLATE_ANYWHERE_SETTINGS = "com.norlazo.mobiletranslator.MainActivity.ACTION_OPEN_TRANSLATE_ANYWHERE_SETTINGS"
    }
}
