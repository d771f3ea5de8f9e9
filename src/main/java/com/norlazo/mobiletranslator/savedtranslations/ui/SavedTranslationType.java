package com.norlazo.mobiletranslator.savedtranslations.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Kind of a saved translation entry.
 */
public enum SavedTranslationType {
    Translation,
    HistoryEntry;

    /**
     * Built once from values(), so it follows declaration order: Translation, then HistoryEntry.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
