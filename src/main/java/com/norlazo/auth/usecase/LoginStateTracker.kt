/*
 * A Disposable built from a FeedbackSystem of any type; it keeps no fields.
 */
package com.norlazo.auth.usecase

import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.mobiletranslator.core.util.Disposable

public class LoginStateTracker(
  loginStateTrackerComponentSystem: FeedbackSystem<*, *>,
) : Disposable {
  override fun dispose() {
    // Nothing to release.
  }
}
