/*
 * Adds onAction to TextActionsHost, taking a Kotlin function of WindowManager.LayoutParams that
 * returns Unit, so callers can act on the window layout parameters.
 */
package com.norlazo.mobiletranslator.pritezo.ui;

import android.view.WindowManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.norlazo.mobiletranslator.uicomponents.TextActionsHost;

public interface PriteZoView extends TextActionsHost {
    void onAction(Function1<? super WindowManager.LayoutParams, Unit> function1);
}
