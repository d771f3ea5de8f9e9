package com.norlazo.mobiletranslator.core.provider

import com.norlazo.mobiletranslator.core.model.proto.CoreSettings

/**
 * Applied as the one-shot settings update each time a new session id is made.
 */
fun CoreSettings.incrementSessionCount(): CoreSettings = copy(sessionCount = sessionCount + 1)
