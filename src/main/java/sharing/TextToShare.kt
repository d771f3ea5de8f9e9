// The text that leaves the app by copy or share: the footer string goes below it when one is asked for.
package sharing

import android.content.Context

fun createTextToShare(context: Context, text: String, appendFooter: Boolean, footerResourceId: Int?): String =
    if (appendFooter && footerResourceId != null) "$text\n\n${context.getString(footerResourceId)}" else text
