package parameters

// The query pair that names the platform on every API call.
object PlatformParams {
    fun platformKey(): String = "platform"
}

enum class PlatformValue(private val value: String) {
    Current("android");

    fun value(): String = value
}
