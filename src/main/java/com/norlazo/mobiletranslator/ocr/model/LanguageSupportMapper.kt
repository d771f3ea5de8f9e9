/*
 * Sorts each source language into SUPPORTED or UNSUPPORTED; because the when has no else branch, a
 * new SourceLanguage entry must be placed in one group before the code compiles.
 */
package com.norlazo.mobiletranslator.ocr.model

import app.translate.model.SourceLanguage

fun SourceLanguage.toLanguageSupport(): SupportStatus =
    when (this) {
        // AUTODETECT counts as supported along with the listed languages.
        SourceLanguage.AUTODETECT,
        SourceLanguage.EN,
        SourceLanguage.FR,
        SourceLanguage.DE,
        SourceLanguage.PT,
        SourceLanguage.NL,
        SourceLanguage.PL,
        SourceLanguage.ES,
        SourceLanguage.IT,
        SourceLanguage.ZH,
        SourceLanguage.JA,
        SourceLanguage.CS,
        SourceLanguage.DA,
        SourceLanguage.ET,
        SourceLanguage.FI,
        SourceLanguage.HU,
        SourceLanguage.LV,
        SourceLanguage.LT,
        SourceLanguage.RO,
        SourceLanguage.SL,
        SourceLanguage.SK,
        SourceLanguage.SV,
        SourceLanguage.TR,
        SourceLanguage.ID,
        SourceLanguage.NB,
        SourceLanguage.KO,
        -> SupportStatus.SUPPORTED

        SourceLanguage.EL,
        SourceLanguage.RU,
        SourceLanguage.BG,
        SourceLanguage.UK,
        SourceLanguage.AR,
        -> SupportStatus.UNSUPPORTED
    }
