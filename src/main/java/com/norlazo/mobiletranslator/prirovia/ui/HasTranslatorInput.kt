/*
 * Reports whether the translator input currently holds text by binding a TextActionsHost component
 * to the input system's state and returning its isTextPresent flag.
 */
package com.norlazo.mobiletranslator.prirovia.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.prirovia.system.PriroViaComponent
import com.norlazo.mobiletranslator.prirovia.system.PriroViaReducer
import com.norlazo.mobiletranslator.prirovia.system.PriroViaSystem
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost

@Composable
fun TextActionsHost.hasTranslatorInput(): Boolean {
    val hasText = Component(
        "",
        PriroViaReducer.InputState::class,
        PriroViaReducer.InputEvent::class,
        {
            ComponentHolder.get(parcelable, PriroViaSystem::class.java, PriroViaComponent::inputSystem)
        },
    ) { state: PriroViaReducer.InputState, _: (PriroViaReducer.InputEvent) -> Unit ->
        state.isTextPresent
    }
    // The !! throws a NullPointerException whenever Component returns null instead of the lambda's
    // Boolean.
    return hasText!!
}
