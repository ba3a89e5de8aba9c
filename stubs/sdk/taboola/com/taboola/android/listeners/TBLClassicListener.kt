// Stand-in for the Taboola SDK's unit listener (com.taboola:android-sdk).
package com.taboola.android.listeners

abstract class TBLClassicListener {
    /** Return false when the app opens the item itself. */
    open fun onItemClick(placementName: String, itemId: String, clickUrl: String, isOrganic: Boolean, customData: String): Boolean = true
    open fun onAdReceiveSuccess() {}
    open fun onAdReceiveFail(error: String) {}
}
