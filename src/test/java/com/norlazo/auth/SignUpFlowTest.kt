/*
 * Drives the sign-up path through two feedback systems that share one action channel and a no-op
 * tracker. The navigator's sign-up click must push the sign-up screen. The sign-up system, over a
 * custom environment in the settings store, must build the page URL, turn a load error into an
 * error state that a retry leaves, and send GoBack only once the success dialog is closed.
 */
package com.norlazo.auth

import com.norlazo.auth.provider.CustomEnvironmentProvider
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.system.LoginNavigator.LoginNavigatorEvent
import com.norlazo.auth.system.LoginNavigatorImpl
import com.norlazo.auth.system.SignUpSystem.SignUpEvent
import com.norlazo.auth.system.SignUpSystem.SignUpState
import com.norlazo.auth.system.SignUpSystemImpl
import com.norlazo.auth.ui.SignUpScreen
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.mobiletranslator.core.model.CommonClientInfo
import com.norlazo.mobiletranslator.core.model.InstanceId
import com.norlazo.mobiletranslator.core.model.VersionCode
import com.norlazo.mobiletranslator.core.model.VersionName
import com.norlazo.mobiletranslator.model.proto.LoginEnvironment
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.uicomponents.model.GoBack
import com.norlazo.mobiletranslator.uicomponents.model.PushLegacyEvent
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignUpFlowTest {
    /**
     * A tracker on which every call does nothing and returns null.
     */
    private val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PageTracker::class.java)) { _, _, _ -> null } as PageTracker
    /**
     * Collects the SystemActions of both systems, so the test can read them with tryReceive
     * without suspending.
     */
    private val channel = Channel<SystemAction>(Channel.UNLIMITED)

    /**
     * Runs a step's side effects in order while blocking the test thread, then returns only the
     * state.
     */
    private fun <S> StateWithSideEffect<S>.performed(): S = also { runBlocking { sideEffects.forEach { it.perform() } } }.state

    @Test
    fun theSignUpButtonOpensTheSignUpPageWhichReturnsAfterTheSuccessDialog() {
        val navigator = LoginNavigatorImpl(tracker, channel)
        // SignUpClicked with null, once its side effects run, pushes the sign-up screen as a
        // legacy event.
        with(navigator) { initialState().reduce(LoginNavigatorEvent.SignUpClicked(null)) }.performed()
        assertEquals(PushLegacyEvent<Nothing>(SignUpScreen), channel.tryReceive().getOrNull())

        val settings = LoginSettingsDataStore(RuntimeEnvironment.getApplication(), Dispatchers.IO)
        // The authorize URL of this custom environment is the base of the sign-up page URL checked
        // below.
        runBlocking { settings.updateData { it.copy(custom_Environment = LoginEnvironment(authorize_url = "http://127.0.0.1:9")) } }
        // The user agent of the page is expected to come from this client info.
        val clientInfo = CommonClientInfo(VersionCode(7), VersionName("1.0"), InstanceId("i"))
        val system = SignUpSystemImpl(clientInfo, CustomEnvironmentProvider(settings), settings, tracker, channel)
        with(system) {
            val page = initialState() as SignUpState.SignUp
            // The URL is the authorize base plus /signup, the app and android tracking parameters,
            // and il set to the language argument.
            assertEquals("http://127.0.0.1:9/signup?utm-medium=app&utm-source=android&il=de", page.buildSignUpUrl("de"))
            assertEquals(clientInfo.userAgent, page.userAgent)

            // A failed page load offers a retry, which opens the page again.
            val error = page.reduce(SignUpEvent.ResultEvent.Error).performed()
            // A failed load turns the page into SignUpError.
            assertTrue(error is SignUpState.SignUpError)
            // Retrying returns a state equal to the original page.
            assertEquals(page, error.reduce(SignUpEvent.ClickEvent.RetryClicked).performed())

            // Finishing sign-up keeps the page state and only sets showLoginDialog. Its side
            // effects are not performed here.
            val finished = page.reduce(SignUpEvent.ResultEvent.SignUpFinished).state as SignUpState.SignUp
            assertTrue(finished.showLoginDialog)
            // No action has reached the channel yet, so the screen stays open while the dialog is
            // shown.
            assertFalse(channel.tryReceive().isSuccess)
            finished.reduce(SignUpEvent.ResultEvent.DialogClosed).performed()
            // Closing the dialog sends GoBack.
            assertEquals(GoBack(), channel.tryReceive().getOrNull())
        }
    }
}
