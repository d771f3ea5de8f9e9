/*
 * Abstract class with no members, usable only through subclasses.
 */
package com.norlazo.mobiletranslator.intent;

public abstract class IntentRequest {
}
