/*
 * Declares one generic method that takes a function from a list of Experiment values to T and
 * returns a RecoverableFlow of T.
 */
package com.norlazo.mobiletranslator.experimentation.provider;

import com.norlazo.flowfeedback.coroutines.RecoverableFlow;
import experimentation.Experiment;
import java.util.List;
import kotlin.jvm.functions.Function1;

public interface ExperimentFeedbackProvider {
    <T> RecoverableFlow<T> feedbackFor(Function1<? super List<Experiment>, ? extends T> content);
}
