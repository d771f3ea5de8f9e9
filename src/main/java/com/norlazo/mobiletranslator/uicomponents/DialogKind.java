package com.norlazo.mobiletranslator.uicomponents;

public enum DialogKind {
    LOGIN_ERROR,
    TRANSLATION_HISTORY_CONSENT,
    SURVEY;

    /**
     * Built once from values(), listing the three kinds in declaration order.
     */
    private static final u7.a_2 entries = u7.b_2.a(values());
}
