package com.norlazo.mobiletranslator.common.model

import android.content.Context
import android.content.Intent
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.findActivity
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.uicomponents.navigation.BackNavigationState

/**
 * Resolves the intent at execution time from the app-scoped IntentFactory, then starts it from
 * the given context.
 */
abstract class ActivityNavigation(
    private val intent: IntentFactory.() -> Intent,
    private val finishCurrentActivity: Boolean,
) : SystemAction {
    override val result: Nothing? = null

    override suspend fun execute(context: Context, navigator: BackNavigationState) {
        val activityIntent = intent(
            ComponentHolder.get(AppScope, IntentFactory::class.java, IntentHost::getIntentFactory)
        )
        context.startActivity(activityIntent)
        // Close current activity if necessary
        if (finishCurrentActivity) {
            // If the context wraps no activity, nothing is finished, but the new activity has
            // already been started.
            context.findActivity()?.finish()
        }
    }
}
