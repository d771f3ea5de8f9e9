package com.norlazo.mobiletranslator.homescreen.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.model.proto.AccountInformation
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings.HomeTab

/**
 * Each lambda is created once as a val of this object, so every call reuses the same instance.
 */
object HomeScreenHeaderRowLambdas {
    /**
     * A lambda function for displaying a [HomeScreenHeaderRow] with a signed-in account
     * on the translate tab.
     */
    val headerRowLambda2: @Composable () -> Unit = {
        // The same tab value goes to both the model and the row, so the two always agree.
        val tab = HomeTab.TRANSLATE
        // A signed-in account is represented by a fixed example email address.
        val model = createHeaderRowModel(
            information = AccountInformation(email = "preview.user@mail.example"),
            selectedTab = tab
        )
        // The one model instance is both the host and the component renderer.
        model.HomeScreenHeaderRow(
            componentRenderer = model,
            selectedTab = tab,
            modifier = Modifier.fillMaxWidth(),
        )
    }

    /**
     * A lambda function for displaying a [HomeScreenHeaderRow] with a signed-in account
     * on the translate tab.
     */
    val headerRowLambda3: @Composable () -> Unit = {
        // This builds the same signed-in translate-tab model as headerRowLambda2.
        val tab = HomeTab.TRANSLATE
        val model = createHeaderRowModel(
            information = AccountInformation(email = "preview.user@mail.example"),
            selectedTab = tab
        )
        model.HomeScreenHeaderRow(
            componentRenderer = model,
            selectedTab = tab,
            modifier = Modifier.fillMaxWidth(),
        )
    }

    /**
     * A lambda function for displaying a [HomeScreenHeaderRow] with no account information
     * on the translate tab.
     */
    val headerRowLambda4: @Composable () -> Unit = {
        val tab = HomeTab.TRANSLATE
        // With accountInformation set to null, the row is shown without any account data.
        val model = createHeaderRowModel(
            information = null,
            selectedTab = tab
        )
        model.HomeScreenHeaderRow(
            componentRenderer = model,
            selectedTab = tab,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
