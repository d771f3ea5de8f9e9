/*
 * Two-constant enum that tells a default value apart from a current one.
 */
package com.norlazo.mobiletranslator.uicomponents.components;

enum ValueKind {
    DefaultValue,
    CurrentValue;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
