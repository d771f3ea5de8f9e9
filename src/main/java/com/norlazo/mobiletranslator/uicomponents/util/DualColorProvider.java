package com.norlazo.mobiletranslator.uicomponents.util;

/**
 * Supplies separate color sets for dark and light themes.
 */
public interface DualColorProvider {
    B7.l_2 getDarkColors();

    B7.l_2 getLightColors();
}
