package com.norlazo.mobiletranslator.core.provider;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * observe gives a stream of values. fetch is a one-off suspending read.
 */
public interface DataSource {
    Flow observe();

    Object fetch(Continuation continuation);
}
