// Exposes the write screen's state machine (the write flow controller) to the write scope.
package com.norlazo.mobiletranslator.write.usecase;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface WriteUseCaseComponent extends DiModule {
    WriteFlowController writeStateMachine();
}
