// Installs the androidx splash screen on an activity.
package splashscreen

import android.app.Activity
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

object SplashScreenHandle {
    fun install(activity: Activity): SplashScreen = activity.installSplashScreen()
}
