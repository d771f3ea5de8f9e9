// The login level a session runs under, in ascending order.
package app.annotation

enum class LoginState2 { ANONYMOUS, FREE, PRO }
