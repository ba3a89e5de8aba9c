package fr.alrimex.edito.logic.user.entity

import app.helpers.toPlainMap
import app.time.LocalDateSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import java.io.Serializable as JavaSerializable
import java.time.LocalDate

/**
 * [UserEntity] is the complex object describing a user with all its information
 *
 * The [type] allows to differentiate :
 *      - PROFESSIONAL
 *      - PRIVATE
 *      - ADMIN
 * 
 */
@Serializable
data class UserEntity(
        val id: String,
        val userToken: String,
        val subscriberId: String?,
        val editorId: String?,
        val pseudo: String?,
        val title: String?,
        val firstName: String?,
        val lastName: String?,
        val email: String,
        val emailValidationStatus: String?,
        val inseeCode: String?,
        val postalCode: String?,
        val city: String?,
        @Serializable(with = LocalDateSerializer::class)
        val birthday: LocalDate?,
        val avatar: AvatarEntity?,
        val active: Boolean,
        val categoryLabel: String,
        val categoryAnalytics: String?,
        val type: Type,
        val subscriptionStatus: SubscriptionStatus,
        val membersClub: Boolean?,
        val optinNewsletters: List<String>?,
        // JSON values are not java.io.Serializable, so java serialization leaves this map out;
        // kotlinx ignores this annotation and keeps it.
        @kotlin.jvm.Transient private val _analyticsData: Map<String, JsonElement?>?,
) : JavaSerializable {
    /**
     * Rebuilt on every read, not cached; a null map reads as an empty map.
     */
    val analyticsData
        get() = _analyticsData?.let { it.toPlainMap() } ?: emptyMap()

    // Serialized with defaults derived from the other fields
    val isSubscribed: Boolean = subscriptionStatus != SubscriptionStatus.NOT_SUBSCRIBED
    /**
     * Premium subscribers are also subscribed, while e-journal subscribers are subscribed but not
     * premium.
     */
    val isPremium: Boolean = subscriptionStatus == SubscriptionStatus.SUBSCRIBED_PREMIUM

    /**
     * A missing membersClub value counts as not a member.
     */
    val isClubMember: Boolean = membersClub ?: false

    /**
     * Constants are serialized by name, so renaming one breaks existing payloads.
     */
    enum class Type {
        PRIVATE,
        PROFESSIONAL,
        ADMIN
    }

    /**
     * Same by-name rule as Type; only NOT_SUBSCRIBED clears isSubscribed.
     */
    enum class SubscriptionStatus {
        NOT_SUBSCRIBED,
        SUBSCRIBED_EJOURNAL,
        SUBSCRIBED_PREMIUM
    }
}
