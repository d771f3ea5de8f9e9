// Every update state of the store as the app's AppUpdateResult, one reference per use case, so the update
// subscription stays the same request from state to state (a new lambda each time restarted it).
package com.norlazo.mobiletranslator.inappupdate.usecase

fun AppUpdateUseCase.observeUpdateResults() = observeUpdates { it }.recoveredFlow()
