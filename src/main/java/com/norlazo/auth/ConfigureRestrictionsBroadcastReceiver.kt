/*
 * Receives the configure-restrictions broadcast, reads login restrictions from its extras and
 * applies them to the login settings store. Intents with any other action are ignored. The
 * dependencies come from the app-scoped component holder, and applying runs in a coroutine
 * launched on the component lifecycle, so onReceive returns before that work finishes.
 */
package com.norlazo.auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.usecase.AuthComponent
import com.norlazo.auth.util.LoginRestrictionsUtil
import com.norlazo.mobiletranslator.core.util.ComponentLifecycle
import h6.LoginRestrictionsBundle
import kotlinx.coroutines.launch
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder

class ConfigureRestrictionsBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.norlazo.mobiletranslator.CONFIGURE_RESTRICTIONS") {
            return
        }

        // Null when the intent carries no extras; the null is still passed on to applyRestrictions
        // rather than skipping the call.
        val loginRestrictions = intent.extras?.let {
            LoginRestrictionsBundle.read(it)
        }
        val deps = ComponentHolder.get(
            AppScope,
            Dependencies::class.java,
            AuthComponent::configureRestrictionsBroadcastReceiverDependencies,
        )

        deps.componentLifecycle.launch {
            LoginRestrictionsUtil.applyRestrictions(deps.loginSettingsProvider, loginRestrictions)
        }
    }

    class Dependencies(
        val loginSettingsProvider: LoginSettingsDataStore,
        val componentLifecycle: ComponentLifecycle,
    )

    companion object
}
