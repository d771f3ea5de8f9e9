/*
 * Hosts the mini translator screen with the same splash and edge-to-edge setup order as the main
 * activity but without the first-launch toast, and drops the MiniTranslatorScope registration when
 * the activity is destroyed.
 */
package com.norlazo.mobiletranslator

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.splashscreen.ui.setContentWithSplashScreen
import com.norlazo.mobiletranslator.translator.di.MiniTranslatorScope
import com.norlazo.mobiletranslator.ui.MiniTranslatorMainScreen
import com.norlazo.mobiletranslator.uicomponents.navigation.EdgeToEdgeStyler
import com.norlazo.mobiletranslator.uicomponents.navigation.appSkeleton
import splashscreen.SplashScreenHandle

internal class MiniTranslatorActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen =
            SplashScreenHandle.install(this)

        val systemIconsController = EdgeToEdgeStyler(this)

        super.onCreate(savedInstanceState)

        setContentWithSplashScreen(splashScreen) {
            appSkeleton(systemIconsController) {
                MiniTranslatorMainScreen()
            }
        }
    }

    /**
     * Unregistering MiniTranslatorScope before super.onDestroy ties the lifetime of what
     * ComponentHolder keeps under that scope to this activity.
     */
    override fun onDestroy() {
        ComponentHolder.unregister(MiniTranslatorScope)
        super.onDestroy()
    }

    /**
     * Storing the new intent makes later getIntent calls return it rather than the launching
     * intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    companion object
}
