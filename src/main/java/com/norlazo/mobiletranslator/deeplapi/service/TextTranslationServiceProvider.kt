/*
 * Factory that builds a TextTranslationService from a Json Provider. It reads the provider on each
 * get, so every call creates a new service.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.serialization.json.Json

class TextTranslationServiceProvider(private val json: Provider<Json>) : Factory<TextTranslationService> {
    override fun get(): TextTranslationService = createService(json.get())

    companion object {
        @JvmStatic
        fun create(json: Provider<Json>): TextTranslationServiceProvider =
            TextTranslationServiceProvider(json)

        fun createService(json: Json): TextTranslationService = TextTranslationService(json)
    }
}
