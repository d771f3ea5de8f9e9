// The experiment that picks the translator engine (TranslatorVariant); without a variant from the server VariantA stays.
package app.translator

import experimentation2.Experiment

object TranslatorVariantExperiment : Experiment {
    override val name = "TranslatorVariant"

    override val displayName = "Translator variant"
}
