package com.norlazo.mobiletranslator.pritezo

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.startup.InitializationProvider
import com.norlazo.mobiletranslator.MainActivity
import com.norlazo.mobiletranslator.MiniTranslatorActivity
import com.norlazo.mobiletranslator.start.Screen
import com.norlazo.mobiletranslator.start.filesDir
import com.norlazo.mobiletranslator.start.tag
import com.norlazo.mobiletranslator.start.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSettings
import settings.Overlay
import settings.TranslationResultState
import settings.TranslationResultState.Enabled
import java.io.File

// The mini translator and translate anywhere (JOBS.md 3.16, 3.17: MT1-MT4, OV1-OV4), from the program's start with the
// stand-ins up, the host's part (window focus, services, the draw-over-apps permission) played as Android does.
// One class per job: each needs its own start.

private const val TRANSLATE_CLIPBOARD = "com.norlazo.mobiletranslator.MiniTranslatorActivity.ACTION_TRANSLATE_CLIPBOARD"

/**
 * Starts the mini translator with [intent] as the system does, the stand-ins written into the settings first (the
 * app starts at its first use, here the clipboard holding [clipboard]).
 */
private fun Screen.startMini(clipboard: String? = null, intent: Intent = Intent(TRANSLATE_CLIPBOARD), appUp: Boolean = false): ActivityController<MiniTranslatorActivity> {
    if (!appUp) standIns.pointApp(filesDir())
    clipboard?.let { clip(it) }
    ShadowChoreographer.setPaused(true)
    val mini = Robolectric.buildActivity(MiniTranslatorActivity::class.java, intent).setup()
    waitFor("Translator_SourceTextField")
    mini.windowFocusChanged(true) // the system focuses the window it shows (once drawn: its view root is set then)
    return mini
}

private fun settingsFile() = File(filesDir(), "datastore/prite_zo_settings.pb")

/** Translate anywhere on, its icon shown and drawing over apps allowed: what turning it on leaves (OV1). */
private fun translateAnywhereOn() {
    settingsFile().apply { parentFile?.mkdirs() }.writeBytes(
        TranslationResultState.ADAPTER.encode(TranslationResultState(enabled = Enabled.ENABLED_YES, overlay = Overlay(visibility = Overlay.Visibility.VISIBLE)))
    )
    ShadowSettings.setCanDrawOverlays(true)
}

/** Starts the app with translate anywhere on and runs the icon's service as the system does when the app asks for it. */
private fun Screen.startWithIcon(): ServiceController<IconService> {
    translateAnywhereOn()
    standIns.pointApp(filesDir())
    // The process lifecycle (the app open or not) as Android's start-up provider sets it up; Robolectric runs no
    // manifest providers here.
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.norlazo.mobiletranslator.androidx-startup")
    restart()
    settle()
    waitUntil("the icon service asked for") { app().peekNextStartedService() != null }
    val asked = app().nextStartedService
    assertEquals(IconService::class.java.name, asked?.component?.className)
    return Robolectric.buildService(IconService::class.java, asked).create().startCommand(0, 1)
}

