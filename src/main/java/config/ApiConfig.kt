package config

// The API configuration filled by MainApplication.initKmp, under the names this package's readers use.
typealias AppConfig = api.ApiClient
typealias ApiConfig = api.ApiClient
