package com.norlazo.mobiletranslator.translator.ui;

enum TranslatorLayoutMode {
    MEASURE_PREFERRED_HEIGHT,
    MAIN;

    /**
     * Built once from values(), so it lists both modes in declaration order.
     */
    private static final u7.a_2 entries = u7.b_2.a(values());
}
