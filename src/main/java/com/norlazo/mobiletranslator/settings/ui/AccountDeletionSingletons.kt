/*
 * Holds seven composable lambdas as static JvmField constants. Two show the account-deletion
 * dialog title and text using the resources stringResource. The rest draw the screen, or its
 * failure dialog, from fixed AccountDeletionSystem.State values. Each screen lambda calls
 * AccountDeletionScreen on a previewComponentContext, so DeleteAccountUi shows exactly what that
 * state says.
 */
package com.norlazo.mobiletranslator.settings.ui

import app.account.anonymousAccount
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import com.norlazo.mobiletranslator.model.proto.AccountInformation
import com.norlazo.mobiletranslator.settings.system.AccountDeletionSystem
import resources.stringResource
import strings.StringKeys

object AccountDeletionSingletons {
    @JvmField
    val lambda1: @Composable () -> Unit = {
        Text(text = stringResource(StringKeys.accountDeletionDialogTitle))
    }

    @JvmField
    val lambda2: @Composable () -> Unit = {
        Text(text = stringResource(StringKeys.accountDeletionDialogText))
    }

    /**
     * Anonymous account, with every other State field left at its default.
     */
    @JvmField
    val lambda3: @Composable () -> Unit = {
        previewComponentContext(
            AccountDeletionSystem.State(
                accountInformation = anonymousAccount
            )
        ).AccountDeletionScreen()
    }

    /**
     * Entered email matching the account's, no deletion running and no result: the form with an
     * editable field and the normal button label.
     */
    @JvmField
    val lambda4: @Composable () -> Unit = {
        previewComponentContext(
            AccountDeletionSystem.State(
                enteredEmail = TextFieldValue("preview.user@mail.example"),
                accountInformation = AccountInformation("preview.user@mail.example"),
                isDeletingAccount = false,
                deletionResult = null
            )
        ).AccountDeletionScreen()
    }

    /**
     * Same input as lambda4, but with isDeletingAccount = true to render the in-progress state.
     */
    @JvmField
    val lambda5: @Composable () -> Unit = {
        previewComponentContext(
            AccountDeletionSystem.State(
                enteredEmail = TextFieldValue("preview.user@mail.example"),
                accountInformation = AccountInformation("preview.user@mail.example"),
                isDeletingAccount = true,
                deletionResult = null
            )
        ).AccountDeletionScreen()
    }

    /**
     * Renders with the same single-argument anonymous-account State as lambda3.
     */
    @JvmField
    val lambda6: @Composable () -> Unit = {
        previewComponentContext(
            AccountDeletionSystem.State(
                accountInformation = anonymousAccount
            )
        ).AccountDeletionScreen()
    }

    /**
     * Draws the Failure dialog on its own with a no-op onEvent, so pressing its buttons sends no
     * event anywhere.
     */
    @JvmField
    val lambda7: @Composable () -> Unit = {
        previewComponentContext(
            AccountDeletionSystem.State(
                enteredEmail = TextFieldValue("preview.user@mail.example"),
                accountInformation = AccountInformation("preview.user@mail.example"),
                isDeletingAccount = true,
                deletionResult = null
            )
        )
        DeletionResult(
            deletionResult = AccountDeletionSystem.State.DeletionResult.Failure,
            onEvent = {},
        )
    }
}
