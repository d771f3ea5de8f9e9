/*
 * Maps each experiment to an ExperimentInfos of its id, variant and breakout, keeping list order.
 */
package analytics.mapper

import com.norlazo.mobiletranslator.dap.proto.android.ExperimentInfos
import experimentation.Experiment

fun List<Experiment>.toExperimentInfos() = map { experiment ->
    ExperimentInfos(
        experiment.id,
        experiment.variant,
        experiment.breakout,
    )
}
