package com.norlazo.mobiletranslator.util

import com.norlazo.mobiletranslator.core.model.Breadcrumb
import io.sentry.Breadcrumb as SentryBreadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Helper class for collecting Breadcrumb-Events and sending it to Sentry.<br>
 * This class is implemented as a Singleton <code>object</code>.
 */
@Suppress("unused")
object SentryBreadcrumbCollector : FlowCollector<Breadcrumb> {

    /**
     * Creates a Sentry breadcrumb from the given breadcrumb and adds it.
     *
     * @param value the [Breadcrumb] to be added.
     */
    override suspend fun emit(value: Breadcrumb) {
        // Only category and message are copied from the input, and every breadcrumb gets the same
        // INFO value whatever its source.
        val breadcrumb = SentryBreadcrumb().apply {
            category = value.category
            level = SentryLevel.INFO
            message = value.message
        }

        Sentry.addBreadcrumb(breadcrumb)
    }
}
