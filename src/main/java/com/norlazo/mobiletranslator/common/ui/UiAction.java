/*
 * Callback with no arguments and no result, invoked through run.
 */
package com.norlazo.mobiletranslator.common.ui;

public interface UiAction {
   void run();
}
