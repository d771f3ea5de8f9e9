package com.norlazo.mobiletranslator.translatorheader.service;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.g_2;

import app.translate.model.LanguageInfo;

import q7.N_2;

public interface TranslatorHeaderService {
    g_2 getHeaderState();
    g_2 getHeaderEvents();
    Object refresh(Continuation continuation);
    Object submitAction(LanguageInfo languageInfo, Continuation continuation);

    public static abstract class TranslatorHeaderServiceDefaults {
        /**
         * Ignores both arguments and returns N_2.a at once, so refresh by default does no work.
         */
        public static Object refreshDefault(TranslatorHeaderService translatorHeaderService, Continuation continuation) {
            return N_2.a;
        }
    }
}
