package app.translator

import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentVariantChooser
import com.norlazo.mobiletranslator.experimentation.provider.ExperimentsComponent

/**
 * Passes VariantA directly and VariantB through a lambda, keyed by TranslatorVariantExperiment; the
 * chooser decides which is returned.
 */
fun createVariant(): TranslatorVariant {
    return ComponentHolder
        .get(AppScope, ExperimentVariantChooser::class.java, ExperimentsComponent::experimentVariantChooser)
        .choose(TranslatorVariantExperiment, TranslatorVariant.VariantA) { TranslatorVariant.VariantB } as TranslatorVariant
}
