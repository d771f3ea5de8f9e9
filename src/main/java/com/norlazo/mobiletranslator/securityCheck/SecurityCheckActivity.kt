package com.norlazo.mobiletranslator.securityCheck

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.browser.customtabs.CustomTabsIntent
import com.norlazo.auth.util.CustomTabsConfigurator
import com.norlazo.mobiletranslator.core.provider.ShieldTokenProvider
import com.norlazo.mobiletranslator.common.provider.ProviderComponent
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder

/**
 * Opens a Custom Tab on the security check page. The page redirects back to this Activity
 * with a `shield_token` query parameter, which is handed to [ShieldTokenProvider] before
 * finishing with a successful result.
 *
 * If the Activity is resumed again after the Custom Tab was opened (for example because the
 * Custom Tab was dismissed without the redirect), it finishes instead of opening the Custom
 * Tab again.
 */
class SecurityCheckActivity : ComponentActivity() {
    /**
     * This is set only after the tab launched. A later resume then finishes instead of opening it
     * again.
     */
    private var redirectStarted = false

    private fun buildRedirectIntent(): CustomTabsIntent {
        val customTabIntent = CustomTabsConfigurator.configure(CustomTabsIntent.Builder(), this).build()
        customTabIntent.intent.data = Uri.parse("https://clearance.example/shield-redirect?redirect_url=translator://security-check")
        return customTabIntent
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only an intent with shield_token sets RESULT_OK. Other intents leave the result
        // unchanged.
        intent.data?.getQueryParameter("shield_token")?.let { token ->
            ComponentHolder
                .get(AppScope, ShieldTokenProvider::class.java, ProviderComponent::shieldTokenProvider)
                .setToken(token)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reaching here without a token finishes with no result set, which Android reports as
        // RESULT_CANCELED.
        if (redirectStarted) {
            finish()
            return
        }
        try {
            val customTabIntent = buildRedirectIntent()
            startActivity(customTabIntent.intent, customTabIntent.startAnimationBundle)
            redirectStarted = true
        } catch (e: ActivityNotFoundException) {
            finish()
        }
    }
}
