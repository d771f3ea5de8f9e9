package com.norlazo.mobiletranslator

import android.app.Application
import com.norlazo.flowfeedback.model.Recover
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.model.InstanceId
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.di.AppComponent
import com.norlazo.mobiletranslator.di.installAppComponents
import com.norlazo.mobiletranslator.di.installConversationModeModule
import com.norlazo.mobiletranslator.di.installMiniTranslatorModule
import com.norlazo.mobiletranslator.di.registerOcrComponent
import com.norlazo.mobiletranslator.di.registerTranslatorComponent
import com.norlazo.mobiletranslator.di.registerWriteComponent
import com.norlazo.mobiletranslator.pritezo.OverlayManager
import com.norlazo.mobiletranslator.pritezo.PriteZoComponent
import io.sentry.NoOpLogger
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.performance.AppStartMetrics
import io.sentry.protocol.User

internal class App : Application() {
    override fun onCreate() {
        // Called before super.onCreate() so it runs ahead of all other startup work; onApplicationPostCreate
        // is the matching last step of this method.
        AppStartMetrics.onApplicationCreate(this)

        super.onCreate()

        Recover.defaultRecover = LogErrorsPolicy()

        SentryAndroid.init(this, NoOpLogger.getInstance()) {
            it.isDebug = false
            it.isEnableUncaughtExceptionHandler = true
            it.setBeforeSend { event, _ ->
                // Blank out this value so it is not sent along with the event.
                event.contexts.device?.name = ""
                // The event is returned rather than null, so it is still sent, only with the value
                // above blanked.
                event
            }
        }

        // Must come before the register and install calls and the resolve below, which reads
        // instanceId from the AppComponent in AppScope.
        ComponentHolder.installAppComponents(this)

        ComponentHolder.registerOcrComponent()

        ComponentHolder.registerTranslatorComponent()

        ComponentHolder.installMiniTranslatorModule()

        ComponentHolder.registerWriteComponent()

        ComponentHolder.installConversationModeModule()

        // The floating icon of translate anywhere comes back with the app when the feature is on.
        ComponentHolder.get(AppScope, OverlayManager::class.java, PriteZoComponent::getPriteZoState).startIfEnabled()

        val user = User()
        // Resolved only after every component is installed, so the instance id comes from a fully
        // set-up AppScope.
        user.id = ComponentHolder.get(AppScope, InstanceId::class.java, AppComponent::getInstanceId).id
        Sentry.setUser(user)

        AppStartMetrics.onApplicationPostCreate(this)
    }
}
