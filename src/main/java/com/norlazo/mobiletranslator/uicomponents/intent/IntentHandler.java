/*
 * Intent contract: canHandle tests an Intent, handle processes it, and getIntentModel returns a
 * ScreenStackHolder.
 */
package com.norlazo.mobiletranslator.uicomponents.intent;

import android.content.Intent;

import com.norlazo.mobiletranslator.core.model.ScreenStackHolder;

public interface IntentHandler {
    ScreenStackHolder getIntentModel();
    void handle(Intent intent);
    boolean canHandle(Intent intent);
}
