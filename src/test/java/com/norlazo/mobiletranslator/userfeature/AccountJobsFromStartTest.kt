package com.norlazo.mobiletranslator.userfeature

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.startup.AppInitializer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer
import app.consent.ConsentModule
import app.consent.dao.Consent
import app.consent.dao.ConsentEntry
import com.norlazo.auth.OnReplaceReceiver
import com.norlazo.auth.system.AccountSystemImpl
import com.norlazo.auth.system.AuthSystemComponent
import com.norlazo.auth.worker.VerifyLoginStateWorker
import com.norlazo.mobiletranslator.MainActivity
import com.norlazo.mobiletranslator.R
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.model.proto.LoginSettings
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.connectDevice
import com.norlazo.mobiletranslator.start.browserPage
import com.norlazo.mobiletranslator.start.openLoginPage
import com.norlazo.mobiletranslator.start.returnToApp
import com.norlazo.mobiletranslator.start.signIn
import com.norlazo.mobiletranslator.start.submit
import com.norlazo.mobiletranslator.start.texts
import com.norlazo.mobiletranslator.start.trustSignInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.AccountStubServer
import stubs.server.OpenIdStubServer

// The account jobs of issue 11 that LoginFromStartTest leaves: sign up (A2), refresh of expired tokens (A4), the login
// state check after an app update (A5), the login error UI (A7), managed login restrictions (A8) and account deletion
// with its consents (A11), and accepting, declining and revoking a feature consent (A10), each from the program's
// start in a class of its own (one start per process).

private val app get() = RuntimeEnvironment.getApplication()

private fun string(id: Int) = app.getString(id)

private fun storedLogin() = LoginSettings.ADAPTER.decode(app.filesDir.resolve("datastore/login_settings.pb").readBytes())

private fun Screen.isEnabled(tag: String) = SemanticsProperties.Disabled !in node(tag).config

/** The web view that the screen shows (in an AndroidView of Compose). */
private fun Screen.webView(): WebView? {
    fun find(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { group ->
        (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) }
    }
    return find(controller.get().window.decorView)
}

private fun request(url: String) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

/** A2: Sign up opens the sign-up page; a page that fails to load offers to try again; leaving the page shows the success dialog. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AccountA2SignUpFromStartTest {
    @Test
    fun signUpOpensThePageAndEndsInTheSuccessDialog() = Screen().use { s ->
        s.start()
        s.click("AccountStatus_AccountInfo")
        s.waitFor("Common_SignUpButton")
        s.click("Common_SignUpButton")
        var page: WebView? = null
        s.waitUntil("the sign-up page") { page = s.webView(); page != null }
        val url = shadowOf(page).lastLoadedUrl
        assertEquals("https://127.0.0.1:${s.standIns.signInPort}/signup?utm-medium=app&utm-source=android&il=en", url)
        shadowOf(page).webViewClient.onReceivedError(page!!, request(url), object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "offline"
        })
        s.waitForText(string(R.string.generic_error_title))
        s.clickText(string(R.string.action_try_again))
        s.waitUntil("the sign-up page again") { page = s.webView(); page != null }
        // the signed-up user is led on to the login page, on the sign-up page's host
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page!!, request("https://127.0.0.1:${s.standIns.signInPort}/auth/login")))
        s.waitForText(string(R.string.login_message))
        assertTrue("Character limit reached" !in s.texts())
        s.clickText(string(R.string.ok))
        s.waitFor("Common_LogInButton")
    }
}

/** A4: a login's access token that expires at once is refreshed through the refresh_token grant; the account loads. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AccountA4RefreshFromStartTest {
    @Test
    fun anExpiredAccessTokenIsRefreshed() = Screen().use { s ->
        s.start()
        s.standIns.signIn.loginTokenLifetime = 30 // under the app's minute of margin: expired on arrival
        s.signIn(OpenIdStubServer.User("refresh@example.com", "secret"))
        assertTrue(s.standIns.signIn.refreshes.get() >= 1)
        val authState = net.openid.appauth.AuthState.jsonDeserialize(storedLogin().loginData!!.authState)
        assertTrue(authState.accessTokenExpirationTime!! > System.currentTimeMillis() + 600_000)
    }
}

/**
 * The device's part in running work: it starts the app's androidx.startup provider with the app's process, which sets
 * up WorkManager (Robolectric does neither: it names no process, so WorkManager's in-process scheduler would stay off),
 * and its network is connected and validated (Robolectric's is not validated, so work that needs the network would
 * wait), as in GlossaryFromStartTest.
 */
private fun startWorkManager() {
    connectDevice()
    AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
}

private val verification get() = WorkManager.getInstance(app).getWorkInfoById(VerifyLoginStateWorker.verifyWorkRequest.id).get()

