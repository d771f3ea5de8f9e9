package builtins.core

import builtins.BuiltIns
import kinds.BuiltInsKind
import app.locks.ModuleName

/**
 * Shared fallback built-ins instance backed by its own storage manager.
 */
internal class FallbackBuiltIns private constructor() : BuiltIns(ModuleName("FallbackBuiltIns")) {

    init {
        setInitialized(true)
    }

    override fun getBuiltInsKind(): BuiltInsKind.Default = BuiltInsKind.Default

    companion object {
        /**
         * Created once, when the companion is initialized; getInstance always returns this
         * already-initialized object.
         */
        private val instance: BuiltIns = FallbackBuiltIns()

        fun getInstance(): BuiltIns = instance
    }
}
