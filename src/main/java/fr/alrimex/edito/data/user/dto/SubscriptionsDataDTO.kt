/*
 * Holds a user's subscription flags for kotlinx serialization; each flag defaults to null, so a
 * field missing from the payload stays unknown rather than false.
 */
package fr.alrimex.edito.data.user.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionsDataDTO(
    //Abonné
    val isSubscriber:Boolean?=null,
    //premium
    val isPremium:Boolean?=null,
    val isFreeSubscriber:Boolean?=null,
    //Abonné récent
    val isRecent:Boolean?=null,
    //Membres Clubs
    val membersClub:Boolean?=null,

    )
