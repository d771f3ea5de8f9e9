/*
 * A stateless function object that maps any ParcelableHolder to NullRequestHandler, ignoring the
 * argument.
 */
package com.norlazo.mobiletranslator.uicomponents

import com.norlazo.flowfeedback.util.NullRequestHandler
import com.norlazo.mobiletranslator.core.di.ParcelableHolder

object FeedbackUtilLambda : (ParcelableHolder) -> NullRequestHandler {
    override fun invoke(p1: ParcelableHolder): NullRequestHandler {
        return NullRequestHandler
    }
}
