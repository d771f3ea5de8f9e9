/*
 * Gives callers an IntentFactory so they can obtain Intents through it.
 */
package com.norlazo.mobiletranslator.common.model;

public interface IntentHost {
   IntentFactory getIntentFactory();
}
