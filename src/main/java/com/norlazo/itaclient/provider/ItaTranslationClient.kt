package com.norlazo.itaclient.provider

import app.annotation.Cookie

interface ItaTranslationClient {
   suspend fun requestTranslation(url: String): List<Cookie>

   /**
    * Variant of requestTranslation that also takes a Cookie.
    */
   suspend fun requestTranslationWithOptions(url: String, cookie: Cookie)
}
