package com.norlazo.mobiletranslator.uicomponents.model;

/**
 * Two-way axis choice used by UI components.
 */
public enum Orientation {
    HORIZONTAL,
    VERTICAL;

    private static final u7.a_2 $ENTRIES = u7.b_2.a(values());
}
