/*
 * Extends DiModule with a single getter that supplies a SystemFeedback instance.
 */
package com.norlazo.mobiletranslator.uicomponents.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface SystemComponent extends DiModule {
    SystemFeedback getSystemFeedback();
}
