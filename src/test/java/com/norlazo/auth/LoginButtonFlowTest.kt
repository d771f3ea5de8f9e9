/*
 * Builds the login screen's feedback system over a real LoginFlow and settings store, with a
 * tracker proxy that records logged events. The test reduces the signed-out initial state with the
 * login trigger, performs the side effects itself, and checks the new state, the single logged
 * event and the single subscription of that state.
 */
package com.norlazo.auth

import android.os.Looper
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import org.robolectric.Shadows.shadowOf
import analytics.mapper.UiEvent
import android.net.Uri
import app.auth.RedirectUri
import com.norlazo.auth.provider.CustomEnvironmentProvider
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.service.LoginFlow
import com.norlazo.auth.system.AuthSystem.AuthEvent
import com.norlazo.auth.system.AuthSystem.AuthState
import com.norlazo.auth.system.LoginScreenDependencies
import com.norlazo.mobiletranslator.core.util.EventChannel
import com.norlazo.mobiletranslator.statistics.PageTracker
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginButtonFlowTest {
    /**
     * Collects the first argument of every logEvent call on the tracker proxy.
     */
    private val logged = mutableListOf<Any?>()
    /**
     * All other tracker methods are ignored, and every call returns null.
     */
    private val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PageTracker::class.java)) { _, method, args ->
        if (method.name == "logEvent") logged += args[0]
        null
    } as PageTracker

    @Test
    fun theLoginButtonsEventStartsTheBrowserLoginWhenSignedOut() {
        val context = RuntimeEnvironment.getApplication()
        val settings = LoginSettingsDataStore(context, Dispatchers.IO)
        // LoginFlow gets real settings, an AuthorizationService and a redirect URI with a custom
        // scheme, and it reaches the tracker through a lambda.
        val loginFlow = LoginFlow(
            Dispatchers.IO, CustomEnvironmentProvider(settings), AuthorizationService(context), settings,
            RedirectUri(Uri.parse("exampleapp://app.example")), { tracker }, context,
        )
        val system = LoginScreenDependencies({ emptyList() }, settings, loginFlow, Dispatchers.IO, tracker, EventChannel())
        // with(system) brings the system's reduce and subscriptions extensions into scope.
        with(system) {
            val start = initialState()
            assertEquals(AuthState.LoggedOut, start)
            // reduce only returns the next state and its side effects. The test runs those effects
            // itself on the next line.
            val next = start.reduce(AuthEvent.TriggerLogin)
            runBlocking { next.sideEffects.forEach { it.perform() } }
            assertEquals(AuthState.DoBrowserLogin(), next.state)
            // The tracking side effect may finish on another thread or the main looper.
            runBlocking { withTimeout(5_000) { while (logged.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); delay(10) } } }
            // Exactly one event is logged, the settings login event.
            assertEquals(listOf<Any?>(UiEvent.SettingsEvent.Login), logged)
            // The browser login is what the new state subscribes to.
            assertEquals(1, next.state.subscriptions().size)
        }
    }
}
