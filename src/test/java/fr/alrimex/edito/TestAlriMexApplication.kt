package fr.alrimex.edito

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.provider.Settings
import app.startup.MainApplication

/**
 * Robolectric starts this instead of the manifest's AlriMexApplication (a "Test" class of the
 * same name), which adds nothing to MainApplication; neither does this, but what a device has
 * and Robolectric does not: an ANDROID_ID, and the content providers the manifest declares
 * (Firebase's, Google Mobile Ads', androidx.startup's, Facebook's), installed highest initOrder
 * first, before the Application's onCreate runs.
 */
class TestAlriMexApplication : MainApplication() {
    override fun onCreate() {
        if (Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "robolectric0001")
        }
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, it) }
        super.onCreate()
    }
}
