package api

/**
 * The one API configuration, filled once at start by MainApplication.initKmp. It is also read as
 * app.config.AppConfig / ApiConfig / EndpointConfig and config.AppConfig / ApiConfig.
 *
 * When the system property [BASE_URL_PROPERTY] is set (e.g. http://127.0.0.1:8080), every base URL
 * reader gets that address instead of the endpoint's, so runs and tests reach a server on this
 * machine. Unset, the base URL is the endpoint's.
 */
object ApiClient {

    const val BASE_URL_PROPERTY = "alrimex.api.baseUrl"

    private var projectId = ""
    private var deviceId: String? = null
    private var appVersion = ""

    lateinit var settings: ApiEndpoint
        private set

    val instance: ApiClient
        get() = this

    fun configure(projectId: String, deviceIdId: String?, appVersion: String, apiEndpoint: ApiEndpoint) {
        this.projectId = projectId
        this.deviceId = deviceIdId
        this.appVersion = appVersion
        this.settings = apiEndpoint
    }

    fun appId(): String = projectId

    // ANDROID_ID, which the platform may not have.
    fun deviceId(): String? = deviceId

    // configure() receives no key or secret, so both are empty.
    fun credentials(): Credentials = Credentials("", "")

    @get:JvmName("baseUrlValue")
    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }?.trimEnd('/')
            ?: settings.baseUrl

    fun baseUrl(): String = baseUrl

    fun getBaseUrl(): String = baseUrl

    fun getApiBaseUrl(): String = baseUrl

    class Credentials(private val key: String, private val secret: String) {
        fun key(): String = key
        fun secret(): String = secret
    }
}
