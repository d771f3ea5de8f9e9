/*
 * Hosts the main translator screen: it installs the splash screen handle and builds the
 * edge-to-edge styler before super.onCreate, then shows a first-launch toast and sets content that
 * keeps the splash screen and wraps MainScreen in the app skeleton.
 */
package com.norlazo.mobiletranslator

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.norlazo.mobiletranslator.splashscreen.ui.setContentWithSplashScreen
import com.norlazo.mobiletranslator.ui.MainScreen
import com.norlazo.mobiletranslator.uicomponents.navigation.EdgeToEdgeStyler
import com.norlazo.mobiletranslator.uicomponents.navigation.appSkeleton
import splashscreen.SplashScreenHandle
import unnamed.FirstLaunchHelper

internal class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = SplashScreenHandle.install(this)
        val systemIconsController = EdgeToEdgeStyler(this)
        super.onCreate(savedInstanceState)
        FirstLaunchHelper.showFirstLaunchToast(this)
        setContentWithSplashScreen(splashScreen) {
            appSkeleton(systemIconsController) {
                MainScreen()
            }
        }
    }

    /**
     * Storing the new intent makes later getIntent calls return it rather than the intent that
     * first launched the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    companion object
}
