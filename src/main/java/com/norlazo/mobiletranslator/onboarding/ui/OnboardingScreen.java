/*
 * A contract for one onboarding page built from Compose-style methods that take a composer and a
 * changed flag, plus isComplete; because it extends Equatable, screens can be compared with each
 * other.
 */
package com.norlazo.mobiletranslator.onboarding.ui;

import B7.l_2;

import androidx.compose.runtime.m_2;
import com.norlazo.flowfeedback.util.Equatable;

public interface OnboardingScreen extends Equatable {
    void Content(androidx.compose.ui.i_2 modifier, l_2 content, m_2 composer, int changed);

    Q2.b_2 Illustration(d0.i_2 anchorBounds, m_2 composer, int changed);

    OnboardingTitle Title(m_2 composer, int changed);

    Q2.a_2 Description(m_2 composer, int changed);

    boolean isComplete();
}