/** Drags the floating icon by [dy] pixels with a finger, in steps, on its own window. */
private fun Screen.dragIcon(dy: Float) {
    val wm = WindowManagerGlobal.getInstance()
    val icon = wm.viewRootNames.mapNotNull { wm.getRootView(it) }
        .single { (it.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }
    val x = icon.width / 2f
    val y = icon.height / 2f
    val down = SystemClock.uptimeMillis()
    fun touch(action: Int, at: Float, time: Long) = MotionEvent.obtain(down, time, action, x, at, 0).also { icon.dispatchTouchEvent(it); it.recycle() }
    touch(MotionEvent.ACTION_DOWN, y, down)
    idle(100)
    (1..10).forEach { step -> touch(MotionEvent.ACTION_MOVE, y + dy * step / 10, down + 20L * step); idle(50) }
    touch(MotionEvent.ACTION_UP, y + dy, down + 300)
    idle(500)
}

private fun storedSettings() = settingsFile().takeIf { it.exists() }?.let { TranslationResultState.ADAPTER.decode(it.readBytes()) } ?: TranslationResultState()

private fun app() = shadowOf(RuntimeEnvironment.getApplication())

private fun clip(text: String) = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
    .setPrimaryClip(ClipData.newPlainText("", text))

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MiniTranslatorMT1FromStartTest {
    @Test
    fun typedTextIsTranslatedInTheSmallWindow() = Screen().use { s ->
        s.startMini()
        s.type("Translator_SourceTextField", "Der Hund ist groß.")
        s.waitForText("The dog is big.")
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MiniTranslatorMT2FromStartTest {
    @Test
    fun theClipboardIsTranslatedOnOpen() = Screen().use { s ->
        s.startMini(clipboard = "Die Katze ist klein.")
        s.waitForText("The cat is small.")
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MiniTranslatorMT3FromStartTest {
    @Test
    fun theTranslationContinuesInTheFullApp() = Screen().use { s ->
        val mini = s.startMini()
        s.type("Translator_SourceTextField", "Der Hund ist groß.")
        s.waitForText("The dog is big.")
        s.click("Menu_OpenMenuButton")
        s.click("MiniTranslator_OpenMainAppButton")
        // The mini translator finishes and asks for the full app; the system then starts it with that intent.
        val next = app().nextStartedActivity
        assertTrue(mini.get().isFinishing)
        mini.pause().stop().destroy()
        s.controller = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        s.waitFor("Translator_TargetTextField")
        s.waitUntil("the text carried over") { s.nodes().any { it.tag == "Translator_SourceTextField" && "Der Hund ist groß." in it.texts } }
        s.waitForText("The dog is big.")
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MiniTranslatorMT4FromStartTest {
    @Test
    fun translateAnywhereIsTurnedOffFromTheMiniTranslator() = Screen().use { s ->
        translateAnywhereOn()
        s.startMini()
        s.click("Menu_OpenMenuButton")
        s.waitFor("MiniTranslator_TurnOffPriteZoButton") // the entry follows the stored setting
        s.click("MiniTranslator_TurnOffPriteZoButton")
        s.waitUntil("the switch on") { s.node("Settings_PriteZoSwitch").config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }
        s.click("Settings_PriteZoSwitch")
        s.waitUntil("translate anywhere off") { storedSettings().enabled == Enabled.ENABLED_NO }
        assertEquals(IconService::class.java.name, app().nextStoppedService?.component?.className)
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TranslateAnywhereOV1FromStartTest {
    @Test
    fun translateAnywhereIsTurnedOnWithTheDrawOverAppsPermission() = Screen().use { s ->
        s.start()
        s.tab("TRANSLATE")
        s.click("AccountStatus_AccountInfo")
        s.click("Settings_PriteZoButton")
        s.waitFor("Settings_PriteZoSwitch")
        app().grantPermissions(Manifest.permission.POST_NOTIFICATIONS) // notifications allowed
        s.click("Settings_PriteZoSwitch")
        s.waitForText("Open settings") // the draw-over-apps permission page
        s.clickText("Open settings")
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, app().nextStartedActivity.action)
        // Back from the system page without allowing it: nothing is turned on.
        s.controller.pause().resume()
        s.idle(1000)
        assertEquals(Enabled.ENABLED_NO, storedSettings().enabled)
        s.clickText("Open settings")
        ShadowSettings.setCanDrawOverlays(true) // the user allows it
        s.controller.pause().resume()
        s.waitUntil("translate anywhere on") { storedSettings().enabled == Enabled.ENABLED_YES }
        s.waitUntil("the icon service started") { app().peekNextStartedService() != null } // it follows the stored setting
        assertEquals(IconService::class.java.name, app().nextStartedService?.component?.className)
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TranslateAnywhereOV4FromStartTest {
    @Test
    fun theIconServiceStartsWithTheAppAndStopsWithoutThePermission() = Screen().use { s ->
        val icon = s.startWithIcon()
        s.idle(1000)
        assertFalse("PriteZo_FloatingButton" in s.tags()) // hidden while the app is open
        s.controller.pause().stop() // the user leaves the app
        s.waitFor("PriteZo_FloatingButton")
        // Drawing over apps is taken away; back in the app the icon goes and the feature turns off.
        ShadowSettings.setCanDrawOverlays(false)
        s.controller.start().resume()
        s.waitUntil("translate anywhere off") { storedSettings().enabled == Enabled.ENABLED_NO }
        assertTrue(shadowOf(icon.get()).isStoppedBySelf)
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TranslateAnywhereOV2FromStartTest {
    @Test
    fun aTapOnTheIconOpensTheMiniTranslatorWithTheClipboard() = Screen().use { s ->
        s.startWithIcon()
        s.controller.pause().stop() // the user is in another app
        s.waitFor("PriteZo_FloatingButton")
        // A drag down the screen moves the icon, and its place is kept.
        val before = storedSettings().overlay!!.position_percent
        s.dragIcon(dy = 600f)
        s.waitUntil("the new place saved") { storedSettings().overlay!!.position_percent > before }
        clip("Die Katze ist klein.")
        s.click("PriteZo_FloatingButton")
        val asked = app().nextStartedActivity
        assertEquals(TRANSLATE_CLIPBOARD, asked.action)
        s.startMini(intent = asked, appUp = true)
        s.waitForText("The cat is small.")
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TranslateAnywhereOV3FromStartTest {
    @Test
    fun theIconsNotificationOpensTheTranslateAnywhereSettings() = Screen().use { s ->
        val icon = s.startWithIcon()
        val notification = shadowOf(icon.get()).lastForegroundNotification
        assertEquals("Translate anywhere", notification.extras.getString(Notification.EXTRA_TITLE))
        notification.contentIntent.send()
        s.controller = Robolectric.buildActivity(MainActivity::class.java, app().nextStartedActivity).setup()
        s.waitFor("Settings_PriteZoSwitch")
    }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TranslateAnywhereOV3IconFromStartTest {
    @Test
    fun theNotificationHidesAndShowsTheIcon() = Screen().use { s ->
        val icon = s.startWithIcon()
        s.controller.pause().stop() // the user is in another app
        s.waitFor("PriteZo_FloatingButton")
        val hide = shadowOf(icon.get()).lastForegroundNotification.actions.single()
        assertEquals("Hide icon", hide.title)
        hide.actionIntent.send()
        s.waitUntil("the icon hidden") { "PriteZo_FloatingButton" !in s.tags() }
        assertEquals(Overlay.Visibility.INVISIBLE, storedSettings().overlay?.visibility)
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        s.waitUntil("the notification offers to show it") { notifications.getNotification(42)?.actions?.singleOrNull()?.title == "Show icon" }
        notifications.getNotification(42).actions.single().actionIntent.send()
        s.waitFor("PriteZo_FloatingButton")
    }
}
