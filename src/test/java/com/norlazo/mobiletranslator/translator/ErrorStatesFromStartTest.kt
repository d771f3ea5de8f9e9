package com.norlazo.mobiletranslator.translator

import analytics.mapper.UiEvent
import android.net.ConnectivityManager
import api.settings.ApiSettings
import app.companion.CompanionData
import app.auth.AuthErrors.toAuthResult
import app.translator.TranslatorVariantExperiment
import com.norlazo.auth.di.LoginComponent
import com.norlazo.auth.system.AuthSystem
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.di.AppComponent
import com.norlazo.mobiletranslator.model.proto.UserSettings
import com.norlazo.mobiletranslator.service.CompanionService
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.browserPage
import com.norlazo.mobiletranslator.start.filesDir
import com.norlazo.mobiletranslator.start.openLoginPage
import com.norlazo.mobiletranslator.start.returnToApp
import com.norlazo.mobiletranslator.start.submit
import com.norlazo.mobiletranslator.start.tag
import com.norlazo.mobiletranslator.start.texts
import experimentation3.ExperimentationSettings
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.OpenIdStubServer

// T5's error states that the servers' refusals give (JOBS.md 3.2; character limit, unsupported language and a stopped
// server are driven in TranslatorFromStartTest and TranslatorEditingFromStartTest, VariantA's integrity card in
// ShieldSc1FromStartTest), from the program's start against the stand-ins; one start per class.


