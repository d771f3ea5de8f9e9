/*
 * Builds the account deletion screen: a parcelable screen object under AppScope with a page-view
 * event, whose content draws a top bar and the deletion form. The form is wired to an
 * AccountDeletionSystem created through ComponentHolder. Component hands back the current State
 * and an onEvent callback, and DeleteAccountUi draws only from that state. User actions leave only
 * as Event values (Typing, DeleteAccount, TryAgain, DialogDismissed, ContactUs, Cancel). The form
 * follows isDeletingAccount, isDeleteEnabled and deletionResult as they come back in state, and
 * previewComponentContext lets the same screen be drawn from a fixed State.
 */
package com.norlazo.mobiletranslator.settings.ui

import analytics.mapper.UiEvent
import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import kotlinx.parcelize.Parcelize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.settings.system.AccountDeletionSystem
import com.norlazo.mobiletranslator.settings.system.SettingsNavigationProvider
import com.norlazo.mobiletranslator.settings.system.AccountDeletionSystemImpl
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.components.DefaultAppTopBar
import com.norlazo.mobiletranslator.uicomponents.components.AlertDialog
import com.norlazo.mobiletranslator.uicomponents.components.goBackArrow
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.cornerRadius12
import com.norlazo.mobiletranslator.uicomponents.theme.destructiveAction
import com.norlazo.mobiletranslator.uicomponents.util.noElevation
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import app.settings.theme.iconDisabledTint
import app.settings.theme.iconTint
import strings.StringKeys

@Parcelize
internal data object AccountDeletionScreen : SharedEventAppScreen(
    AppScope,
    UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_ACCOUNT_DELETION)
) {
    @Composable
    override fun TextActionsHost.ComponentContent() {
        // With a TextActionsHost receiver in scope, this call resolves to the
        // TextActionsHost.AccountDeletionScreen composable below, not to this object.
        AccountDeletionScreen()
    }
}

/**
 * Full-screen container: a Surface with the theme's surface and onSurface colors holds a column
 * that centers its children horizontally, so the width-capped form below sits in the middle when
 * the screen is wider than the form.
 */
@Composable
fun TextActionsHost.AccountDeletionScreen(modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier
            .fillMaxSize(),
        color = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.onSurface,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            DefaultAppTopBar(
                title = stringResource(StringKeys.accountDeletionTitle),
                startIcons = goBackArrow,
            )

            // Takes no modifier, so the form keeps its own padding and width limits inside the
            // centered column.
            AccountDeletionComponent()
        }
    }
}

/**
 * Connects the form to its state machine through Component, passing the State and Event classes, a
 * factory for the system and the AlwaysEnabled policy; the trailing lambda receives state and
 * onEvent and forwards both to DeleteAccountUi along with this modifier.
 */
