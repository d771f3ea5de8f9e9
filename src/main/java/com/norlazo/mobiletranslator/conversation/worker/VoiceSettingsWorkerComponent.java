/*
 * Lets the DiModule graph hand out the LoadVoiceSettingsWorker.Dependencies object through its
 * single getter.
 */
package com.norlazo.mobiletranslator.conversation.worker;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface VoiceSettingsWorkerComponent extends DiModule {
    LoadVoiceSettingsWorker.Dependencies getVoiceSettingsWorkerFactory();
}
