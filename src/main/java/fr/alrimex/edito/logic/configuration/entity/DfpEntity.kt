/*
 * Holds a publisher id plus an interstitial delay in minutes, possibly null.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

@Serializable
data class DfpEntity(val publisherid:String,val interstitialDelayMinutes:Double?):java.io.Serializable
{
}
