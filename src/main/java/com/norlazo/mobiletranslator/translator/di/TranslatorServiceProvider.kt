/*
 * Exposes TranslatorModule.provideTranslatorService as a stateless singleton Dagger Factory, and
 * get() and the static provider both delegate to it.
 */
package com.norlazo.mobiletranslator.translator.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import app.translator.TranslatorVariant

object TranslatorServiceProvider : Factory<TranslatorVariant> {
    @JvmStatic
    fun create(): TranslatorServiceProvider = TranslatorServiceProvider

    /**
     * Throws NullPointerException with the given message if the module returns null.
     */
    @JvmStatic
    fun provideTranslatorService(): TranslatorVariant =
        Preconditions.checkNotNull(
            TranslatorModule.provideTranslatorService(),
            "Cannot return null from a non-@Nullable @Provides method",
        )

    override fun get(): TranslatorVariant = provideTranslatorService()
}
