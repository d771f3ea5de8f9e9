// The outcome of an account's post-login action.
package login

enum class AuthResult { Success, Error }
