// The URI the login server redirects back to after a browser login.
package app.auth

import android.net.Uri

data class RedirectUri(val toUri: Uri)
