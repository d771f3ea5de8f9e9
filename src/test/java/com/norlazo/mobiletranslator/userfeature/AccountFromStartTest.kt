package com.norlazo.mobiletranslator.userfeature

import com.norlazo.mobiletranslator.start.Screen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The account screen from the start (A6, A9): signed out, it offers to log in and sign up and shows the free plans of the fetched user features. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AccountFromStartTest {
    @Test
    fun theSignedOutAccountShowsItsPlans() = Screen().use { s ->
        s.start()
        s.click("AccountStatus_AccountInfo")
        s.waitFor("Common_LogInButton")
        s.waitFor("Common_SignUpButton")
        s.waitFor("ProductPlan_TranslatorPlan_Free")
        s.waitFor("ProductPlan_WritePlan_Free")
    }
}
