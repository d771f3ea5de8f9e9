/*
 * Resets the shared ComponentHolder, configures ExperimentProvider with that holder and the given
 * alternatives label, then registers TranslatorVariant.VariantA in the holder's registered types.
 * The reset must run first so configuration and registration start from the holder's reset state.
 */
package com.norlazo.mobiletranslator.translator.ui

import alternatives.AlternativesLabel
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.ThreadGuard
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentProvider
import app.translator.TranslatorVariant

class AlternativesLabelSetup(private val alternativesLabel: AlternativesLabel = AlternativesLabel.Default) {

    fun configureAlternatives() {
        val holder = ComponentHolder
        holder.reset()
        ExperimentProvider.configure(
            componentHolder = holder,
            alternativesLabel = alternativesLabel,
        )


        val variant = TranslatorVariant.VariantA

        ThreadGuard.instance.allowAnyThread()
        // Replace any previously registered variant with the current one.
        val registeredTypes = holder.registeredTypes
        // Removing first means repeated calls leave one VariantA entry instead of adding another
        // each time.
        registeredTypes.removeIf(FunctionPredicate { it is TranslatorVariant.VariantA })
        registeredTypes.add(variant)

    }
}
