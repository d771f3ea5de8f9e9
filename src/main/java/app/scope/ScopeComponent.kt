// A scope's component: the actions run once when it is created, and the factory that creates it.
package app.scope

import com.norlazo.mobiletranslator.core.di.DiModule
import com.norlazo.mobiletranslator.core.util.VoidAction
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorHeaderUiProvider

interface ScopeComponent : DiModule {
    fun getVoidActions(): Set<VoidAction>

    interface Factory {
        fun create(translatorHeaderUiProvider: TranslatorHeaderUiProvider): ScopeComponent
    }
}
