package app.config

// The API configuration filled by MainApplication.initKmp, under the names this package's readers use.
typealias AppConfig = api.ApiClient
typealias ApiConfig = api.ApiClient
typealias EndpointConfig = api.ApiClient
typealias Environment = api.Environment
