/*
 * Keeps gate keepers in memory per app id, with each app's entries keyed by gate keeper name in
 * concurrent maps.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {
    
    private val gateKeepers = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()
    
    /**
     * An app id that was never saved yields null rather than an empty list.
     */
    fun getGateKeepers(appId : String) = gateKeepers[appId]?.values?.toList()
    
    fun saveGateKeepers(appId : String, gateKeeperList : List<GateKeeper>) {
        // Saving replaces the app's whole map, so names missing from the new list disappear, and a
        // duplicate name keeps the last entry in the list.
        gateKeepers[appId] = ConcurrentHashMap<String, GateKeeper>().apply {
            gateKeeperList.forEach {
                put(it.name, it)
            }
        }
    }
    
}
