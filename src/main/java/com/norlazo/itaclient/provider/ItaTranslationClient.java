package com.norlazo.itaclient.provider;

import app.annotation.Cookie;

import kotlin.coroutines.Continuation;

public interface ItaTranslationClient {
   Object requestTranslation(String input, Continuation continuation);

   /**
    * Variant of requestTranslation that also takes a Cookie.
    */
   Object requestTranslationWithOptions(String input, Cookie cookie, Continuation continuation);
}
