package sdk.feature.gate

import android.os.Build
import status.FeatureStatus
import tv.teads.sdk.utils.remoteConfig.circuitBreaker.model.DisabledOS
import tv.teads.sdk.utils.remoteConfig.model.Config
import tv.teads.sdk.utils.remoteConfig.model.InternalFeature

/**
 * Both statuses are worked out once, when the object is built, so a later config change is not
 * seen here.
 */
class DisabledFeatureEvaluator(
    private val appVersion: String,
    private val appPackage: String,
    private val sdkVersion: String,
    config: Config?,
) {

    private val sdkStatus: FeatureStatus = evaluate(config?.d())
    private val appStatus: FeatureStatus = evaluate(config?.b())

    /**
     * @param disabled feature to test
     */
    private fun evaluate(disabled: InternalFeature?): FeatureStatus {
        // A missing feature, or one whose three parts are all null, counts as not disabled.
        if (disabled == null || (disabled.b() == null && disabled.d() == null && disabled.c() == null)) {
            return FeatureStatus(false)
        }

        // Test whether the SDK is disabled
        disabled.d()?.takeIf { sdkFeature ->
            sdkVersion in sdkFeature.a()
        }?.let {
            // The checks run in this order and the first match returns, so only one reason is
            // reported. A match on both the SDK and the app gives "sdk-disabled".
            return FeatureStatus(true, "sdk-disabled")
        }

        // Test whether the app is disabled
        disabled.b()?.takeIf { appFeature ->
            appPackage in appFeature.a()
        }?.let {
            return FeatureStatus(true, "app-disabled")
        }

        // Test whether the SDK is disabled on this app
        disabled.b()?.takeIf { appFeature ->
            "$appPackage@$sdkVersion" in appFeature.a()
        }?.let {
            return FeatureStatus(true, "sdk-on-app-disabled")
        }

        // Test whether the app is disabled for this version
        disabled.b()?.takeIf { appFeature ->
            "$appPackage:$appVersion" in appFeature.a()
        }?.let {
            // Entries are matched as package:appVersion, for example "pkg:3.4".
            return FeatureStatus(true, "app-version-disabled")
        }

        // Test whether the SDK is disabled on this OS version
        disabled.c()?.takeIf { os: DisabledOS -> os.c(Build.VERSION.RELEASE, sdkVersion) }?.let {
            return FeatureStatus(true, "sdk-on-os-disabled")
        }

        return FeatureStatus(false)
    }

    fun getAppStatus() = appStatus

    fun getSdkStatus() = sdkStatus

    companion object
}
