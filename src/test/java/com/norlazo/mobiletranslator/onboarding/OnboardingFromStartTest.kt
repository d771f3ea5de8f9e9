package com.norlazo.mobiletranslator.onboarding

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.StandIns
import com.norlazo.mobiletranslator.start.shows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/** The store side of in-app updates at the program's start: the Play library's own fake manager; an update only when a test offers one. */
@Implements(AppUpdateManagerFactory::class)
class ShadowAppUpdateManagerFactory {
    companion object {
        var offeredVersion: Int? = null
        var store: FakeAppUpdateManager? = null

        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager =
            FakeAppUpdateManager(context).also { fake -> offeredVersion?.let { fake.setUpdateAvailable(it) }; store = fake }
    }
}

/** Onboarding (OB2), what's new (WN2) and the in-app update (U1) from the program's start. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(
    qualifiers = "w411dp-h891dp-xxhdpi",
    shadows = [ShadowAppUpdateManagerFactory::class],
    instrumentedPackages = ["com.google.android.play.core.appupdate"],
)
// The program's components outlive a test in its process, so each test but the first gets a sandbox of its own.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class OnboardingFromStartTest {
    /** The program's settings stores keep the servers' addresses they first read, so the tests share one set of stand-ins. */
    private companion object {
        val standIns by lazy { StandIns() }
    }

    /** Runs [test] on the screen of a program started with the shared stand-ins, closing the activity afterwards. */
    private fun onScreen(test: (Screen) -> Unit) {
        val screen = Screen(standIns)
        try {
            test(screen)
        } finally {
            runCatching { screen.controller.pause().stop().destroy() } // nothing to close when the start failed
        }
    }

    /** Starts the program; the store offers an update of [offeredVersion] (the tests of this class share one process and its store). */
    private fun Screen.startFresh(offeredVersion: Int? = null): Screen {
        ShadowAppUpdateManagerFactory.offeredVersion = offeredVersion
        ShadowAppUpdateManagerFactory.store?.let { store -> if (offeredVersion != null) store.setUpdateAvailable(offeredVersion) else store.setUpdateNotAvailable() }
        return start()
    }

    @Test
    @Config(instrumentedPackages = ["com.google.android.play.core.appupdate", "com.norlazo.mobiletranslator.onboarding.fresh.c_ob2"]) // a process of its own
    fun c_ob2TheFirstStartShowsTheWelcomeToastOnce() = onScreen { s ->
        s.startFresh()
        assertEquals("Welcome! Type or paste a text to translate it.", ShadowToast.getTextOfLatestToast())
        s.controller.pause().stop().destroy()
        s.restart()
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    @Config(instrumentedPackages = ["com.google.android.play.core.appupdate", "com.norlazo.mobiletranslator.onboarding.fresh.d_wn2"]) // a process of its own
    fun d_wn2TheWhatsNewListOpensFromItsIcon() = onScreen { s ->
        s.startFresh().tab("TRANSLATE")
        s.click("Translator_WhatsNewButton")
        s.waitFor("WhatsNew_WhatsNewCard_translate_anywhere")
        s.waitForText("Translate anywhere")
    }

    @Test
    fun a_u1AFlexibleUpdateFromTheBarToTheRestart() = onScreen { s ->
        s.startFresh(offeredVersion = 2)
        val store = ShadowAppUpdateManagerFactory.store!!
        s.waitForText("A new version is available")
        s.click(s.nodeWithText("UPDATE"))
        assertTrue(store.isConfirmationDialogVisible)
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        s.waitForText("An update is ready to install")
        s.click(s.nodeWithText("INSTALL"))
        s.waitUntil("the install started") { store.isInstallSplashScreenVisible }
        s.waitUntil("the bar closed") { !s.shows("An update is ready to install") }
    }
}