/**
 * A5: after an app update (MY_PACKAGE_REPLACED) the receiver enqueues the login state check (VerifyLoginStateWorker;
 * another package's update enqueues nothing), which WorkManager runs: the login holds; at the next start the splash
 * verifies the login, which holds.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AccountA5VerifyFromStartTest {
    @Test
    fun anUpdateVerifiesTheLoginState() = Screen().use { s ->
        s.start()
        startWorkManager()
        s.signIn(OpenIdStubServer.User("update@example.com", "secret"))
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:org.example.other")).setClass(app, OnReplaceReceiver::class.java))
        s.idle()
        assertNull(verification)
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        s.waitUntil("the verification to run") { verification?.state == WorkInfo.State.SUCCEEDED }
        s.restart() // the splash verifies the stored login
        s.click("AccountStatus_AccountInfo")
        s.waitFor("Settings_LogoutButton")
        s.waitForText("update@example.com")
    }
}

/**
 * The server ends [user]'s session (signed out elsewhere), and the stored login lacks its account information (as after
 * an update whose store holds none), so the next login state check fetches it.
 */
private fun Screen.endSession(user: OpenIdStubServer.User) {
    standIns.signIn.revoke(user.email)
    val account = ComponentHolder.get(AppScope, AccountSystemImpl::class.java, AuthSystemComponent::accountSystem)
    runBlocking { account.accountInformationUseCase.executeOnLogout() }
}

