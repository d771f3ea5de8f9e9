/*
 * Two-value axis choice, with an entries list built from values().
 */
package com.norlazo.mobiletranslator.uicomponents.model;

public enum Orientation {
    HORIZONTAL,
    VERTICAL;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
