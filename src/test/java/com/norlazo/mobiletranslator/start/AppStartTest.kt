package com.norlazo.mobiletranslator.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import com.norlazo.mobiletranslator.MainActivity
import org.junit.Assert.assertEquals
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
    private fun tags(view: View): List<String> = when {
        view is ViewRootForTest -> allNodes(view.semanticsOwner.unmergedRootSemanticsNode).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
        view is ViewGroup -> (0 until view.childCount).flatMap { tags(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }

    @Test
    fun startsOnTheHomeScreenWithItsThreeTabs() = StandIns().use { standIns ->
        standIns.pointApp(RuntimeEnvironment.getTempDirectory().createIfNotExists("com.norlazo.mobiletranslator-dataDir").resolve("files").toFile())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val decorView = controller.get().window.decorView
        val deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (!tags(decorView).contains("Home_Tab_TRANSLATE") && System.nanoTime() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val shown = tags(decorView)
        for (tab in listOf("TRANSLATE", "WRITE", "CONVERSATION")) assertTrue("tab $tab in $shown", "Home_Tab_$tab" in shown)
        assertEquals(Lifecycle.State.RESUMED, controller.get().lifecycle.currentState)
    }
}