/**
 * A5: a session that the server has ended (signed out elsewhere), after an update whose stored login lacks the account
 * information: the update's login state check fetches it, the server refuses the session and its refresh, the check
 * asks to log in again (its work is retried later) and the app shows that the session has expired; Not now signs out.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AccountA5RevokedFromStartTest {
    @Test
    fun aSessionTheServerEndedIsFoundAndSignedOut() = Screen().use { s ->
        val user = OpenIdStubServer.User("revoked@example.com", "secret")
        s.start()
        startWorkManager()
        s.signIn(user)
        s.endSession(user)
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        s.waitUntil("the verification to ask for a retry") { verification?.let { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 1 } == true }
        s.waitForText(string(R.string.login_again_message))
        s.clickText(string(R.string.login_again_dismiss))
        s.waitFor("Common_LogInButton")
        assertNull(storedLogin().loginData)
    }
}

/**
 * A5 at the splash: a start whose login check finds the session ended (as above) shows that the session has expired
 * instead of the home screen; Log in opens the login page, and once signed in again the home screen follows.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AccountA5SplashFromStartTest {
    @Test
    fun theSplashAsksToLogInAgainForAnEndedSession() = Screen().use { s ->
        val user = OpenIdStubServer.User("splash@example.com", "secret")
        s.start()
        s.signIn(user) // ends on the settings screen
        s.endSession(user)
        s.controller = Robolectric.buildActivity(MainActivity::class.java).setup() // the next start
        s.waitForText(string(R.string.login_again_message))
        assertTrue(s.tags().none { it.startsWith("Home_Tab_") }) // the splash holds the home screen back
        s.click(s.nodes().last { string(R.string.login_again_confirm) in it.texts }) // the button, not the title
        val page = s.browserPage()
        s.returnToApp(page, page.submit(user.email, user.password))
        s.waitUntil("the home screen") { s.tags().any { it.startsWith("Home_Tab_") } }
    }
}

/** A7: a login whose code the server refuses shows the login error; Try again opens the login page, which signs in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AccountA7LoginErrorFromStartTest {
    @Test
    fun aRefusedLoginShowsTheErrorAndTryAgainLogsIn() = Screen().use { s ->
        val user = OpenIdStubServer.User("error@example.com", "secret")
        s.start()
        val first = s.openLoginPage(user)
        val redirect = first.submit(user.email, user.password)
        val stale = redirect.buildUpon().clearQuery().appendQueryParameter("code", "stale")
            .appendQueryParameter("state", redirect.getQueryParameter("state")).build()
        s.returnToApp(first, stale)
        s.waitForText(string(R.string.login_error_text))
        s.clickText(string(R.string.login_error_action))
        val again = s.browserPage()
        assertEquals("/auth/login", again.url.path)
        s.returnToApp(again, again.submit(user.email, user.password))
        s.waitFor("Settings_LogoutButton", 30)
    }
}

/** A8: an admin's restrictions broadcast sets the login environment; one with an invalid URL goes back to the default. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AccountA8RestrictionsFromStartTest {
    private fun restrict(authorize: String, token: String, backend: String) = app.sendBroadcast(
        Intent("com.norlazo.mobiletranslator.CONFIGURE_RESTRICTIONS").setPackage(app.packageName)
            .putExtra("authorize_url", authorize).putExtra("token_url", token).putExtra("web_backend_url", backend),
    )

    @Test
    fun theRestrictionsSetTheLoginEnvironment() = Screen().use { s ->
        s.start()
        s.trustSignInServer()
        val managed = "https://127.0.0.1:${s.standIns.signInPort}/managed"
        restrict(managed, managed, "http://127.0.0.1:${s.standIns.accountPort}")
        s.idle()
        assertEquals(managed, storedLogin().custom_Environment?.authorize_url)
        s.click("AccountStatus_AccountInfo")
        s.waitFor("Common_LogInButton")
        s.click("Common_LogInButton")
        assertEquals("/managed/auth/login", s.browserPage().url.path)
        restrict("not a url", managed, managed)
        s.idle()
        assertNull(storedLogin().custom_Environment)
    }
}

/** Presses Back on the dialog in front (its own window), as a user who leaves the dialog. */
private fun Screen.pressBackOnDialog() {
    val windows = WindowManagerGlobal.getInstance()
    val dialog = windows.viewRootNames.mapNotNull { windows.getRootView(it) }.last()
    listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { dialog.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
    idle(200)
}

private fun featureConsents() = runBlocking {
    ConsentModule.provideConsentDao(ConsentModule.provideConsentDatabase(app)).observeAll().first()
}.filter { it.feature == ConsentEntry.TTS }.map { it.consent }

/** A10: privacy settings: reading out needs consent; leaving the dialog declines it, Allow accepts it, the switch revokes it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AccountA10ConsentFromStartTest {
    @Test
    fun aConsentIsDeclinedAcceptedAndRevoked() = Screen().use { s ->
        s.start()
        s.signIn(OpenIdStubServer.User("consent@example.com", "secret", pro = true, askConsent = true))
        s.waitFor("Settings_PrivacySettingsButton")
        s.click("Settings_PrivacySettingsButton")
        val readOut = "Settings_PrivacySettingsAllowTextToSpeechSwitch"
        s.waitFor(readOut)
        s.click(readOut)
        s.waitFor("AlertType_ConsentRequired_TTS")
        s.pressBackOnDialog()
        s.waitUntil("the dialog to close") { "AlertType_ConsentRequired_TTS" !in s.tags() }
        assertTrue(true !in featureConsents())
        s.click(readOut)
        s.waitFor("AlertType_ConsentRequired_TTS")
        s.click(s.nodes().first { string(R.string.consent_action) in it.texts }) // the button, not the switch's label
        s.waitUntil("the consent to be stored") { featureConsents().lastOrNull() == true }
        s.click(readOut)
        s.waitUntil("the consent to be revoked") { featureConsents().lastOrNull() == false }
    }
}

/**
 * A11: deleting the account (its email typed: a wrong one keeps the button off); a refused deletion's dialog offers to
 * contact support, and deleting again deletes it at the server and removes its consents.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AccountA11DeleteAccountFromStartTest {
    @Test
    fun deletingTheAccountRemovesItsConsents() = Screen().use { s ->
        val user = OpenIdStubServer.User("leaving@example.com", "secret")
        s.start()
        s.signIn(user)
        val consents = ConsentModule.provideConsentDao(ConsentModule.provideConsentDatabase(app))
        runBlocking { consents.insert(Consent(ConsentEntry.TRANSLATION_HISTORY, true, accountId = user.uuid)) }
        s.click("Settings_AccountDeletion")
        s.waitFor("AccountDeletion_EmailAddress")
        s.type("AccountDeletion_EmailAddress", "leaving@example.org")
        assertTrue(!s.isEnabled("AccountDeletion_DeleteAccountButton"))
        s.type("AccountDeletion_EmailAddress", user.email)
        val token = net.openid.appauth.AuthState.jsonDeserialize(storedLogin().loginData!!.authState).accessToken!!
        val account = s.standIns.account.account(token)!!
        s.standIns.account.signOut(token) // the account stand-in refuses the deletion
        s.click("AccountDeletion_DeleteAccountButton")
        s.waitFor("AlertType_AccountDeletionFailed", 30)
        s.clickText("Contact us") // the failure dialog's second button opens the support form
        s.waitUntil("the support form") { shadowOf(app).nextStartedActivity?.data?.host == "support.example" }
        s.standIns.account.signIn(token, account)
        s.click("AccountDeletion_DeleteAccountButton")
        s.waitFor("AlertType_AccountDeleted", 30)
        assertEquals(setOf(AccountStubServer.Account(user.uuid, user.email, false)), s.standIns.account.deleted)
        assertTrue(runBlocking { consents.observeAll().first() }.none { it.accountId == user.uuid })
    }
}
