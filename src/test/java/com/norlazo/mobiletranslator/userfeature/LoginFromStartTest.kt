package com.norlazo.mobiletranslator.userfeature

import android.content.Intent
import com.norlazo.mobiletranslator.model.proto.LoginSettings
import com.norlazo.mobiletranslator.service.DeepLService
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.browserPage
import com.norlazo.mobiletranslator.start.call
import com.norlazo.mobiletranslator.start.openLoginPage
import com.norlazo.mobiletranslator.start.follow
import com.norlazo.mobiletranslator.start.returnToApp
import com.norlazo.mobiletranslator.start.shows
import com.norlazo.mobiletranslator.start.signIn
import com.norlazo.mobiletranslator.start.submit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.OpenIdStubServer
import kotlin.concurrent.thread

// Login (A1), account information (A6), user features (A9) and logout (A3, and the companion's SV1) from the program's
// start, through the app's own AppAuth code: the login page opens in the browser (the sign-in stand-in), the browser
// hands the redirect back, the app exchanges the code for tokens and asks the account stand-in for the account and its
// features. One class per job: each test class starts the program once in its own process (SV1 in a sandbox of its own).

private fun storedLogin() = LoginSettings.ADAPTER.decode(
    RuntimeEnvironment.getApplication().filesDir.resolve("datastore/login_settings.pb").readBytes(),
)

/** A1: a wrong password brings the login page back with its error; the right one signs in and the tokens are stored. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LoginA1FromStartTest {
    @Test
    fun theLoginPageSignsInAndTheTokensAreStored() = Screen().use { s ->
        val user = OpenIdStubServer.User("reader@example.com", "secret")
        s.start()
        val first = s.openLoginPage(user)
        s.returnToApp(first, first.submit(user.email, "wrong"))
        val again = s.browserPage()
        assertEquals("error_loginfailed", again.url.fragment)
        s.returnToApp(again, again.submit(user.email, user.password))
        s.waitFor("Settings_LogoutButton", 30)
        assertTrue(storedLogin().loginData?.authState.orEmpty().contains("access_token"))
    }
}

/** A6: once signed in, the settings show the account's email, and the account's id is stored. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LoginA6FromStartTest {
    @Test
    fun theAccountInformationIsShown() = Screen().use { s ->
        val user = OpenIdStubServer.User("writer@example.com", "secret")
        s.start()
        s.signIn(user)
        s.waitForText("writer@example.com")
        assertEquals(user.uuid, storedLogin().accountInformation?.account_id)
    }
}

/** A9: a Pro account's user features turn the translator and Write plans to Pro. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LoginA9FromStartTest {
    @Test
    fun theProAccountsFeaturesShowItsPlans() = Screen().use { s ->
        s.start()
        s.signIn(OpenIdStubServer.User("pro@example.com", "secret", pro = true))
        s.waitFor("ProductPlan_TranslatorPlan_Pro")
        s.waitFor("ProductPlan_WritePlan_Pro")
    }
}

/** A3: Log out ends the session at the sign-in server (its page in the browser) and the app is signed out. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LoginA3FromStartTest {
    @Test
    fun logOutSignsOut() = Screen().use { s ->
        s.start()
        s.signIn()
        s.click("Settings_LogoutButton")
        val page = s.browserPage()
        assertEquals("/auth/logout", page.url.path)
        s.returnToApp(page, page.follow())
        s.waitFor("Common_LogInButton")
        assertNull(storedLogin().loginData)
    }

    /** SV1: the companion's logout, called as an outside caller does, signs out and keeps the custom environment and the basic credentials set through it. */
    @Test
    @Config(instrumentedPackages = ["com.norlazo.mobiletranslator.userfeature.fresh.sv1"]) // a process of its own
    fun theCompanionsLogoutSignsOutAndKeepsItsSettings() = Screen().use { s ->
        s.start()
        s.signIn()
        val binder = Robolectric.buildService(DeepLService::class.java).create().get()
            .onBind(Intent(RuntimeEnvironment.getApplication(), DeepLService::class.java))
        call(binder, 17, { writeString("tester"); writeString("pass") }) {}
        val kept = storedLogin().copy(loginData = null, accountInformation = null)
        val caller = thread { call(binder, 10) {} }
        val page = s.browserPage()
        s.returnToApp(page, page.follow())
        s.waitUntil("the companion's logout") { !caller.isAlive }
        s.waitFor("Common_LogInButton")
        assertFalse(s.shows("reader@example.com"))
        assertEquals(kept, storedLogin())
    }
}
