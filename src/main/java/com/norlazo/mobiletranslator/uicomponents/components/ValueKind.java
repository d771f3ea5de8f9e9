package com.norlazo.mobiletranslator.uicomponents.components;

enum ValueKind {
    DefaultValue,
    CurrentValue;

    private static final u7.a_2 entries = u7.b_2.a(values());
}
