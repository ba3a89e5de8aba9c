/*
 * Stateless helper functions for reading assets, cleaning strings, scheduling work on the main
 * thread, checking connectivity, rewriting and classifying URLs, and parsing a JSON header map.
 * The only shared state is the lazily built Moshi instance, which only jsonHeaderToMap uses. The
 * main-thread helpers differ: runOnMainThread launches a coroutine and does not catch errors,
 * while the two Handler-based helpers post to the main looper and swallow exceptions.
 * readAssetFile, stripNonPrintable, isNetworkAvailable and jsonHeaderToMap return a fallback
 * (null, empty string, false, empty map) rather than throwing, whereas assertMainThread throws on
 * purpose.
 */
package ad.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.squareup.moshi.Moshi
import config.ProxyConfig
import java.net.URLEncoder
import json.DelegatingJsonAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tv.teads.sdk.utils.logger.TeadsLog

/** Useful utils method. */
object Utils {

    /**
     * Get content from assets file. Returns null if the file can't be read.
     */
    @JvmStatic
    fun readAssetFile(context: Context, fileName: String): String? {
        // use closes the reader even if readText throws; any failure, including a missing asset,
        // is printed and becomes null.
        return try {
            context.assets.open(fileName).bufferedReader().use {
                it.readText()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
    }

    /**
     * Remove non printable ASCII characters from a String
     *
     * @param initialString The initial string
     * @return The stripped string
     */
    @JvmStatic
    fun stripNonPrintable(initialString: String?): String {
        // A null input yields an empty string, never null.
        var resultString = ""
        if (initialString == null) return resultString

        // to remove non printable chars
        for (c in initialString) {
            if (c.code > 31 || c == '\t') {
                if (c.code < 127) { // printable ASCII chars are above 31 and below 127 (DEL)
                    resultString += c
                }
            }
        }
        return resultString
    }

    /** Assert that this call happens in the MainThread. */
    @JvmStatic
    fun assertMainThread() {
        // check throws IllegalStateException with this message when called from any other thread.
        check(isOnMainThread()) { "Method call should happen from the main thread." }
    }

    @JvmStatic
    fun runOnMainThread(f: () -> Unit) {
        // A new scope is created on each call and is not tied to any lifecycle, so nothing cancels
        // the job; exceptions thrown by f are not caught here.
        CoroutineScope(AppDispatchers.Main).launch { f() }
    }

    /** Run on Main Thread with a delay. */
    @JvmStatic
    fun runOnMainThreadDelayed(f: () -> Unit, postDelayed: Long) {
        // The delay is in milliseconds. If f throws, the exception is logged only when it has a
        // message, so one with a null message is swallowed silently.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.postDelayed(
            {
                try {
                    f.invoke()
                } catch (e: Exception) {
                    e.message?.let { TeadsLog.w("runOnMainThreadPostDelayed", it) }
                }
            },
            postDelayed
        )
    }

    /** Return true if network is available. */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context reports no network.
        if (context == null) return false
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager
        // Return true if connected...
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23+ path: no active network means false.
            val network = connectivityManager.activeNetwork ?: return false
            connectivityManager.getNetworkCapabilities(network)?.apply {
                // This return leaves the whole function from inside apply; null capabilities fall
                // through to the final false. Only the transport is checked, so any other
                // transport such as Bluetooth yields false.
                return when {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            }
        } else {
            // Pre-23 path uses the older NetworkInfo connected flag.
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }
        return false
    }

    /** Route the url through the configured proxy, if any. */
    @JvmStatic
    fun wrapWithProxy(url: String): String {
        val proxyUrl = ProxyConfig.proxyUrl

        // Null or empty proxy config leaves the URL unchanged.
        if (proxyUrl.isNullOrEmpty()) {
            return url
        }

        val encodedUrl = Uri.encode(url)
        return "${ProxyConfig.proxyUrl}?url=$encodedUrl"
    }

    /** Run on Main Thread safely. */
    @JvmStatic
    fun runSafeOnMainThread(f: () -> Unit) {
        val mainHandler = Handler(Looper.getMainLooper())
        // post always queues, so f runs on a later loop pass even when the caller is already on
        // the main thread.
        mainHandler.post {
            try {
                f.invoke()
            } catch (e: Exception) {
                e.message?.let { TeadsLog.w("runSafeOnMainThread", it) }
            }
        }
    }

    /** Return true if the current thread is the main thread. */
    @JvmStatic
    fun isOnMainThread(): Boolean {
        // Compares thread identity with the thread owning the main looper.
        return Looper.getMainLooper().thread == Thread.currentThread()
    }

    @JvmStatic
    fun isBlobHttpUrl(url: String): Boolean {
        return url.startsWith("blob://") && url.contains("http") ||
                url.startsWith("blob:") && url.contains("http")
    }

    @JvmStatic
    fun isIntentUrl(url: String): Boolean {
        // Case-sensitive prefix test.
        return url.startsWith("intent:")
    }

    @JvmStatic
    fun jsonHeaderToMap(query: String): Map<String, String> {
        return try {
            // The cast is unchecked: Moshi parses JSON numbers in a Map as Double, so a non-string
            // value only fails where a caller reads it as String. A literal JSON null makes !!
            // throw, which, like any parse error, yields an empty map.
            @Suppress("UNCHECKED_CAST")
            val type = DelegatingJsonAdapter(moshi.adapter(Map::class.java)).fromJson(query)!! as Map<String, String>
            type
        } catch (e: Exception) {
            TeadsLog.e("Utils.jsonHeaderToMap", "Error while parsing header map")
            emptyMap()
        }
    }

    @JvmStatic
    fun urlEncode(value: String): String {
        // URLEncoder does form encoding with space as "+"; the replace gives "%20". A literal plus
        // is already "%2B", so "a b+c" becomes "a%20b%2Bc".
        return URLEncoder.encode(value, "UTF-8")
            .replace("+", "%20")
    }

    /**
     * Built on first use; lazy is synchronized by default.
     */
    private val moshi by lazy { Moshi.Builder().build() }
}
