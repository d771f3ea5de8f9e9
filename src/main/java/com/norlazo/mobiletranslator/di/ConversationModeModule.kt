/*
 * Registers the ConversationScope factory. It fetches ConversationComponent.Factory from the
 * AppScope component and creates a component with a header UI provider wrapping
 * TranslatorLanguageSelector. It then runs every VoidAction the component exposes and yields the
 * component as the scope's result.
 */
package com.norlazo.mobiletranslator.di

import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.VoidAction
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorLanguageSelector
import app.di2.ConversationComponent
import app.scope.ConversationScope
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorHeaderUiProvider

fun ComponentHolder.installConversationModeModule() {
    register(ConversationScope) {
        val componentFactory =
            ComponentHolder.get(
                AppScope,
                ConversationComponent.Factory::class.java,
                ConversationComponent.ParentComponent::getConversationModeComponent,
            )
        val component =
            componentFactory
                .create(
                    TranslatorHeaderUiProvider(TranslatorLanguageSelector),
                )

        // Actions are invoked in list order before the component is returned, so each has been
        // called by the time anything receives it.
        component.getVoidActions().forEach { action: VoidAction -> action() }

        component
    }
}
