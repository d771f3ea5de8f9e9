package com.norlazo.mobiletranslator.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.norlazo.mobiletranslator.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Drives the program as a user does: starts MainActivity (with the stand-ins of [StandIns] written into the app's
 * server settings first; the test class needs `@LazyApplication(ON)`), reads the semantics trees of all its windows
 * (dialogs and sheets included), clicks and types through semantics actions and idles the main looper in real time.
 */
internal class Screen(val standIns: StandIns = StandIns.shared) : AutoCloseable {
    lateinit var controller: ActivityController<MainActivity>

    /**
     * Starts MainActivity and waits for the home screen to settle: the first start in a process moves to the tab
     * that the user's access gives (HomeScreenTabUseCase; a signed-out user's Pro conversation access picks the
     * Conversation tab). The app's state (settings stores, components) lives on across the tests of a test run,
     * so a test chooses the tab it needs with [tab].
     */
    fun start(): Screen {
        standIns.pointApp(RuntimeEnvironment.getTempDirectory().createIfNotExists("com.norlazo.mobiletranslator-dataDir").resolve("files").toFile())
        restart()
        settle()
        return this
    }

    /** Waits until what is on screen has not changed for 2 s. */
    fun settle() {
        var last = tags()
        var since = System.nanoTime()
        waitUntil("the screen to settle") {
            val now = tags()
            if (now != last) { last = now; since = System.nanoTime() }
            System.nanoTime() - since > Duration.ofSeconds(2).toNanos()
        }
    }

    /** Chooses the home screen's tab [name] (TRANSLATE, WRITE, CONVERSATION) as a user does, by its icon and label. */
    fun tab(name: String) {
        val label = mapOf("TRANSLATE" to "Translate", "WRITE" to "Write", "CONVERSATION" to "Conversation").getValue(name)
        click(nodes().first { it.tag == null && label in it.texts })
        waitFor("Home_Tab_$name")
    }

    /** Starts MainActivity again (the app and its settings stay) and waits for the home screen. */
    fun restart(): Screen {
        // Frames come with the looper's clock, one per frame time: an endless animation (a loading placeholder) would
        // otherwise run its frames one after the other without the clock moving, and idling would never end.
        ShadowChoreographer.setPaused(true)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil("the home screen") { tags().any { it.startsWith("Home_Tab_") } }
        return this
    }

    fun nodes(): List<SemanticsNode> = composeRoots().flatMap { allNodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun composeRoots(): List<ViewRootForTest> = WindowManagerGlobal.getInstance().viewRootNames
        .mapNotNull { WindowManagerGlobal.getInstance().getRootView(it) }.flatMap { composeRoots(it) }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs the main looper for 100 ms of its clock, then lays out what Compose has pending: Compose lays out a
     * change that keeps its view's size while drawing, and the host draws no frames.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun step() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        composeRoots().filter { it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
    }

    private fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }

    fun tags() = nodes().mapNotNull { it.tag }

    /** Every text on screen: texts, edited texts and content descriptions. */
    fun texts() = nodes().flatMap { it.texts }

    /** What is on screen, for failure messages. */
    fun dump() = nodes().joinToString("\n") { "${it.tag ?: ""} ${it.texts}" }.lines().filter { it.isNotBlank() }.joinToString("\n")

    /** Idles the main looper in real time until [condition] holds; fails with what is on screen after [seconds]. */
    fun waitUntil(what: String, seconds: Long = 20, condition: () -> Boolean) {
        val deadline = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
        while (!condition()) {
            if (System.nanoTime() > deadline) throw AssertionError("waited $seconds s for $what; on screen:\n${dump()}")
            step()
        }
    }

    fun waitFor(tag: String, seconds: Long = 20) = waitUntil("tag $tag", seconds) { tag in tags() }

    fun waitForText(text: String, seconds: Long = 20) = waitUntil("text '$text'", seconds) { texts().any { text in it } }

    /** Lets the app run for [millis] in real time. */
    fun idle(millis: Long = 500) {
        val end = System.nanoTime() + Duration.ofMillis(millis).toNanos()
        while (System.nanoTime() < end) step()
    }

    fun node(tag: String) = nodes().firstOrNull { it.tag == tag } ?: throw AssertionError("no tag $tag; on screen:\n${dump()}")

    fun nodeWithText(text: String) = nodes().firstOrNull { node -> node.texts.any { text in it } } ?: throw AssertionError("no text '$text'; on screen:\n${dump()}")

    /** Clicks [node], or the nearest clickable node that holds it. */
    fun click(node: SemanticsNode) {
        generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
            ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: throw AssertionError("nothing clickable at ${node.tag} ${node.texts}")
        idle(200)
    }

    fun click(tag: String) = click(node(tag))

    fun clickText(text: String) = click(nodeWithText(text))

    /** Replaces the text of the text field at [node] (or within it) with [text], as typing does. */
    fun type(node: SemanticsNode, text: String) {
        val field = (listOf(node) + allNodes(node).drop(1)).firstOrNull { SemanticsActions.SetText in it.config }
            ?: throw AssertionError("no text field at ${node.tag} ${node.texts}")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle(200)
    }

    fun type(tag: String, text: String) = type(node(tag), text)

    override fun close() {
        if (::controller.isInitialized) runCatching { controller.pause().stop().destroy() } // stand-ins given in are closed by their owner
    }
}

val SemanticsNode.tag get() = config.getOrNull(SemanticsProperties.TestTag)

val SemanticsNode.texts: List<String>
    get() = (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text) +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
