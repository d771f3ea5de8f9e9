package com.norlazo.mobiletranslator.pritezo.ui;

import B7.l_2;

import com.norlazo.mobiletranslator.uicomponents.TextActionsHost;

/**
 * Inherits the TextActionsHost contract and adds one callback registration.
 */
public interface PriteZoView extends TextActionsHost {
    void onAction(l_2 function1);
}
