// Sizes of the conversation screen's buttons, voice controls and input boxes.
package app.conversation.theme

import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.theme.AppTheme

object ConversationShapes {
    val voiceButtonSize = 32.dp
    val voiceControl = VoiceControl
    val inputBox = InputBox

    object VoiceControl {
        val height = 146.dp
    }

    object InputBox {
        val minSize = AppTheme.shapes.extraSmall
        val cornerRadius = AppTheme.shapes.large
    }
}
