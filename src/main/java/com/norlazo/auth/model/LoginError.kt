// Why the login state could not be verified.
package com.norlazo.auth.model

enum class LoginError {
    Reauthentication,
    Connectivity,
    General,
}
