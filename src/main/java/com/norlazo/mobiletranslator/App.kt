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
import io.sentry.C0_2
import io.sentry.android.core.x0_2
import io.sentry.protocol.B_2
import io.sentry.t1_2

internal class App : Application() {
    override fun onCreate() {
        // Called before super.onCreate() so it runs ahead of all other startup work; e_2.s(this)
        // is the matching last step of this method.
        io.sentry.android.core.performance.e_2.r(this)

        super.onCreate()

        Recover.b(LogErrorsPolicy())

        x0_2.f(this, C0_2.e()) {
            it.isDebug = false
            it.isEnableUncaughtExceptionHandler = true
            it.setBeforeSend { event, _ ->
                // Blank out this value so it is not sent along with the event.
                event.C().d()?.g0("")
                // The event is returned rather than null, so it is still sent, only with the value
                // above blanked.
                event
            }
        }

        // Must come before the register and install calls and the resolve below, which reads
        // instanceId from the AppComponent in AppScope.
        installAppComponents(ComponentHolder, this)

        registerOcrComponent(ComponentHolder)

        registerTranslatorComponent(ComponentHolder)

        installMiniTranslatorModule(ComponentHolder)

        registerWriteComponent(ComponentHolder)

        installConversationModeModule(ComponentHolder)

        val user = B_2()
        // Resolved only after every component is installed, so the instance id comes from a fully
        // set-up AppScope.
        user.p(ComponentHolder.resolve(AppScope, InstanceId::class.java, AppComponent::instanceId).id)
        t1_2.F(user)

        io.sentry.android.core.performance.e_2.s(this)
    }
}
