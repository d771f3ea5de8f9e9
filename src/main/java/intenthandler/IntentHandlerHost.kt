// Supplies the intent handlers of a scope's component.
package intenthandler

import com.norlazo.mobiletranslator.core.di.DiModule
import com.norlazo.mobiletranslator.uicomponents.intent.IntentHandler

interface IntentHandlerHost : DiModule {
    val intentHandlers: Set<IntentHandler>
}