/** Starts the program with German saved as the target and the translator experiment on [variant] (1: VariantA, 2: VariantB); opens the Translate tab. */
private fun Screen.openTranslator(variant: Int, beforeStart: () -> Unit = {}) {
    standIns.pointApp(filesDir())
    File(filesDir(), "datastore/user_settings.pb").writeBytes(UserSettings.ADAPTER.encode(UserSettings(selected_target_lang = "DE")))
    val experiments = File(filesDir(), "datastore/experiments.pb")
    val settings = ExperimentationSettings.ADAPTER.decode(experiments.readBytes())
    experiments.writeBytes(ExperimentationSettings.ADAPTER.encode(settings.copy(experiments_overrides = mapOf(TranslatorVariantExperiment.name to variant))))
    beforeStart()
    restart()
    settle()
    if ("Translator_SourceTextField" !in tags()) tab("TRANSLATE")
    waitFor("Translator_SourceTextField")
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class OutageStatusFromStartTest {
    /** VariantA: the service answers 503; the card names the status and offers a retry, which translates once the service is back. */
    @Test
    fun serviceOutageShowsItsStatusAndRetryTranslates() = Screen().use { s ->
        s.openTranslator(1)
        s.standIns.translation.refuseWith = 503
        s.type("Translator_SourceTextField", "hello cat")
        s.waitForText("Something went wrong. Please try again. (503)")
        s.standIns.translation.refuseWith = null
        s.click("Error_RetryButton")
        s.waitForTranslation("hallo Katze")
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class UserBlockedFromStartTest {
    /** VariantA: the service answers 429 (too many requests); the card asks to wait and offers Pro, and the next edit translates once it serves again. */
    @Test
    fun blockedUserSeesTheWaitCardWithLogInToPro() = Screen().use { s ->
        s.openTranslator(1)
        s.standIns.translation.refuseWith = 429
        s.type("Translator_SourceTextField", "hello cat")
        s.waitForText("Too many requests. Please try again later.")
        s.waitForText("Please wait")
        s.waitFor("Error_LogInToProButton")
        assertTrue("Error_RetryButton" !in s.tags())
        s.standIns.translation.refuseWith = null
        s.type("Translator_SourceTextField", "hello dog")
        s.waitForTranslation("hallo Hund")
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RateLimitedSessionFromStartTest {
    /**
     * VariantB: the hub rate-limits the session (801), which asks for a new integrity token before the next connection;
     * on a device without the Play Store there is none, and the session ends on the integrity card, with no retry.
     */
    @Test
    fun rateLimitedSessionShowsTheIntegrityCard() = Screen().use { s ->
        s.openTranslator(2) {
            // Binding the integrity service fails (Robolectric's device would accept the bind and never connect it).
            shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.play.core.expressintegrityservice.BIND_EXPRESS_INTEGRITY_SERVICE")
        }
        s.type("Translator_SourceTextField", "hello cat")
        s.waitForTranslation("hallo Katze")
        s.standIns.ita.refuseWith = "801_rate_limited_restricted"
        s.type("Translator_SourceTextField", "hello dog")
        s.waitForText("Access denied", 60)
        assertTrue("Error_RetryButton" !in s.tags())
        s.standIns.ita.refuseWith = null
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ClientServerTimeMismatchFromStartTest {
    /**
     * Sign-in from the Translate tab's account button while the sign-in server's clock is an hour ahead: the ID token
     * is issued "in the future", the login fails with the login error and its Try again, which signs in once the
     * clocks agree.
     */
    @Test
    fun idTokenFromAServerWithAnotherTimeFailsTheLoginWithTryAgain() = Screen().use { s ->
        s.openTranslator(1)
        val user = OpenIdStubServer.User("clock@example.com", "secret")
        s.standIns.signIn.clockSkew = 3600
        val page = s.openLoginPage(user)
        s.returnToApp(page, page.submit(user.email, user.password))
        s.waitForText("Login could not be completed.")
        val login = ComponentHolder.get(AppScope, FeedbackSystem::class.java, LoginComponent::loginComponentSystem).state.value
        assertEquals(UiEvent.ErrorEvent.ClientServerTimeMismatch, (login as AuthSystem.AuthState.LoginError).error.toAuthResult()) // the tracked error
        s.standIns.signIn.clockSkew = 0
        s.clickText("Try again")
        val again = s.browserPage()
        s.returnToApp(again, again.submit(user.email, user.password))
        s.waitFor("Settings_LogoutButton", 30)
        s.waitForText(user.email)
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SessionConnectionLostFromStartTest {
    /**
     * VariantB: the hub goes away. The session reconnects four times; a refused connection is no network error (those
     * are an unknown host or a timeout, which give the no-connection card), so it ends on the generic card with the
     * session's code 1, whose retry translates once the hub is back.
     */
    @Test
    fun lostHubShowsTheSessionErrorCardAndRetryTranslates() = Screen().use { s ->
        s.openTranslator(2)
        s.type("Translator_SourceTextField", "hello cat")
        s.waitForTranslation("hallo Katze")
        s.standIns.ita.stop()
        s.type("Translator_SourceTextField", "hello dog")
        s.waitForText("Something went wrong. Please try again. (1)", 60)
        s.standIns.ita.start(s.standIns.itaPort)
        s.click("Error_RetryButton")
        s.waitForTranslation("hallo Hund")
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NoConnectionFromStartTest {
    /**
     * VariantA offline: the service's host does not resolve (the companion binder points the app at a host of the
     * reserved .invalid domain); the card says there is no connection, and its retry translates once the device is
     * online and the URL is the service's again.
     */
    @Test
    fun unresolvedHostOfflineShowsNoConnectionAndRetryTranslates() = Screen().use { s ->
        s.openTranslator(1)
        val companion = ComponentHolder.get(AppScope, CompanionService::class.java, AppComponent::getServiceClient)
        val urls = CompanionData.ADAPTER.decode(companion.companionData)
        val setUrl = { url: String -> companion.setUrls(url, urls.authorizeUrl, urls.tokenUrl, urls.webBackendUrl) }
        val network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        setUrl("http://translation.noconn.invalid/v2/jsonrpc")
        network.setDefaultNetworkActive(false)
        s.type("Translator_SourceTextField", "hello cat")
        s.waitForText("No connection")
        s.waitForText("Please check your internet connection and try again.")
        network.setDefaultNetworkActive(true)
        setUrl(urls.translationServiceUrl)
        s.click("Error_RetryButton")
        s.waitForTranslation("hallo Katze")
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SessionNoConnectionFromStartTest {
    /**
     * VariantB: the hub's host does not resolve (set before the start); the session's connects fail with an unknown
     * host, a network error, and end on the no-connection card, whose retry translates once the companion binder
     * points the app at the hub again.
     */
    @Test
    fun unresolvedHubShowsNoConnectionAndRetryTranslates() = Screen().use { s ->
        s.openTranslator(2) {
            val file = File(filesDir(), "datastore/api_settings.pb")
            val noHub = "http://ita.noconn.invalid/v1/sessions"
            file.writeBytes(ApiSettings.ADAPTER.encode(ApiSettings.ADAPTER.decode(file.readBytes()).copy(ita_url = noHub, ita_pro_url = noHub)))
        }
        s.type("Translator_SourceTextField", "hello cat")
        s.waitForText("No connection", 60)
        val hub = "http://127.0.0.1:${s.standIns.itaPort}/v1/sessions"
        ComponentHolder.get(AppScope, CompanionService::class.java, AppComponent::getServiceClient).setItaUrls(hub, hub)
        s.click("Error_RetryButton")
        s.waitForTranslation("hallo Katze")
    }
}
