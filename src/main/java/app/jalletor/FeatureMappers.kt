/*
 * Maps each FeatureGate value to its API name string and to its service factory. Both mappings are
 * exhaustive when expressions, so every new gate needs a branch in each, and Write uses
 * ServiceMapper rather than a ServiceMode entry.
 */
package app.jalletor

import app.features.FeatureGate
import com.norlazo.mobiletranslator.deeplapi.service.ServiceFactory
import com.norlazo.mobiletranslator.deeplapi.usecase.ServiceMapper
import com.norlazo.mobiletranslator.deeplapi.usecase.ServiceMode

internal fun FeatureGate.toApiName(): String = when (this) {
    FeatureGate.Translator -> "translator"
    FeatureGate.Write -> "write"
    FeatureGate.Conversation -> "voice_for_conversations"
}

internal fun FeatureGate.toService(): ServiceFactory = when (this) {
    FeatureGate.Conversation -> ServiceMode.Conversation
    FeatureGate.Translator -> ServiceMode.Translator
    FeatureGate.Write -> ServiceMapper
}
