/*
 * Checks the ComponentHolder registry. A scope's factory runs on the first get, and its component
 * is reused until unregister, after which the next get builds it again. When the component's
 * property is null, or the scope has no factory, get returns an instance of the requested type
 * from registeredTypes. Once reset, that lookup fails with IllegalStateException.
 */
package com.norlazo.mobiletranslator.core.di

import android.app.Application
import com.norlazo.flowfeedback.util.Equatable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComponentHolderTest {
    private data object Scope : Equatable
    private data object UnknownScope : Equatable

    private class Component(val name: String?) : DiModule

    @After
    fun tearDown() {
        // The holder keeps its state across test instances, so both cleanup calls are needed for
        // each test to start empty.
        ComponentHolder.unregister(Scope)
        ComponentHolder.reset()
    }

    @Test
    fun aScopeBuildsItsComponentOnceUntilItIsUnregistered() {
        var built = 0
        // built counts factory runs, which shows when the component is built and when it is
        // reused.
        ComponentHolder.register(Scope) { built++; Component("translator") }
        assertEquals("translator", ComponentHolder.get(Scope, String::class.java, Component::name))
        ComponentHolder.get(Scope, String::class.java, Component::name)
        // The second get reused the cached component, so the count is still 1.
        assertEquals(1, built)
        ComponentHolder.unregister(Scope)
        // After unregister, this get runs the factory again and the count goes to 2.
        ComponentHolder.get(Scope, String::class.java, Component::name)
        assertEquals(2, built)
    }

    @Test
    fun withoutAComponentOrABeanARegisteredInstanceIsUsedElseTheLookupFails() {
        ComponentHolder.register(Scope) { Component(null) }
        ComponentHolder.registeredTypes.add("registered")
        assertEquals("registered", ComponentHolder.get(Scope, String::class.java, Component::name))
        // UnknownScope has no factory, yet the lookup still returns the String put into
        // registeredTypes.
        assertEquals("registered", ComponentHolder.get<Component, String>(UnknownScope, String::class.java) { name })
        ComponentHolder.reset()
        // After reset, the same lookup that returned "registered" above finds nothing and throws.
        assertThrows(IllegalStateException::class.java) { ComponentHolder.get(Scope, String::class.java, Component::name) }
    }
}
