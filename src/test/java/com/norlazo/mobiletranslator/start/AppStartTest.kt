package com.norlazo.mobiletranslator.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import com.norlazo.mobiletranslator.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/** The program's start: App.onCreate, then MainActivity through the splash to the home screen, with the stand-ins up. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON) // App.onCreate reads the server settings: they are written before it runs
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStartTest {
    private fun nodes(view: View): List<SemanticsNode> = when {
        view is ViewRootForTest -> allNodes(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tags(view: View) = nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }

    /** Idles the main looper in real time until [tag] is on screen (at most 20 s). */
    private fun waitFor(view: View, tag: String) {
        val deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (tag !in tags(view) && System.nanoTime() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().also { waitFor(it.get().window.decorView, "Home_Tab_TRANSLATE") }

    private fun pointApp(standIns: StandIns) =
        standIns.pointApp(RuntimeEnvironment.getTempDirectory().createIfNotExists("com.norlazo.mobiletranslator-dataDir").resolve("files").toFile())

    @Test
    fun startsOnTheHomeScreenWithItsThreeTabs() = StandIns().use { standIns ->
        pointApp(standIns)
        val controller = start()
        val shown = tags(controller.get().window.decorView)
        for (tab in listOf("TRANSLATE", "WRITE", "CONVERSATION")) assertTrue("tab $tab in $shown", "Home_Tab_$tab" in shown)
        assertEquals(Lifecycle.State.RESUMED, controller.get().lifecycle.currentState)
    }

    @Test
    fun theChosenTabIsKeptAcrossARestart() = StandIns().use { standIns ->
        pointApp(standIns)
        val first = start()
        assertFalse("Write_LanguageButton" in tags(first.get().window.decorView)) // the Write tab is not the one first shown
        val label = nodes(first.get().window.decorView).first { it.config.getOrNull(SemanticsProperties.TestTag) == "Home_Tab_WRITE" }
        generateSequence(label) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor(first.get().window.decorView, "Write_LanguageButton")
        assertTrue("Write_LanguageButton" in tags(first.get().window.decorView))
        first.pause().stop().destroy()
        val second = start()
        waitFor(second.get().window.decorView, "Write_LanguageButton")
        assertTrue(tags(second.get().window.decorView).toString(), "Write_LanguageButton" in tags(second.get().window.decorView))
    }
}
