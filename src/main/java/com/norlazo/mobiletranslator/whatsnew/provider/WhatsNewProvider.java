/*
 * Supplies the WhatsNewItem that getDefaultSettings returns to its callers.
 */
package com.norlazo.mobiletranslator.whatsnew.provider;

import app.whatsnew.WhatsNewItem;

public interface WhatsNewProvider {

   WhatsNewItem getDefaultSettings();
}
