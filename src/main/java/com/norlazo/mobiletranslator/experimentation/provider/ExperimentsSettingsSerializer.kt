/*
 * Serializes ExperimentationSettings for the store with the settings type's protobuf ADAPTER, and
 * supplies a default value built from the implemented experiments.
 */
package com.norlazo.mobiletranslator.experimentation.provider

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import experimentation2.Experiment
import experimentation3.ExperimentationSettings

class ExperimentsSettingsSerializer(implementedExperiments: Set<Experiment>) : Serializer<ExperimentationSettings> {
    override suspend fun writeTo(settings: ExperimentationSettings, output: OutputStream) {
        ExperimentationSettings.ADAPTER.encode(output, settings)
    }
    override suspend fun readFrom(input: InputStream): ExperimentationSettings = ExperimentationSettings.ADAPTER.decode(input)
    override val defaultValue: ExperimentationSettings = ExperimentationSettings(
        // Make sure only variant experiments are implemented
        implementedExperiments.mapNotNull {
            // The when has no else branch, so a new Details case won't compile until it is handled
            // here. Variant maps to null, so these experiments add nothing to the default.
            when (it.details) {
                Experiment.Details.Variant -> null
            }
        }
    )
}
