package com.norlazo.mobiletranslator.start

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import net.openid.appauth.AuthorizationManagementActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPackageManager
import stubs.server.OpenIdStubServer
import java.net.URL
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

// Signing in from the program's start as a user does, through the app's own AppAuth code: the login page opens in the
// device's browser (here the test, on the sign-in stand-in of StandIns), and the browser hands the redirect back.

private const val BROWSER = "org.example.browser"

/**
 * Puts a browser on the device: an app whose activity views http and https links, which AppAuth looks for when the app
 * builds its AuthorizationService (once, early in the start). Robolectric keeps its package data in statics, shared by
 * all package managers: a package manager of its own (no context needed) writes it before the app exists.
 */
internal fun installBrowser() {
    val packages = Shadow.extract<ShadowPackageManager>(Shadow.newInstanceOf("android.app.ApplicationPackageManager"))
    val activity = ComponentName(BROWSER, "$BROWSER.BrowserActivity")
    if (runCatching { packages.getIntentFiltersForActivity(activity) }.getOrNull().orEmpty().isNotEmpty()) return // an earlier pointApp's
    packages.installPackage(PackageInfo().apply {
        packageName = BROWSER
        versionName = "1"
        @Suppress("DEPRECATION")
        signatures = arrayOf(Signature("00"))
        applicationInfo = ApplicationInfo().apply { packageName = BROWSER }
    })
    packages.addActivityIfNotPresent(activity)
    packages.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        addCategory(Intent.CATEGORY_BROWSABLE)
        addDataScheme("http")
        addDataScheme("https")
    })
}

/**
 * Signs [user] in from the start through the screens: the header's account button opens the settings, Log in opens the
 * login page in the browser, the user's email and password go in, and the browser hands the redirect back to the app,
 * which exchanges its code for tokens (AppAuth, over HTTPS) and loads the account and its features. Ends on the
 * settings screen with the account's email and Log out shown. Call after [Screen.start]; [user] becomes known to the
 * sign-in stand-in first.
 */
internal fun Screen.signIn(user: OpenIdStubServer.User = OpenIdStubServer.User("reader@example.com", "secret")) {
    val page = openLoginPage(user)
    returnToApp(page, page.submit(user.email, user.password))
    waitFor("Settings_LogoutButton", 30)
    waitForText(user.email)
}

/** Makes [user] known to the sign-in stand-in, then opens the login page from the account button's Log in, as the browser shows it. */
internal fun Screen.openLoginPage(user: OpenIdStubServer.User): BrowserPage {
    standIns.signIn.addUser(user)
    trustSignInServer()
    click("AccountStatus_AccountInfo")
    waitFor("Common_LogInButton")
    click("Common_LogInButton")
    return browserPage()
}

/** The test trusts the sign-in stand-in's self-signed certificate, for the app's and the browser's HTTPS connections. */
internal fun Screen.trustSignInServer() {
    val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null); setCertificateEntry("sign-in", standIns.signIn.certificate) }
    val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keyStore) }
    HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }.socketFactory)
}

/** A page that the app opened in the browser, with AppAuth's activity that waits behind the browser for its answer. */
internal class BrowserPage(val url: Uri, val waiting: ActivityController<AuthorizationManagementActivity>)

/** Waits until the app opens a page in the browser: AppAuth starts its activity, which starts the browser on the page. */
internal fun Screen.browserPage(): BrowserPage {
    var start: Intent? = null
    waitUntil("the app to open the browser") {
        start = nextStartedActivity(AuthorizationManagementActivity::class.java.name)
        start != null
    }
    val waiting = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, start).setup()
    val view = checkNotNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity) { "AppAuth started no browser" }
    check(view.`package` == BROWSER) { "AppAuth opened ${view.data} in ${view.`package`}" }
    waiting.pause().stop() // the browser is in front
    return BrowserPage(view.data!!, waiting)
}

/** Opens the page and sends its form with [email] and [password]; the answer is a redirect: where the browser goes next. */
internal fun BrowserPage.submit(email: String, password: String): Uri {
    val address = URL(url.buildUpon().fragment(null).build().toString())
    val page = address.openConnection() as HttpsURLConnection
    check(page.responseCode == 200) { "the login page answered ${page.responseCode}" }
    val form = address.openConnection() as HttpsURLConnection
    form.instanceFollowRedirects = false
    form.requestMethod = "POST"
    form.doOutput = true
    form.outputStream.use { it.write("email=${Uri.encode(email)}&password=${Uri.encode(password)}".toByteArray()) }
    check(form.responseCode == 302) { "the login form answered ${form.responseCode}" }
    return Uri.parse(form.getHeaderField("Location"))
}

/** Opens a page that answers with a redirect at once (the end of the session): where the browser goes next. */
internal fun BrowserPage.follow(): Uri {
    val page = URL(url.toString()).openConnection() as HttpsURLConnection
    page.instanceFollowRedirects = false
    check(page.responseCode == 302) { "$url answered ${page.responseCode}" }
    return Uri.parse(page.getHeaderField("Location"))
}

/**
 * The browser goes to [redirect], the app's address: the activity that the app registered for it takes it and hands
 * it on to AppAuth's waiting activity, which answers the app and closes.
 */
internal fun Screen.returnToApp(page: BrowserPage, redirect: Uri) {
    val view = Intent(Intent.ACTION_VIEW, redirect).addCategory(Intent.CATEGORY_BROWSABLE)
    val receiver = checkNotNull(RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)) { "no activity of the app takes $redirect" }
    @Suppress("UNCHECKED_CAST")
    Robolectric.buildActivity(Class.forName(receiver.activityInfo.name) as Class<android.app.Activity>, view).create().destroy()
    val handing = checkNotNull(nextStartedActivity(AuthorizationManagementActivity::class.java.name)) { "the redirect reached no AppAuth activity" }
    page.waiting.newIntent(handing).restart().resume()
    page.waiting.pause().stop().destroy()
    idle()
}

/** The next activity that the app started with the class [name], skipping others. */
private fun nextStartedActivity(name: String): Intent? =
    generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.component?.className == name }
