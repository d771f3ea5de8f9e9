// Exposes the login feedback system from the app graph.
package com.norlazo.auth.di

import com.norlazo.flowfeedback.FeedbackSystem

interface LoginComponent {
    fun loginComponentSystem(): FeedbackSystem<*, *>
}
