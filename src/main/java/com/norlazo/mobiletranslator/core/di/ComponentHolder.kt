package com.norlazo.mobiletranslator.core.di

import androidx.compose.runtime.Composable
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.mobiletranslator.core.util.reportException
import com.norlazo.mobiletranslator.core.util.runOnDispatcher

object ComponentHolder {
    /**
     * Functions that create the components, by their identifier.
     */
    private val initializers: MutableMap<Equatable, () -> DiModule> = mutableMapOf()

    /**
     * Components that were already created, by their identifier.
     */
    private val instances: LinkedHashMap<Equatable, DiModule> = LinkedHashMap()

    /**
     * Returns the component by its identifier and extracts a dependency from it. If either the
     * component or the instance can't be resolved, a registered instance of the requested type is
     * used, and if there is none, the fallback is invoked which attempts to provide a default
     * instance for the requested dependency type. Register components using [register].
     */
    fun <C : DiModule, T : Any> get(
        identifier: Equatable,
        beanCLass: Class<T>,
        getBean: C.() -> T?,
    ): T {
        // Creates the component on first use and caches it for later calls.
        @Suppress("UNCHECKED_CAST")
        val component = resolveComponent(identifier) as C?
        component
            ?.let { getBean(it) }
            ?.also { return it }
        // Reached when the identifier isn't registered or the component yields null for this bean.
        return (findInstanceOfClass(beanCLass) ?: createFallback(beanCLass))
    }

    /**
     * The same lookup with the type taken from the call: [factoryFunction] is one of the scope component's getters,
     * [objectType] the class a registered instance or the fallback is looked up by.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getByType")
    inline fun <reified T : Any> get(
        scopeType: Equatable,
        objectType: Class<out T> = T::class.java,
        noinline factoryFunction: (Nothing) -> T?,
    ): T = get(scopeType, objectType as Class<T>, factoryFunction as DiModule.() -> T?)

    @JvmName("getByGetter")
    inline fun <reified T : Any> get(
        scopeType: Equatable,
        noinline factoryFunction: (Nothing) -> T?,
    ): T = get(scopeType, T::class.java, factoryFunction)

    /**
     * Instances that are looked up by their type when a component doesn't provide a dependency.
     */
    internal val registeredTypes: MutableSet<Any> = mutableSetOf()

    fun register(
        identifier: Equatable,
        initializer: () -> DiModule,
    ) {
        initializers[identifier] = initializer
    }

    fun reset() {
        instances.clear()
        registeredTypes.clear()
        // Initializers are kept, so components are rebuilt on the next get.
        fallback = defaultFallback
    }

    fun unregister(identifier: Equatable) {
        // Only the cached instance is dropped. The initializer stays, so the next get recreates
        // it.
        instances.remove(identifier)
    }

    private val defaultFallback: (Class<*>) -> Any? = {
        throw IllegalStateException("Nothing found for given class: ${it.name}")
    }

    private var fallback: (Class<*>) -> Any? = defaultFallback

    @Composable
    fun runWithGenericFallback(
        fallback: (Class<*>) -> Any?,
        block: @Composable () -> Unit,
    ) {
        // Only one fallback may be installed at a time, so nested calls fail here.
        check(this.fallback == defaultFallback) {
            "There is already a fallback lambda installed."
        }
        this.fallback = fallback
        block()
        this.fallback = defaultFallback
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> createFallback(clazz: Class<T>): T {
        val fallbackInstance = fallback(clazz)
        // A null or wrongly typed fallback fails here rather than with a later ClassCastException.
        check(clazz.isInstance(fallbackInstance)) {
            "The provided fallback for ${clazz.name} wasn't of the expected type: $fallbackInstance"
        }

        return fallbackInstance as T
    }

    private fun resolveComponent(identifier: Equatable): DiModule? =
        runOnDispatcher {
            if (!initializers.containsKey(identifier)) {
                // Reported but not thrown, so get continues with registered types and the
                // fallback.
                reportException(IllegalStateException("No component found for identifier: $identifier"))
                return@runOnDispatcher null
            }
            if (!instances.containsKey(identifier)) {
                instances[identifier] = initializers[identifier]!!.invoke()
            }
            return@runOnDispatcher instances[identifier]!!
        }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> findInstanceOfClass(clazz: Class<T>): T? = registeredTypes.find { clazz.isInstance(it) } as T?
}
