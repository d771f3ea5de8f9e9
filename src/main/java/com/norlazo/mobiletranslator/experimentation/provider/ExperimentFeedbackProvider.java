package com.norlazo.mobiletranslator.experimentation.provider;

import com.norlazo.flowfeedback.coroutines.RecoverableFlow;

/**
 * Maps a piece of content to a RecoverableFlow of feedback that experiment consumers collect.
 */
public interface ExperimentFeedbackProvider {
    RecoverableFlow feedbackFor(B7.l_2 content);
}
