// The translation service environment: the base URL of its Retrofit services (each call passes its full URL).
package config

enum class ApiEnvironment(val url: String) {
    PRO("https://api.translator.example/"),
}