@Composable
fun TextActionsHost.AccountDeletionComponent(modifier: Modifier = Modifier) {
    Component(
        "",
        AccountDeletionSystem.State::class,
        AccountDeletionSystem.Event::class,
        {
            // The factory lambda fetches AccountDeletionSystemImpl.Factory from AppScope via
            // ComponentHolder, supplying SettingsNavigationProvider::getSettingsNavigator, then
            // builds the system from the lambda's own argument.
            ComponentHolder.get(
                AppScope,
                AccountDeletionSystemImpl.Factory::class.java,
                SettingsNavigationProvider::getSettingsNavigator,
            ).create(it)
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        DeleteAccountUi(
            modifier = modifier,
            state = state,
            onEvent = onEvent,
        )
    }
}

/**
 * Stateless form: everything shown comes from state and every user action leaves as an onEvent
 * call, so it can be drawn from any State value.
 */
@Composable
fun DeleteAccountUi(
    state: AccountDeletionSystem.State,
    modifier: Modifier = Modifier,
    onEvent: (AccountDeletionSystem.Event) -> Unit,
) {
    // The controller supplies extra bottom padding whose amount depends on whether the light
    // palette is active.
    val appWindowController = LocalSystemIconsController.current
    // Padding stacks: spacingL on every side, then the controller's bottom padding on top of that;
    // widthIn comes after both, so the content inside the padding is capped at 370dp.
    Column(
        modifier = modifier
            .padding(Spacing.spacingL)
            .padding(
                bottom = appWindowController.contentBottomPadding(
                    MaterialTheme.colors.isLight,
                ),
            )
            .widthIn(max = 370.dp),
    ) {
        // Two paragraphs in one Text: the intro and details strings joined by an empty line, so
        // "A" and "B" become A, a blank line, then B.
        Text(
            text = listOf(
                stringResource(StringKeys.accountDeletionIntro),
                stringResource(StringKeys.accountDeletionDetails),
            ).joinToString(separator = "\n\n"),
            modifier = Modifier.fillMaxWidth(),
        )

        // Controlled field: the shown value is state.enteredEmail and edits go out as Typing
        // events, so the text only changes once the system puts the new value back into state.
        TextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Spacing.spacingXl)
                .maestroTag(MobileTranslatorMaestroId.AccountDeletion.EmailAddress),
            value = state.enteredEmail,
            onValueChange = remember(onEvent) {
                { newValue: TextFieldValue ->
                    onEvent(AccountDeletionSystem.Event.Typing(newValue))
                }
            },
            label = { Text(text = stringResource(StringKeys.emailAddressLabel)) },
            placeholder = { Text(text = stringResource(StringKeys.emailAddressPlaceholder)) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done,
            ),
            enabled = !state.isDeletingAccount,
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                focusedIndicatorColor = MaterialTheme.colors.iconTint,
                unfocusedIndicatorColor = MaterialTheme.colors.iconDisabledTint,
                focusedLabelColor = MaterialTheme.colors.iconTint,
                unfocusedLabelColor = MaterialTheme.colors.iconDisabledTint,
            ),
        )

        // Clickability comes only from isDeleteEnabled; isDeletingAccount changes only the colors
        // and the content shown.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Spacing.spacingXl)
                .heightIn(min = 48.dp)
                .maestroTag(MobileTranslatorMaestroId.AccountDeletion.DeleteAccountButton),
            onClick = onEvent.constant(AccountDeletionSystem.Event.DeleteAccount),
            enabled = state.isDeleteEnabled,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.destructiveAction,
                contentColor = Color.White,
                disabledBackgroundColor = if (state.isDeletingAccount) {
                    // While deleting, the disabled background is the full destructiveAction color,
                    // the same as the enabled look behind the spinner.
                    MaterialTheme.colors.destructiveAction
                } else {
                    // Otherwise a disabled button shows destructiveAction at alpha 0.5, so an
                    // opaque color becomes half transparent; content stays white in both cases.
                    MaterialTheme.colors.destructiveAction.copy(alpha = 0.5f)
                },
                disabledContentColor = Color.White,
            ),
            elevation = ButtonDefaults.noElevation,
            shape = MaterialTheme.shapes.cornerRadius12,
        ) {
            if (state.isDeletingAccount) {
                // A 24dp white spinner replaces the label while deleting; the 48dp minimum height
                // keeps the button at least that tall either way.
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    strokeWidth = 2.dp,
                    color = Color.White,
                )
            } else {
                Text(
                    text = stringResource(StringKeys.deleteAccountButton),
                    style = MaterialTheme.typography.button.copy(fontSize = 16.sp),
                )
            }
        }
    }

    // The result dialog depends only on state.deletionResult and is composed after the form
    // column.
    DeletionResult(deletionResult = state.deletionResult, onEvent = onEvent)
}

/**
 * Maps deletionResult to at most one dialog: Failure offers retry and contact, Success confirms
 * deletion, and null draws nothing.
 */
@Composable
internal fun DeletionResult(
    deletionResult: AccountDeletionSystem.State.DeletionResult?,
    onEvent: (AccountDeletionSystem.Event) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (deletionResult) {
        is AccountDeletionSystem.State.DeletionResult.Failure -> {
            // Failure dialog: confirm sends TryAgain and onDismiss sends DialogDismissed, while
            // the handler given as onDismissButtonClicked sends ContactUs, a separate event from
            // DialogDismissed.
            AlertDialog(
                title = stringResource(StringKeys.accountDeletionFailedTitle),
                text = stringResource(StringKeys.accountDeletionFailedMessage),
                modifier = modifier.maestroTag(MobileTranslatorMaestroId.AlertType.AccountDeletionFailed),
                confirmButtonText = stringResource(StringKeys.accountDeletionFailedConfirm),
                onConfirm = onEvent.constant(AccountDeletionSystem.Event.TryAgain),
                dismissButtonText = stringResource(StringKeys.accountDeletionFailedDismiss),
                onDismiss = onEvent.constant(AccountDeletionSystem.Event.DialogDismissed),
                onDismissButtonClicked = remember(onEvent) { { onEvent(AccountDeletionSystem.Event.ContactUs) } },
            )
        }

        is AccountDeletionSystem.State.DeletionResult.Success -> {
            // Success dialog: both the confirm and dismiss handlers send Cancel, so leaving it
            // through either one produces the same event.
            AlertDialog(
                title = stringResource(StringKeys.accountDeletedTitle),
                text = stringResource(StringKeys.accountDeletedMessage),
                modifier = modifier.maestroTag(MobileTranslatorMaestroId.AlertType.AccountDeleted),
                confirmButtonText = stringResource(StringKeys.accountDeletedConfirm),
                onConfirm = onEvent.constant(AccountDeletionSystem.Event.Cancel),
                onDismiss = onEvent.constant(AccountDeletionSystem.Event.Cancel),
            )
        }

        null -> {
            // No deletion result to display
        }
    }
}

/**
 * Wraps a fixed State in a PreviewComponentContext; since AccountDeletionScreen is called on the
 * result, it acts as the TextActionsHost receiver that draws the screen from that state.
 */
fun previewComponentContext(state: AccountDeletionSystem.State) = PreviewComponentContext(state)
