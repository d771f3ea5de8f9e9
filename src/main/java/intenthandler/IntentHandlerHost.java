// Supplies the intent handlers of a scope's component.
package intenthandler;

import com.norlazo.mobiletranslator.uicomponents.intent.IntentHandler;

import java.util.Set;

public interface IntentHandlerHost {
   Set<IntentHandler> getIntentHandlers();
}
