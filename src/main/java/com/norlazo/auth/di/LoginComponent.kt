// Exposes the login feedback system from the app graph.
package com.norlazo.auth.di

import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.mobiletranslator.core.di.DiModule

interface LoginComponent : DiModule {
    fun loginComponentSystem(): FeedbackSystem<*, *>
}
