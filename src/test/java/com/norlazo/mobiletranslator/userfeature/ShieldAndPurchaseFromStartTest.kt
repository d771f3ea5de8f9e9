package com.norlazo.mobiletranslator.userfeature

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.companion.CompanionData
import app.translator.TranslatorVariantExperiment
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.di.AppComponent
import com.norlazo.mobiletranslator.securityCheck.SecurityCheckActivity
import com.norlazo.mobiletranslator.service.CompanionService
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.filesDir
import experimentation3.ExperimentationSettings
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

// The integrity ("shield") jobs SC1 and SC2 (JOBS.md 3.23), driven from the program's start against the stand-ins.
// P1 (record a store purchase) cannot be driven: nothing in the program opens plans, buys or enqueues the purchase
// worker (see the README). One start per class.

private const val EXPRESS_INTEGRITY_SERVICE = "com.google.android.play.core.expressintegrityservice.BIND_EXPRESS_INTEGRITY_SERVICE"

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ShieldSc1FromStartTest {
    @Test
    fun challengedTranslationAsksForAnIntegrityTokenAndShowsTheIntegrityError() = Screen().use { s ->
        s.standIns.pointApp(filesDir())
        val experiments = File(filesDir(), "datastore/experiments.pb")
        val settings = ExperimentationSettings.ADAPTER.decode(experiments.readBytes())
        experiments.writeBytes(ExperimentationSettings.ADAPTER.encode(settings.copy(experiments_overrides = mapOf(TranslatorVariantExperiment.name to 1))))
        // A device without the Play Store: binding the integrity service fails (Robolectric's device would accept the
        // bind and never connect it). The application is created here, after the settings point at the stand-ins.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(EXPRESS_INTEGRITY_SERVICE)
        s.restart()
        s.settle()
        if ("Translator_SourceTextField" !in s.tags()) s.tab("TRANSLATE")
        s.waitFor("Translator_SourceTextField")
        s.standIns.shield.challenge = true // the translation server now asks for the shield cookie (403)
        s.type("Translator_SourceTextField", "hello cat")
        // The shield refresh asks Play Integrity for a token; without the Play Store there is none, and the request
        // ends on the integrity error card, with no retry (the Play Store must be installed first).
        s.waitForText("Access denied", 60)
        assertTrue("Error_RetryButton" !in s.tags())
        assertTrue(s.texts().none { "hallo" in it })
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ShieldSc2FromStartTest {
    @Test
    fun browserSecurityCheckStoresTheShieldToken() = Screen().use { s ->
        s.start()
        val cancelled = securityCheck("translator://security-check") // the tab came back without a token
        assertTrue(cancelled.get().isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled.get()).resultCode)
        assertEquals(null, shieldToken())
        val passed = securityCheck("translator://security-check?shield_token=clearance-1")
        assertTrue(passed.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(passed.get()).resultCode)
        assertEquals("clearance-1", shieldToken())
    }

    /** The stored dl_shield cookie's value, as the app's companion binder reports it. */
    private fun shieldToken() = CompanionData.ADAPTER.decode(
        ComponentHolder.get(AppScope, CompanionService::class.java, AppComponent::getServiceClient).companionData,
    ).shieldToken?.value_

    /**
     * Opens the security check through its link; it opens the clearance page in the browser, whose tab covers it until
     * the page redirects to [redirect].
     */
    private fun securityCheck(redirect: String): ActivityController<SecurityCheckActivity> {
        val app = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("translator://security-check"))
        assertEquals(SecurityCheckActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        val check = Robolectric.buildActivity(SecurityCheckActivity::class.java, link).setup()
        val page = generateSequence { shadowOf(app).nextStartedActivity }.last()
        assertEquals("https://clearance.example/shield-redirect?redirect_url=translator://security-check", page.dataString)
        check.pause().stop()
        return check.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).restart().resume()
    }
}
