/*
 * Classifies the current connection and answers whether any network or Wi-Fi is active, choosing
 * the ConnectivityManager API by SDK level. getConnectionType takes the context from
 * AppContextHolder, checks Wi-Fi through isWifiConnected first and only then asks TelephonyManager
 * for the mobile network type, which it maps onto ConnectionType. Both connectivity checks catch
 * any failure after the service lookup but fall back differently: availability to true, Wi-Fi to
 * false.
 */
package network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import app.context.AppContextHolder

object NetworkUtils {
    @JvmStatic
    @SuppressLint("MissingPermission", "ObsoleteSdkInt")
    fun getConnectionType(): ConnectionType {
        // Stays UNKNOWN only when AppContextHolder has no context; every other path assigns a
        // type.
        var connectionType = ConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN
        val context = AppContextHolder.context
        if (context != null) {
            if (isWifiConnected(context)) {
                connectionType = ConnectionType.NETWORK_CONNECTION_TYPE_WIFI
            } else {
                // If the telephony read throws, this NETWORK_TYPE_UNKNOWN remains and the result is
                // 2G, not UNKNOWN.
                var nType = TelephonyManager.NETWORK_TYPE_UNKNOWN
                try {
                    val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    // From Android N the data network type is read; older releases use
                    // networkType.
                    nType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tm.dataNetworkType
                    } else {
                        tm.networkType
                    }
                } catch (_: Throwable) {
                }
                // HSPAP maps to H_PLUS and LTE to 4G; once either sets a value the when below is
                // skipped, so LTE yields 4G without reaching it.
                if (connectionType == ConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN && nType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                    connectionType = ConnectionType.NETWORK_CONNECTION_TYPE_H_PLUS
                }
                if (connectionType == ConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN && nType == TelephonyManager.NETWORK_TYPE_LTE) {
                    connectionType = ConnectionType.NETWORK_CONNECTION_TYPE_4G
                }
                // Any value not listed here, including the NETWORK_TYPE_UNKNOWN default, counts as
                // 2G.
                if (connectionType == ConnectionType.NETWORK_CONNECTION_TYPE_UNKNOWN) {
                    // UMTS gives 3G, HSDPA, HSUPA and HSPA give 3G_PLUS, and NR gives 4G, the same
                    // as LTE.
                    connectionType = when (nType) {
                        TelephonyManager.NETWORK_TYPE_UNKNOWN -> ConnectionType.NETWORK_CONNECTION_TYPE_2G
                        TelephonyManager.NETWORK_TYPE_UMTS -> ConnectionType.NETWORK_CONNECTION_TYPE_3G
                        TelephonyManager.NETWORK_TYPE_HSDPA,
                        TelephonyManager.NETWORK_TYPE_HSUPA,
                        TelephonyManager.NETWORK_TYPE_HSPA -> ConnectionType.NETWORK_CONNECTION_TYPE_3G_PLUS
                        TelephonyManager.NETWORK_TYPE_NR -> ConnectionType.NETWORK_CONNECTION_TYPE_4G
                        else -> ConnectionType.NETWORK_CONNECTION_TYPE_2G
                    }
                }
            }
        }
        return connectionType
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On M and above the network counts as available when the active network has Wi-Fi,
        // cellular or Ethernet transport; a missing active network or missing capabilities give
        // false.
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                manager.activeNetwork?.let {
                    manager.getNetworkCapabilities(it)
                        ?.let { cap ->
                            cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || cap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        }
                } ?: false
            } else {
                // Before M the deprecated NetworkInfo check is used, which also counts a
                // connection still being set up.
                @Suppress("DEPRECATION")
                manager.activeNetworkInfo?.isConnectedOrConnecting ?: false
            }
        } catch (_: Throwable) {
            // Connectivity is assumed when its state can't be read
            true
        }
    }

    @JvmStatic
    fun isWifiConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                manager.activeNetwork?.let {
                    manager.getNetworkCapabilities(it)
                        ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                } ?: false
            } else {
                @Suppress("DEPRECATION")
                manager.activeNetworkInfo?.let { it.type == ConnectivityManager.TYPE_WIFI } ?: false
            }
        } catch (_: Throwable) {
            // Unlike isNetworkAvailable, a failure here reports no Wi-Fi, so getConnectionType
            // then goes on to the telephony check.
            false
        }
    }

    /**
     * Codes run from 0 to 6 in declaration order, so each equals the constant's ordinal.
     */
    enum class ConnectionType(val code: Int) {
        NETWORK_CONNECTION_TYPE_UNKNOWN(0),
        NETWORK_CONNECTION_TYPE_2G(1),
        NETWORK_CONNECTION_TYPE_3G(2),
        NETWORK_CONNECTION_TYPE_3G_PLUS(3),
        NETWORK_CONNECTION_TYPE_H_PLUS(4),
        NETWORK_CONNECTION_TYPE_4G(5),
        NETWORK_CONNECTION_TYPE_WIFI(6)
    }
}
