package com.norlazo.mobiletranslator.core.oneshot;

import com.norlazo.flowfeedback.util.Equatable;
import kotlin.coroutines.Continuation;

/**
 * Equatable lets actions be compared. run suspends, so callers must pass a Continuation.
 */
public interface OneShotAction extends Equatable {
    Object run(Continuation continuation);
}
