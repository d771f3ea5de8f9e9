/*
 * Three dialog kinds, for a login error, history consent and a survey, plus their entries list.
 */
package com.norlazo.mobiletranslator.uicomponents;

public enum DialogKind {
    LOGIN_ERROR,
    TRANSLATION_HISTORY_CONSENT,
    SURVEY;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
