/*
 * Builds a Play Core AppUpdateManager from the given Context through
 * AppUpdateManagerFactory.create.
 */
package app.di

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

object ClientModule {

    fun provideClient(
        context: Context,
    ): AppUpdateManager {
        return AppUpdateManagerFactory.create(context)
    }
}
