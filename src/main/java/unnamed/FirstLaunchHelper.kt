// Shows a toast on the app's first launch only; the launch is remembered in shared preferences.
package unnamed

import android.content.Context
import android.widget.Toast
import com.norlazo.mobiletranslator.R

object FirstLaunchHelper {
    private const val PREFERENCES = "first_launch"
    private const val KEY_LAUNCHED = "launched"

    fun showFirstLaunchToast(context: Context) {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        if (!preferences.getBoolean(KEY_LAUNCHED, false)) {
            preferences.edit().putBoolean(KEY_LAUNCHED, true).apply()
            Toast.makeText(context, R.string.first_launch_toast, Toast.LENGTH_SHORT).show()
        }
    }
}
