/*
 * Two layout modes, MEASURE_PREFERRED_HEIGHT and MAIN, with a Kotlin EnumEntries list of both.
 */
package com.norlazo.mobiletranslator.translator.ui;

enum TranslatorLayoutMode {
    MEASURE_PREFERRED_HEIGHT,
    MAIN;

    private static final kotlin.enums.EnumEntries<TranslatorLayoutMode> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
