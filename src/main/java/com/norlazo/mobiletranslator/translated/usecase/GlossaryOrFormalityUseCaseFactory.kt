/*
 * Factory for GlossaryOrFormalityUseCase that keeps one Provider per dependency and asks both only
 * when get() runs, passing the results to createUseCase.
 */
package com.norlazo.mobiletranslator.translated.usecase

import com.norlazo.mobiletranslator.glossary.usecase.GlossarySelectionUseCase
import dagger.internal.Factory
import javax.inject.Provider

class GlossaryOrFormalityUseCaseFactory(
    private val glossaryActiveUseCase: Provider<GlossarySelectionUseCase>,
    private val formalityActiveUseCase: Provider<FormalityOptionsUseCase>,
) : Factory<GlossaryOrFormalityUseCase> {
    /**
     * Both providers are queried on every call, so each get() builds a new use case around
     * whatever instances the providers return.
     */
    override fun get(): GlossaryOrFormalityUseCase {
        return createUseCase(
            glossaryActiveUseCase = this.glossaryActiveUseCase.get(),
            formalityActiveUseCase = this.formalityActiveUseCase.get(),
        )
    }

    companion object {
        /**
         * JvmStatic makes create callable from Java as a static method on the factory class; it
         * stores the providers without calling them.
         */
        @JvmStatic
        fun create(
            glossaryActiveUseCase: Provider<GlossarySelectionUseCase>,
            formalityActiveUseCase: Provider<FormalityOptionsUseCase>,
        ): GlossaryOrFormalityUseCaseFactory {
            return GlossaryOrFormalityUseCaseFactory(
                glossaryActiveUseCase = glossaryActiveUseCase,
                formalityActiveUseCase = formalityActiveUseCase,
            )
        }

        /**
         * Takes ready instances and passes them straight to the constructor, with no Provider
         * involved.
         */
        fun createUseCase(
            glossaryActiveUseCase: GlossarySelectionUseCase,
            formalityActiveUseCase: FormalityOptionsUseCase,
        ): GlossaryOrFormalityUseCase {
            return GlossaryOrFormalityUseCase(
                glossaryActiveUseCase = glossaryActiveUseCase,
                formalityActiveUseCase = formalityActiveUseCase,
            )
        }
    }
}
