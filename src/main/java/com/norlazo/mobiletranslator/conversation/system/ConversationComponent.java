/*
 * Lets the DiModule graph hand out a SettingsBackedFeedbackSystem through one getter.
 */
package com.norlazo.mobiletranslator.conversation.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface ConversationComponent extends DiModule {
    SettingsBackedFeedbackSystem getLanguageSupportedByVoiceSystem();
}
