/*
 * Registers an AppScope factory that builds the Dagger app component. It first creates a
 * CompositeLogger, installs it and adds logcat output, then passes the logger and context to
 * AppModule. After the build, it calls dispose() on every entry of featureSet.
 */
package com.norlazo.mobiletranslator.di

import android.content.Context
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.CompositeLogger
import com.norlazo.mobiletranslator.core.util.Disposable
import com.norlazo.mobiletranslator.core.util.addLogcatIfDebuggable
import com.norlazo.mobiletranslator.util.installLogcatLogger

fun ComponentHolder.installAppComponents(context: Context) {
    register(AppScope) {
        val multiLogcatLogger = CompositeLogger()
        multiLogcatLogger.install()
        multiLogcatLogger.addLogcatIfDebuggable(context)

        multiLogcatLogger.installLogcatLogger()

        // The built component is the block's result. Each featureSet entry is cast to Disposable,
        // so any entry of another type throws ClassCastException before the component is returned.
        DaggerAppComponent
            .newBuilder()
            .appModule(AppModule(context, multiLogcatLogger))
            .build()
            .also { appComponent ->
                appComponent
                    .featureSet
                    .forEach { disposable -> (disposable as Disposable).dispose() }
            }
    }
}
